// Stand-in for Koin 2.0's ModuleKt (obfuscated f.a.b.a_2): a = module$default(createdAtStart, override, moduleDeclaration,
// mask, marker), which builds the Module and runs the declaration on it at once.
package f.a.b;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    public static f.a.a.h.a_2 a(boolean createdAtStart, boolean override, Function1<f.a.a.h.a_2, ?> moduleDeclaration, int mask, Object marker) {
        f.a.a.h.a_2 module = new f.a.a.h.a_2();
        moduleDeclaration.invoke(module);
        return module;
    }
}
