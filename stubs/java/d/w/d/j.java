// Stands in for kotlin.jvm.internal.Lambda under its obfuscated name; hands on to it.
package d.w.d;

import kotlin.jvm.internal.Lambda;

public abstract class j<R> extends Lambda<R> {
    public j(int arity) {
        super(arity);
    }
}
