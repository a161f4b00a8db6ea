/*
 * Inflates the draw-failure layout, and its button dismisses the Dialog in the public dialog
 * field. It creates no dialog itself, so that field has to be assigned before the button is
 * tapped.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;

public final class CardDrawFailDialog extends RelativeLayout {

    public Dialog dialog;

    public CardDrawFailDialog(Context context) {
        super(context);
        inflate(getContext(), R.layout.dialog_card_draw_fail, this);
        findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
