/*
 * Forwards each index change it receives to the wrapped activity as its requested screen
 * orientation, passing the value through unchanged.
 */
package com.bratatra.cliente;

import android.app.Activity;

import com.bratatra.cliente.resources.IndexListener;

public class ActivityOrientationController implements IndexListener {
    private Activity activity;

    public ActivityOrientationController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int rotation) {
        activity.setRequestedOrientation(rotation);
    }
}
