package com.bratatra.cliente.ui.bank;

import com.bratatra.cliente.reward.BankPanel;
import com.bratatra.cliente.ui.widget.ViewComponent;

/**
 * It acts like an intermediate between the model ({@link BankPanel}) and the
 * view
 * Allows interaction between the properties of the view ( {@code BankDialog})
 * and the model
 * and is referenced within the view {@code BankDialog}.
 * 
 */
public class BankController extends ViewComponent<BankController, BankDialog> {

    private BankPanel vaultService = f.a.d.a_2.a(BankPanel.class);

    @Override
    public void build() {
        view = new BankDialog(this);
    }

    /** Closes the bank. */
    public void reset() {
        // The model is hidden before the view leaves the stage.
        vaultService.hide();
        this.removeFromStage();
    }

    /** Handles the deposit button. */
    public void deposit() {
        // The deposit button maps to BankPanel.showDeposit.
        vaultService.showDeposit();
    }

    /** Handles the withdraw button. */
    public void withdraw() {
        // The withdraw button maps to BankPanel.showWithdraw.
        vaultService.showWithdraw();
    }
}
