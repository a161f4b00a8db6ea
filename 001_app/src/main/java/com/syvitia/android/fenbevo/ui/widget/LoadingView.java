/*
 * Loading panel whose text is set through the loading_txt child, which is found after inflation.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class LoadingView extends LinearLayout {
    private TextView loadingText;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This lookup is skipped in the layout editor, so loadingText stays null there; both
        // setText methods need inflation to have finished.
        if (!isInEditMode()) {
            loadingText = (TextView) findViewById(R.id.loading_txt);
        }
    }

    public void setText(String text) {
        loadingText.setText(text);
    }

    public void setText(int id) {
        loadingText.setText(id);
    }

}
