package com.bratatra.cliente;

import android.app.Activity;

import com.bratatra.cliente.core.platform.OrientationHandler;

public class ActivityOrientationController implements OrientationHandler {
    private Activity activity;

    public ActivityOrientationController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int rotation) {
        // The value is passed straight through, so it must be an ActivityInfo screen-orientation
        // constant.
        activity.setRequestedOrientation(rotation);
    }
}
