/*
 * Lets the user enter gift-bag text for a union and hands it to MeldeLorSendActivity, then closes
 * itself once that screen reports success. The union id, and optionally text to prefill, arrive as
 * intent extras from the two static starters; only the union id is kept across recreation. A text
 * watcher keeps the next button enabled only while the trimmed text is non-empty, and onResume
 * fills an empty field from the clipboard.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import app.analytics2.IGGAgent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;

/**
 * Collects gift-bag text for a union and passes it to MeldeLorSendActivity. This screen closes
 * itself once that screen returns RESULT_OK.
 */
public class MeldeLorInputActivity extends BaseActivity {

    EditText contentEdit;
    Button nextButton;

    private final int sourceType = 1;
    /**
     * Union the text is sent for; read from the intent or from saved state, and 0 when the extra
     * is missing.
     */
    long unionId;
    /**
     * Text to prefill, present only when the screen is started through startWithCdkKeys.
     */
    private String cdkKeys;

    public static void startWithUnionId(Context context, long unionId) {
        Intent intent = new Intent(context, MeldeLorInputActivity.class);
        intent.putExtra("extrs_unionid", unionId);
        context.startActivity(intent);
    }

    public static void startWithCdkKeys(Context context, long unionId, String cdkString) {
        Intent intent = new Intent(context, MeldeLorInputActivity.class);
        intent.putExtra("extrs_unionid", unionId);
        intent.putExtra("extrs_cdkkeys", cdkString);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputgiftbag);

        if (savedInstanceState != null) {
            // Only the union id is restored here; cdkKeys stays null after recreation, so the
            // prefill step below is skipped.
            unionId = savedInstanceState.getLong("extrs_unionid");
        } else {
            unionId = getIntent().getLongExtra("extrs_unionid", 0);
            cdkKeys = getIntent().getStringExtra("extrs_cdkkeys");
        }

        setTitle(R.string.group_btn_gift);
        setBackFinish();
        contentEdit = (EditText) findViewById(R.id.content_edit);
        nextButton = (Button) findViewById(R.id.next_btn);
        // Starts disabled until text arrives; the watcher and the clipboard fill in onResume are
        // what turn it on.
        nextButton.setEnabled(false);

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so "   " keeps the button off while " a "
                // turns it on.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        if (!TextUtils.isEmpty(cdkKeys)) {
            // setText fires the watcher above, so the button state follows the prefilled text; the
            // cursor is then put at its end.
            contentEdit.setText(cdkKeys);
            contentEdit.setSelection(cdkKeys.length());
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is sent as typed, surrounding spaces included.
                String content = contentEdit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // CDK礼包页面
                    MeldeLorSendActivity.start(MeldeLorInputActivity.this, 1, unionId, content);
                    IGGAgent.getInstance().onEvent("01030001");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentEdit != null) {
            // Prefill an empty field from the clipboard
            if (TextUtils.isEmpty(contentEdit.getText()) && !AppConfig.clipboardDisabled) {
                // Any exception raised while reading the clipboard is swallowed, and the field is
                // left as it was.
                try {
                    if (DeviceUtil.isSdkAtLeast11()) {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        String value = clipboardManager.getText().toString();
                        if (!TextUtils.isEmpty(value)) {
                            contentEdit.setText(value);
                            contentEdit.setSelection(value.length());
                            // A clipboard holding only spaces fills the field but leaves the
                            // button disabled, since the trimmed value is empty.
                            nextButton.setEnabled(!TextUtils.isEmpty(value.trim()));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the value passed to MeldeLorSendActivity.start above, so a
        // successful send also closes this input screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putLong("extrs_unionid", unionId);
    }

    /**
     * Static accessors give other classes the field values of a given instance.
     */
    public static EditText getContentEdit(MeldeLorInputActivity o) {
        return o.contentEdit;
    }

    public static long getUnionId(MeldeLorInputActivity o) {
        return o.unionId;
    }
}
