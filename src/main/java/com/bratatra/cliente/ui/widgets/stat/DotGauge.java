package com.bratatra.cliente.ui.widgets.stat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bratatra.cliente.assets.AssetLoader;

/**
 * Wrapper for a dot gauge whose inner image's opacity reflects the value
 * variable.
 */
public class DotGauge extends Table {

    private Image fillImage;
    private float value;
    private float maxValue;

    /**
     * Creates a {@link DotGauge} with given value/maximum values.
     * 
     * The "dot-stat-in" image is stacked over the "dot-stat-out" image.
     * 
     * @param value    initial current value.
     * @param maxValue initial maximum value.
     */
    public DotGauge(float value, float maxValue) {
        // The skin from this loader must define both "dot-stat-out" and "dot-stat-in" images.
        AssetLoader assets = f.a.d.a_2.a(AssetLoader.class);
        Actor background = new Image(assets.getSkin(), "dot-stat-out");
        fillImage = new Image(assets.getSkin(), "dot-stat-in");

        // The fill's opacity is not derived from these until setValue or setMaxValue runs.
        this.value = value;
        this.maxValue = maxValue;

        Group overlay = new Group();
        // The background is added first so the fill image draws on top of it.
        overlay.addActor(background);
        overlay.addActor(fillImage);

        // A plain Group reports no preferred size to the table, so the cell width is pinned to the
        // background width.
        this.add(overlay).minWidth(background.getWidth());
        this.pack();
    }

    /**
     * Sets the fill image's alpha to the value/maximum ratio.
     */
    private void updateImage() {
        // Example: value 30 and maxValue 120 give alpha 0.25. A maxValue of 0 yields Infinity or
        // NaN instead of throwing.
        fillImage.getColor().a = value / maxValue;
    }

    /** Modifies the maximum value to be displayed. Updating the image to match */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        this.updateImage();
    }

    // Methods to interact with the fill image

    /** Sets the visibility of the fill image */
    public void setIndicatorVisible(boolean visible) {
        fillImage.setVisible(visible);
    }

    /** @return Whether the fill image is visible */
    public boolean isIndicatorVisible() {
        return fillImage.isVisible();
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Only the fill image is tinted. The alpha given here lasts until the next setValue or
        // setMaxValue overwrites it.
        fillImage.setColor(r, g, b, a);
    }

    @Override
    public void setColor(Color color) {
        fillImage.setColor(color);
    }

    /** Modifies the current value. Updating the image to match. */
    public void setValue(float value) {
        this.value = value;
        this.updateImage();
    }

}
