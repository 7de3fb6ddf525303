package com.bratatra.cliente;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** Test-only: objects built without their constructors, and bound in the container as singles. */
public final class TestBindings {
    /** An instance whose constructor never ran, so none of its lookups happen. */
    public static <T> T bare(Class<T> type) throws Exception {
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return type.cast(((Unsafe) f.get(null)).allocateInstance(type));
    }

    public static void set(Object target, Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    public static void bind(f.a.a.h.a_2 module, Class<?> type, Object value) {
        f.a.a.d.b_2<Object> definition = new f.a.a.d.b_2<>(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type));
        definition.a((d.w.c.c_2<Object, Object, Object>) (scope, parameters) -> value);
        definition.a(f.a.a.d.d_2.Single);
        module.a(definition, new f.a.a.d.e_2(false, false));
    }
}
