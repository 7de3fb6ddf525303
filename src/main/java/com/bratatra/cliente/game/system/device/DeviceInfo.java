package com.bratatra.cliente.game.system.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bratatra.cliente.resources.Constants;

import java.util.UUID;

/**
 * Identifier of this installation, sent with the login. Made once and kept in the Preferences.
 */
public class DeviceInfo {
    private String id;

    public String getId() {
        if (id == null) {
            Preferences preferences = Gdx.app.getPreferences(Constants.PREFERENCES);
            id = preferences.getString("deviceId", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                preferences.putString("deviceId", id);
                preferences.flush();
            }
        }
        return id;
    }
}
