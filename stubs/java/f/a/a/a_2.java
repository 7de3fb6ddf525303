// Stand-in for Koin 2.0's Koin (obfuscated f.a.a.a_2): the registry of definitions keyed by (class, qualifier);
// a = get(KClass, Qualifier, ParametersDefinition).
package f.a.a;

import f.a.a.d.b_2;
import org.koin.core.qualifier.StringQualifier;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike Koin, only a definition's primary type and qualifier key it here, so any secondary types
 * it declares go unindexed.
 */
public final class a_2 {
    private final Map<List<Object>, b_2<?>> definitions = new ConcurrentHashMap<>();
    final f.a.a.l.a_2 rootScope = new f.a.a.l.a_2();

    void load(f.a.a.h.a_2 module) {
        for (b_2<?> definition : module.definitions()) {
            definitions.put(Arrays.asList(definition.primaryType(), definition.qualifier()), definition);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T a(KClass<?> clazz, StringQualifier qualifier, Object parameters) {
        // The parameters argument is ignored here, unlike Koin, which hands it on to the
        // definition.
        return (T) get(JvmClassMappingKt.getJavaClass(clazz), qualifier);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> clazz, StringQualifier qualifier) {
        b_2<?> definition = definitions.get(Arrays.asList(clazz, qualifier));
        if (definition == null) {
            // A missing definition throws IllegalStateException here, where Koin throws its own
            // NoBeanDefFoundException.
            throw new IllegalStateException("No definition found for '" + clazz.getName() + "'"
                    + (qualifier != null ? " with qualifier '" + qualifier + "'" : ""));
        }
        return (T) definition.resolve(rootScope);
    }

    void close() {
        definitions.clear();
    }
}
