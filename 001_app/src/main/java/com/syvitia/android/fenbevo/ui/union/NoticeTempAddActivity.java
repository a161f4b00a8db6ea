/*
 * Editor screen for a new group notice template of up to 500 characters. A text watcher keeps the
 * "n/500" counter, the clear button and the save button's enabled state in step with the field.
 * Save hands the text to the union module and returns RESULT_OK to the caller. Leaving with
 * unsaved text, by the system back key or the title bar back view, asks for confirmation first.
 * The draft survives recreation through the "edit_content" key.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.util2.KeyboardUtil;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.im.core.ImCore;
import com.syvitia.widget.PressedImageButton;

public class NoticeTempAddActivity extends BaseActivity implements View.OnClickListener {
    private EditText etInput;
    private TextView tvCount;
    private PressedImageButton btnDelete;
    private Button btnSave;

    /**
     * Launched for a result with request code 0, so the caller's onActivityResult sees RESULT_OK
     * only after a save.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NoticeTempAddActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_add);

        setTitle(R.string.group_gnotice_title_addtemplate);
        // Clicks on the title bar back view arrive in onClick under rl_title_bar_back.
        setBackClickListener(this);

        etInput = (EditText) findViewById(R.id.et_input);
        tvCount = (TextView) findViewById(R.id.tv_count);
        btnDelete = (PressedImageButton) findViewById(R.id.btn_delete);
        btnSave = (Button) findViewById(R.id.btn_save);

        tvCount.setText("0/500");
        etInput.addTextChangedListener(textWatcher);
        btnDelete.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Save starts disabled. Restoring a draft below fires the watcher, which enables it again,
        // so the listener has to be attached before setText runs.
        btnSave.setEnabled(false);
        if (savedInstanceState != null) {
            String content = savedInstanceState.getString("edit_content");
            if (!TextUtils.isEmpty(content)) {
                etInput.setText(content);
                // Puts the cursor after the restored text.
                etInput.setSelection(content.length());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the keyboard also comes back after returning from another
        // screen.
        etInput.requestFocus();
        KeyboardUtil.showSoftInput(etInput);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable edi) {
            String textContant = edi.toString();
            int countsum = textContant.length();
            // The counter only changes while the length is 0 to 500; past that it keeps its last
            // value, e.g. typing from 500 to 501 characters leaves "500/500".
            if (countsum > 0) {
                if (countsum <= 500) {
                    tvCount.setText(countsum + "/500");
                }
            } else {
                tvCount.setText("0/500");
            }
            // Any non-empty text, spaces included, shows the clear button and enables save.
            if (edi.length() > 0) {
                btnDelete.setVisibility(View.VISIBLE);
                btnSave.setEnabled(true);
            } else {
                btnDelete.setVisibility(View.GONE);
                btnSave.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_bar_back:
                exitOrConfirm();
                break;
            case R.id.btn_delete:
                // Setting empty text fires the watcher, which hides this button and disables save.
                etInput.setText("");
                break;
            case R.id.btn_save: {
                IggAgent.getInstance().onEvent("05050105");
                String etinputstr = etInput.getText().toString();
                // The text is sent exactly as typed, without trimming.
                ImCore.getInstance().getUnionModule().addNoticeTemp(etinputstr, false);
                setResult(Activity.RESULT_OK);
                finish();
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // An empty field leaves at once; otherwise the confirmation in exitOrConfirm decides.
        if (etInput.getText().length() == 0) {
            super.onBackPressed();
        } else {
            exitOrConfirm();
        }
    }

    private void exitOrConfirm() {
        if (etInput.getText().length() == 0) {
            finish();
        } else {
            // Only the OK button finishes the screen; cancel has no listener, so it just closes
            // the dialog and keeps the draft.
            DialogUtils.showNoticeDialogMsgRes(this, getString(R.string.group_gnotice_txt_giveupemplate),
                    R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }, null).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to refill the field after recreation.
        outState.putString("edit_content", etInput.getText().toString());
    }

}
