// Stand-in for Koin 2.0's BeanDefinition (obfuscated f.a.a.d.b_2): ctor (qualifier, scopeName, primaryType),
// a(d.w.c.c_2) = setDefinition, a(d_2) = setKind. A Single keeps the instance built on its first lookup.
package f.a.a.d;

import org.koin.core.qualifier.StringQualifier;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class b_2<T> {
    private final StringQualifier qualifier;
    private final Class<?> primaryType;
    private d.w.c.c_2 definition;
    private d_2 kind;
    private boolean created;
    private T instance;

    public b_2(StringQualifier qualifier, StringQualifier scopeName, KClass<?> primaryType) {
        this.qualifier = qualifier;
        this.primaryType = JvmClassMappingKt.getJavaClass(primaryType);
    }

    public void a(d.w.c.c_2 definition) {
        this.definition = definition;
    }

    public void a(d_2 kind) {
        this.kind = kind;
    }

    public StringQualifier qualifier() {
        return qualifier;
    }

    public Class<?> primaryType() {
        return primaryType;
    }

    /** Factory: a new instance each call. Single: built once; the lock is re-entrant, so its creation may look up others. */
    @SuppressWarnings("unchecked")
    public T resolve(f.a.a.l.a_2 scope) {
        if (kind == d_2.Factory) {
            return (T) definition.a(scope, new f.a.a.i.a_2());
        }
        synchronized (this) {
            if (!created) {
                instance = (T) definition.a(scope, new f.a.a.i.a_2());
                created = true;
            }
            return instance;
        }
    }
}
