package com.bratatra.cliente.ui.widgets.bar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bratatra.cliente.assets.AssetLoader;

/**
 * Progress bar for a given skin texture
 */
public class LabeledBar extends Table {

    private AssetLoader assets;
    private Image image;
    private Label label;
    private String textureName;
    private float maxValue;
    private float value;

    /**
     * Creates the bar image with a centered label over it.
     *
     */
    public LabeledBar(String textureName, float value, float maxValue) {
        assets = f.a.d.a_2.a(AssetLoader.class);
        image = new Image(assets.getSkin(), textureName);
        this.textureName = textureName;
        this.value = value;
        this.maxValue = maxValue;

        this.align(Align.left);

        Group overlay = new Group();
        overlay.addActor(this.image);

        label = new Label("", assets.getSkin(), "size3");
        label.setAlignment(Align.center);
        // The label is positioned once against the full-width image. Later cropping in updateBar
        // does not move it.
        label.setPosition((image.getWidth() - label.getWidth()) / 2, (image.getHeight() - label.getHeight()) / 2);
        overlay.addActor(label);

        // The minimum width is fixed at the full texture width, so the cell keeps its size as the
        // bar shrinks.
        this.add(overlay).minWidth(image.getWidth());

        // Only the bar is drawn here. The label stays empty until setValue or setMaxValue runs.
        this.updateBar();
    }

    /** Updates the underlying image to reflect the value/maxValues. */
    private void updateBar() {
        TextureRegion region = assets.getSkin().get(this.textureName, TextureRegion.class);
        // Cropping a copy leaves the skin's region at full width, so each update starts from the
        // whole texture.
        TextureRegion intermediate = new TextureRegion(region);

        // Example: a 200 px region with value 45 and max 100 becomes 90 px, cropped from the
        // right. The cast truncates. A maximum of 0 or less leaves the bar empty, as it leaves the
        // label blank.
        intermediate.setRegionWidth(maxValue > 0 ? (int) (value * intermediate.getRegionWidth() / maxValue) : 0);
        image.setDrawable(new TextureRegionDrawable(intermediate));
        // This resizes the image to the cropped drawable.
        image.pack();
    }

    /** Updates the label with the new values. */
    private void updateLabel() {
        // A maximum of 0 or less clears the text. Values truncate, so 45.7 of 100 shows "45 /
        // 100".
        this.label.setText(maxValue > 0 ? (int) value + " / " + (int) maxValue : "");
    }

    /** Modifies the maximum value, updating the bar and label. */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        this.updateBar();
        this.updateLabel();
    }

    /** Sets the visibility of the label above the progress bar */
    public void setLabelVisible(boolean visible) {
        this.label.setVisible(visible);
    }

    /** Modifies the current value. Updating the bar/label. */
    public void setValue(float value) {
        this.value = value;
        this.updateBar();
        this.updateLabel();
    }

}
