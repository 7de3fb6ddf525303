/*
 * Provides the definition function that registers one FuriusGame binding. Its factory reads
 * gameRef on every lookup, and FuriusGame.initDependencies wraps it with ModuleKt.module after
 * setting gameRef.element.
 */
package com.bratatra.cliente;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import d.w.c.c_2;
import kotlin.jvm.internal.Ref;
import d.w.d.o;

import f.a.a.d.d_2;
import f.a.a.d.e_2;
import f.a.a.h.a_2;

/**
 * Binds FuriusGame to the instance held in gameRef, so lookups return the running game rather than
 * a new one. gameRef.element must be set before the first lookup.
 */
final class GameModule extends d.w.d.j implements Function1 {
    final Ref.ObjectRef<FuriusGame> gameRef;

    GameModule(Ref.ObjectRef<FuriusGame> gameRef) {
        super(1);
        this.gameRef = gameRef;
    }

    /**
     * Builds the factory, attaches it and the Single kind to a definition made with
     * FuriusGame.class, and adds that definition to the module it is given.
     */
    public final void defineGameModule(a_2 module) {
        final class GameFactory extends d.w.d.j<FuriusGame> implements c_2<f.a.a.l.a_2, f.a.a.i.a_2, FuriusGame> {
            GameFactory() {
                super(2);
            }

            @Override
            public final FuriusGame a(f.a.a.l.a_2 scope, f.a.a.i.a_2 parameters) {
                return (FuriusGame) gameRef.element;
            }
        }
        GameFactory factory = new GameFactory();
        f.a.a.d.c_2 definitions = f.a.a.d.c_2.a;
        d_2 kind = d_2.Single;
        f.a.a.d.b_2 definition = new f.a.a.d.b_2<>(null, null, o.a(FuriusGame.class));
        definition.a(factory);
        definition.a(kind);
        module.a(definition, new e_2(false, false));
    }

    @Override
    public Object invoke(Object module) {
        // The argument is cast to the module type, so an argument of any other type throws
        // ClassCastException.
        this.defineGameModule((a_2) module);
        return Unit.INSTANCE;
    }
}
