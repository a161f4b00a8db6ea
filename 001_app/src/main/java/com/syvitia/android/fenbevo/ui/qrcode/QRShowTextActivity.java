/*
 * Shows a single string, passed through start(), in a text view, and keeps it across recreation
 * through the saved state.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public class QRShowTextActivity extends BaseActivity {
    private static final String KEY_CONTENT = "content";

    private String content;
    private TextView contentTextView;

    public static void start(Context context, String content) {
        Intent starter = new Intent();
        starter.setClass(context, QRShowTextActivity.class);
        starter.putExtra(KEY_CONTENT, content);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_show_text);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // On first creation the text comes from the launching intent; after recreation it
            // comes from the saved state written in onSaveInstanceState.
            content = intent.getStringExtra(KEY_CONTENT);
        } else {
            content = savedInstanceState.getString(KEY_CONTENT);
        }

        setTitle(R.string.addfriend_txt_QRcode_title);
        setBackFinish();
        contentTextView = (TextView)findViewById(R.id.tv_content);
        contentTextView.setText(content);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the text lets onCreate restore it without reading the intent again.
        outState.putString(KEY_CONTENT, content);
    }
}
