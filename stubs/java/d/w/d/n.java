// Stands in for kotlin.jvm.internal.Ref.ObjectRef under its obfuscated name (own code: ObjectRef is
// final and names its field element).
package d.w.d;

public final class n {
    public Object d;
}
