/*
 * Edits a group name and returns it to the caller. The name arrives in the group_name extra, and a
 * counter shows its length against 32 after every change. Saving trims the text and refuses an
 * empty name with a toast. Otherwise it returns RESULT_OK with the name and a group_name_update
 * flag. The title bar back button closes without setting a result.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.KeyboardUtil;

public class ModifiGroupNameActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener {
    /**
     * Static, so it lasts across instances in the process. It is set once a saved name differs
     * from the original, and nothing here resets it, so later saves report an update even when the
     * name is unchanged.
     */
    public static boolean isUpdate = false;
    private EditText nameEdit;
    private ImageView clearButton;
    private TextView lengthText;
    /**
     * Only feeds the counter text; nothing in this class stops typing past it.
     */
    private int maxLength = 32;
    private String originalName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_group_modified_name);

        nameEdit = (EditText) findViewById(R.id.mod_edit);
        clearButton = (ImageView) findViewById(R.id.clear_btn);
        lengthText = (TextView) findViewById(R.id.name_len);
        setTitle(R.string.group_dialog_txt_type_chatroom);
        findTitleTextById(R.string.btn_save);
        setBackClickListener(this);
        setTitleRightTextBtnClickListener(this);

        originalName = getIntent().getStringExtra("group_name");
        nameEdit.setText(originalName);
        // Puts the cursor after the prefilled name.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        // For "Team" the counter reads 4/32, with the count in black.
        lengthText.setText(Html.fromHtml("<font color='#000000'>" + nameEdit.length() + "</font>" + "/" + maxLength));
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lengthText.setText(Html.fromHtml("<font color='#000000'>" + nameEdit.length() + "</font>" + "/" + maxLength));
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text watcher then resets the counter to 0/32.
                nameEdit.setText("");

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (R.id.rl_title_bar_back == v.getId()) {
            KeyboardUtil.hideSoftInput(nameEdit);
            finish();
        } else if (R.id.title_bar_right_txt_btn == v.getId()) {
            KeyboardUtil.hideSoftInput(nameEdit);
            // Trimmed, so a name made only of spaces counts as empty and is refused.
            String name = nameEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                // The flag only ever turns on here, so one changed save keeps every later result
                // marked as updated.
                if (!originalName.equals(name) && !isUpdate) {
                    isUpdate = true;
                }
                Intent intent = new Intent();
                intent.putExtra("group_name", name);
                if (isUpdate) {
                    intent.putExtra("group_name_update", true);
                } else {
                    intent.putExtra("group_name_update", false);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showResId(R.string.cha_set_msg_remark_warn);
            }
        }

    }
}
