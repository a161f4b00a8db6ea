/*
 * Handles a tap on the draw button. It reports an event through IggAgent, disables the button and
 * shows the waiting dialog, so further taps do nothing while the draw is pending. Then it asks the
 * presenter to draw a card.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import android.view.View;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.card.presenter2.CardDrawView;

final class DrawButtonClickListener implements View.OnClickListener {
    final CardExtractActivity layoutExtractAwardBinding;

    DrawButtonClickListener(CardExtractActivity activity) {
        this.layoutExtractAwardBinding = activity;
    }

    public final void onClick(View view) {
        IggAgent.getInstance().onEvent("04020802");
        this.layoutExtractAwardBinding.extractButton.setEnabled(false);
        this.layoutExtractAwardBinding.showWaitingDialog(true);
        ((CardDrawView) this.layoutExtractAwardBinding.getPresenter()).drawCard();
    }
}
