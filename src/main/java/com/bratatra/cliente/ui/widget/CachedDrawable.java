/*
 * Holds a shared static texture and pixmap and releases them together.
 */
package com.bratatra.cliente.ui.widget;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class CachedDrawable extends BaseDrawable {

    private static Texture texture;
    private static Pixmap pixmap;

    public static void disposeCached() {
        // Only texture is tested, so pixmap is disposed only when texture is non-null.
        if (texture != null) {
            texture.dispose();
            pixmap.dispose();
        }
    }
}
