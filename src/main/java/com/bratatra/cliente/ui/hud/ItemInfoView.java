/*
 * Holds the display parts for one item: a name label and a price label built with AssetLoader's
 * skin, an InventoryGrid, and locked and equipped flags. Each part is created on the first call to
 * its getter, so the setters and clear() work even if no getter has run yet.
 */
package com.bratatra.cliente.ui.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.ui.view.InventoryGrid;

import f.a.d.a_2;

public class ItemInfoView {
    private InventoryGrid descriptor;

    private Label nameLabel;
    private Label priceLabel;

    private boolean locked;
    private boolean equipped;

    private AssetLoader skinProvider = a_2.a(AssetLoader.class);

    public InventoryGrid getDescriptor() {
        // After clear() the next call creates a fresh grid, so a reference obtained before the
        // clear no longer matches the one returned.
        if (this.descriptor == null) {
            this.descriptor = new InventoryGrid();
        }

        return this.descriptor;
    }

    public void setName(String nombre) {
        this.getNameLabel().setText(nombre);
    }

    public void setLocked(boolean bloqueado) {
        locked = bloqueado;
    }

    public Label getNameLabel() {
        if (this.nameLabel == null) {
            this.nameLabel = new Label("", skinProvider.getSkin());
        }

        return this.nameLabel;
    }

    public void setPrice(String precio) {
        // Callers pass only the amount: "150" shows as "Precio: 150".
        this.getPriceLabel().setText("Precio: " + precio);
    }

    public void setEquipped(boolean equipado) {
        this.equipped = equipado;
    }

    public Label getPriceLabel() {
        if (this.priceLabel == null) {
            this.priceLabel = new Label("", skinProvider.getSkin());
        }

        return this.priceLabel;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isEquipped() {
        return equipped;
    }

    public void clear() {
        // The grid is dropped and recreated on the next getDescriptor(). The labels are kept (or
        // made) and emptied, and the locked and equipped flags stay as they were.
        this.descriptor = null;
        this.getNameLabel().setText("");
        this.getPriceLabel().setText("");
    }
}
