/*
 * Shows one card enlarged. Callers fill the public views and pass getLoadingListener to an image
 * load, which hides the texts while loading, fades them in on completion and closes the dialog on
 * failure. A tap anywhere on the view dismisses the Dialog held in the public dialog field, which
 * is assigned elsewhere. getRarityStringRes is static and also labels the card in
 * CardDrawSuccessDialog.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class CardInfoDialog extends RelativeLayout {

    public Dialog dialog;

    public ImageView cardImage;
    public TextView levelText;
    public TextView cardNameText;
    public TextView cardNoText;
    public TextView cardNumText;

    public CardInfoDialog(Context context) {
        super(context);
        inflate(getContext(), R.layout.dialog_card_info, this);
        View contentView = findViewById(R.id.rl_content);
        // Twice the side margin, because the card is inset on both the left and the right.
        int padding = getResources().getDimensionPixelOffset(R.dimen.card_dialog_left_margin) * 2;
        // The height comes from the screen width. Example: a 1080 px width minus 96 px padding
        // leaves 984, and 984 / 0.7098214 truncates to 1386.
        int cardHeight = (int) ((ScreenUtil.getScreenWidth() - padding) / 0.7098214F);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = cardHeight;
        cardImage = (ImageView) findViewById(R.id.iv_card);
        levelText = (TextView) findViewById(R.id.tv_card_level);
        cardNameText = (TextView) findViewById(R.id.tv_card_name);
        cardNoText = (TextView) findViewById(R.id.tv_card_no);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);

        // The root view itself takes the click, so a tap anywhere dismisses the dialog.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Top and bottom margins are equal. With cardHeight 1386, 40×1386/989 is 56 in integer
        // division.
        int marginTop = 40 * cardHeight / 989;
        int marginBottom = 40 * cardHeight / 989;
        RelativeLayout.LayoutParams levelParams = (RelativeLayout.LayoutParams)levelText.getLayoutParams();
        levelParams.topMargin = marginTop;

        RelativeLayout.LayoutParams cardNoParams = (RelativeLayout.LayoutParams)cardNoText.getLayoutParams();
        cardNoParams.bottomMargin = marginBottom;
    }

    private void setTextInfoState(boolean isShow){
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_card_alpha);
        if(isShow){
            levelText.startAnimation(alphaAnim);
            levelText.setVisibility(VISIBLE);

            cardNameText.startAnimation(alphaAnim);
            cardNameText.setVisibility(VISIBLE);

            cardNoText.startAnimation(alphaAnim);
            cardNoText.setVisibility(VISIBLE);

            cardNumText.startAnimation(alphaAnim);
            cardNumText.setVisibility(VISIBLE);
        }else{
            levelText.setVisibility(GONE);
            cardNameText.setVisibility(GONE);
            cardNoText.setVisibility(GONE);
            cardNumText.setVisibility(GONE);
        }
    }

    /**
     * Each call returns a new listener tied to this view. A cancelled load leaves the texts in
     * whatever state onLoadingStarted left them.
     */
    public ImageLoadingListener getLoadingListener() {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                setTextInfoState(false);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                dialog.dismiss();
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                setTextInfoState(true);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
            }
        };
    }

    /**
     * Maps rarity 0 to 3 onto four label strings. Any other value, negative or larger, falls back
     * to the label for 0.
     */
    public static int getRarityStringRes(long rarityVal) {
        if (0 == rarityVal) {
            return R.string.mycard_txt_rarity1;
        }
        else if (1 == rarityVal) {
            return R.string.mycard_txt_rarity2;
        }
        else if (2 == rarityVal) {
            return R.string.mycard_txt_rarity3;
        }
        else if (3 == rarityVal) {
            return R.string.mycard_txt_rarity4;
        }
        return R.string.mycard_txt_rarity1;
    }

}
