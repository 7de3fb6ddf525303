/*
 * Supplies a new DeviceInfo on each call to a; both arguments go only to i.b, each with its name.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.system.device.DeviceInfo;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class DeviceInfoDefinition
extends j<DeviceInfo>
implements c_2<a_2, f.a.a.i.a_2, DeviceInfo> {
    public static final DeviceInfoDefinition INSTANCE = new DeviceInfoDefinition();

    DeviceInfoDefinition() {
        super(2);
    }

    /**
     * Returns a new DeviceInfo; NetworkModule keys it on DeviceInfo with d_2.Single scope.
     */
    @Override
    public final DeviceInfo a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        // Cheap to build, since DeviceInfo touches the Preferences only on its first getId.
        return new DeviceInfo();
    }
}
