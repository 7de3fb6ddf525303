package com.bratatra.cliente.ui.vault;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.reward.BankPanel;
import com.bratatra.cliente.ui.widget.ViewComponent;
import com.bratatra.cliente.ui.view.InventoryGrid;

/**
 * It acts like an intermediate between the model ({@link BankPanel}) and the
 * view
 * Allows interaction between the properties of the view ( {@code VaultDialog})
 * and the model
 * and is referenced within the view {@code VaultDialog}.
 * 
 */
public class VaultController extends ViewComponent<VaultController, VaultDialog> {

    /**
     * Instance of vault
     */
    private BankPanel vaultService = f.a.d.a_2.a(BankPanel.class);

    /**
     * It plays the different kinds of sounds that we have.
     */
    private SoundManager soundPlayer = f.a.d.a_2.a(SoundManager.class);

    /**
     * Allows the user to enter a value into a text field.
     */
    public TextField amountField;

    @Override
    public void build() {
        view = new VaultDialog(this);
    }

    /** Resets the vault panel and closes the UI. */
    public void reset() {
        // The model is reset before the view leaves the stage.
        vaultService.reset();
        this.removeFromStage();
    }

    /** Transfers the amount entered in the text field. */
    public void deposit() {
        // plays the click sound effect
        soundPlayer.playSound("CLICK");
        // Empty text, non-numeric text, or a number outside int range ends the call without a
        // transfer. The click sound still plays.
        int amount;
        try {
            // amountField is assigned by VaultDialog when its window is first built.
            amount = Integer.parseInt(amountField.getText());
        } catch (NumberFormatException e) {
            return;
        }
        vaultService.transfer(amount);
    }

    /**
     * Returns the text of the action button.
     * 
     * @return action name.
     */
    public String getActionName() {
        return vaultService.getActionText();
    }

    /** Gets the vault inventory panel. */
    public InventoryGrid getPanel() {
        return vaultService.getInventory();
    }

    /** Gets the vault title label. */
    public Label getTitleLabel() {
        return vaultService.getTitleLabel();
    }

    /** Gets the vault status label. */
    public Label getStatusLabel() {
        // The status label shown is the model's gold label.
        return vaultService.getGoldLabel();
    }
}
