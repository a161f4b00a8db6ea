/*
 * A confirmation view that shows two small card previews and a button. Tapping the button reports
 * selectedCard to the registered SynthesisListener and then dismisses the Dialog in the public
 * dialog field. Taps on ll_content are swallowed, and any other tap on this view dismisses without
 * a callback.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

public final class CardSynthesisDialog extends RelativeLayout implements View.OnClickListener {

    public Dialog dialog;

    public CardView card1;
    public CardView card2;

    public TextView tipText;
    public TextView buttonView;

    public CardInfo selectedCard;

    private SynthesisListener listener;

    public CardSynthesisDialog(Context context) {
        super(context);
        inflate(getContext(), R.layout.dialog_card_synthesis, this);

        card1 = (CardView) findViewById(R.id.card_1);
        card2 = (CardView) findViewById(R.id.card_2);
        // Both previews get the same fixed size of 67 × 88 dp, converted to pixels.
        int width = ScreenUtil.dpToPx(67);
        int height = ScreenUtil.dpToPx(88);
        card1.setCardSize(width, height);
        card2.setCardSize(width, height);
        tipText = (TextView) findViewById(R.id.tv_tip);
        buttonView = (TextView) findViewById(R.id.tv_btn);
        buttonView.setOnClickListener(this);
        // ll_content gets its own listener so taps inside the content are consumed there and do
        // not reach the root's dismiss.
        findViewById(R.id.ll_content).setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // The listener is optional, and selectedCard is passed as it is, so it is null if
                // no caller assigned it.
                if(null != listener){
                    listener.onClick(selectedCard);
                }
                // The dialog closes after the listener runs, whether or not a listener is set.
                dialog.dismiss();
                break;
            case R.id.ll_content:
                break;
            // Only the root view reaches this branch, so tapping outside the content closes the
            // dialog without calling the listener.
            default:
                dialog.dismiss();
                break;

        }
    }

    public void setSynthesisListener(SynthesisListener listener){
        this.listener = listener;
    }

    public interface SynthesisListener{
        void onClick(CardInfo info);
    }
}
