/*
 * Extends the feed card with a purchase-state label and a cleaned-up user line. bindState picks
 * exactly one label by a fixed priority of flags and styles the price area to match. setUserInfo
 * flattens line breaks in the content before handing it to the parent view.
 */
package com.syvitia.android.fenbevo.ui.commonchildview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_8;
import com.pelvobex.appres.view.CommonPost2_4;

import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;
import app.ui.helper.DrawableTinter;

public class CommonFeed2_8Child extends CommonFeed2_8 {

    public CommonFeed2_8Child(Context context) {
        super(context);
    }

    /**
     * Checks run in priority order: buyFlag 4 (ended), isGiftFlag 1 (already got), isGiftFlag 3
     * (coming), stockFlag above 0 (price or "Free"), otherwise sold out. The icon and the tinted
     * border appear only in the in-stock branch.
     */
    public void bindState(long buyFlag, long isGiftFlag, long stockFlag, long incomeTelecoin, long incomeETcrystal) {
        ImageView iv = commonPost2_4.iv;
        TextView tvText = commonPost2_4.tvText;
        if (buyFlag == 4) {
            iv.setVisibility(View.GONE);
            commonPost2_4.llContainer.setBackgroundResource(0);
            tvText.setTextColor(ImageLoader2.getInstance().getColor(R.color.t2));
            tvText.setText(R.string.store_txt_hasended);
        } else if (isGiftFlag == 1) {
            iv.setVisibility(View.GONE);
            commonPost2_4.llContainer.setBackgroundResource(0);
            tvText.setText(R.string.store_btn_havegot);
            tvText.setTextColor(ImageLoader2.getInstance().getColor(R.color.t2));
        } else if (isGiftFlag == 3) {
            tvText.setText(R.string.store_txt_coming);
            iv.setVisibility(View.GONE);
            commonPost2_4.llContainer.setBackgroundResource(0);
            tvText.setTextColor(ImageLoader2.getInstance().getColor(R.color.t3));
        } else if (stockFlag > 0) {
            // With stockFlag 5 and incomeTelecoin 20, an incomeETcrystal of 0 shows "20", while an
            // incomeETcrystal of 3 shows "3". With incomeTelecoin 0, "Free" is shown whatever
            // incomeETcrystal holds.
            if (incomeTelecoin > 0) {
                if (incomeETcrystal > 0) {
                    tvText.setText(incomeETcrystal + "");
                } else {
                    tvText.setText(incomeTelecoin + "");
                }
                iv.setVisibility(View.VISIBLE);
                DrawableTinter.setBackground(commonPost2_4.llContainer, getGradientDrawable());
                tvText.setTextColor(ImageLoader2.getInstance().getColor(R.color.c11));
            } else {
                iv.setVisibility(View.VISIBLE);
                DrawableTinter.setBackground(commonPost2_4.llContainer, getGradientDrawable());
                tvText.setText("Free");
                tvText.setTextColor(ImageLoader2.getInstance().getColor(R.color.c11));
            }
        } else {
            iv.setVisibility(View.GONE);
            commonPost2_4.llContainer.setBackgroundResource(0);
            tvText.setText(R.string.store_btn_soldout);
            tvText.setTextColor(ImageLoader2.getInstance().getColor(R.color.t2));
        }
    }

    private GradientDrawable getGradientDrawable() {
        GradientDrawable background = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.background_post2_4);
        // mutate gives this view its own drawable state, so setting the stroke does not change
        // other views that load the same drawable resource.
        background = (GradientDrawable) background.mutate();
        background.setStroke(ScreenUtil.dpToPx(1.0F), ImageLoader2.getInstance().getColor(R.color.c11));
        return background;
    }

    @Override
    public void setUserInfo(String mAvatarUrl, String mNickName, String mContent) {
        // Null or empty content is passed on unchanged. Otherwise each CRLF or LF becomes one
        // space, so "a\r\nb\nc" becomes "a b c"; a lone CR is kept.
        if (!TextUtils.isEmpty(mContent)) {
            mContent = mContent.replaceAll("\r\n|\n", " ");
        }
        super.setUserInfo(mAvatarUrl, mNickName, mContent);
    }

    public CommonFeed2_8Child(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFeed2_8Child(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonFeed2_8Child(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
