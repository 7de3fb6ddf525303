// Stands in for kotlin.jvm.internal.PropertyReference1Impl under its obfuscated name; hands on to it.
package d.w.d;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

public class l extends PropertyReference1Impl implements d.z.g {
    public l(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
