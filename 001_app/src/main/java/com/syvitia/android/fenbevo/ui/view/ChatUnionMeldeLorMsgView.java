/*
 * A content banner bound to an inflated layout. Its close view hides the banner directly, and taps
 * elsewhere go to whatever listener setChatGiftViewListener installs.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class ChatUnionMeldeLorMsgView extends LinearLayout {

    public TextView contentText;

    public ChatUnionMeldeLorMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatUnionMeldeLorMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentText = (TextView) findViewById(R.id.giftbagmsg_contentTxt);
        View closeView = findViewById(R.id.giftbagmsg_closeImg);
        closeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Sets the banner's own click listener. The close view keeps its separate handler, so a tap on
     * it still only hides the banner.
     */
    public void setChatGiftViewListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

}
