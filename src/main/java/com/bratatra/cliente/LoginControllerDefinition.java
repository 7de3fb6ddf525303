/*
 * Supplies a new LoginController on each call to a; both arguments go only to i.b, each with its
 * name, and never reach the controller.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.core.screens.login.LoginController;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class LoginControllerDefinition
extends j<LoginController>
implements c_2<a_2, f.a.a.i.a_2, LoginController> {
    /**
     * One shared instance serves, as the class keeps no fields of its own.
     */
    public static final LoginControllerDefinition INSTANCE = new LoginControllerDefinition();

    LoginControllerDefinition() {
        super(2);
    }

    /**
     * Returns a new LoginController; FactoryModule keys it on LoginController with d_2.Factory scope.
     */
    @Override
    public final LoginController a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new LoginController();
    }
}
