// Stand-in for Koin 2.0's ModuleKt: module(createdAtStart, override, moduleDeclaration) builds the
// Module and runs the declaration on it at once.
package org.koin.dsl;

import kotlin.jvm.functions.Function1;

public final class ModuleKt {
    private ModuleKt() {
    }

    public static f.a.a.h.a_2 module(boolean createdAtStart, boolean override, Function1<f.a.a.h.a_2, ?> moduleDeclaration) {
        f.a.a.h.a_2 module = new f.a.a.h.a_2();
        moduleDeclaration.invoke(module);
        return module;
    }
}
