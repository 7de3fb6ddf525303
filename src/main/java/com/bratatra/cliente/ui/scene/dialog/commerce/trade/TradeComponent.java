package com.bratatra.cliente.ui.scene.dialog.commerce.trade;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.reward.DepositPanel;
import com.bratatra.cliente.ui.view.InventoryGrid;
import com.bratatra.cliente.ui.widget.ViewComponent;

public class TradeComponent extends ViewComponent<TradeComponent, TradeWindow> {

    public TextField amountField;
    private DepositPanel tradeService = f.a.d.a_2.a(DepositPanel.class);
    private SoundManager analytics = f.a.d.a_2.a(SoundManager.class);


    @Override
    public void build() {
        view = new TradeWindow(this);
    }

    public void reset() {
        tradeService.reset();
        removeFromStage();
    }

    /**
     * The click plays before parsing, so it sounds even when the field holds empty or non-numeric
     * text, which buys nothing. amountField stays null until the dialog is first built.
     */
    public void buy() {
        analytics.playSound("CLICK");
        int amount;
        try {
            amount = Integer.parseInt(amountField.getText());
        } catch (NumberFormatException e) {
            return;
        }
        tradeService.buy(amount);
    }

    public InventoryGrid getItemList() {
        return tradeService.getInventory();
    }

    public Label getDescriptionLabel() {
        return tradeService.getTitleLabel();
    }

    public Label getPriceLabel() {
        return tradeService.getGoldLabel();
    }
}
