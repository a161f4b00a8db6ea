/*
 * Lets the user report an account with a reason type, free text and up to three photos, then shows
 * a success panel. The report type and username come from the launching intent, or from the saved
 * state under the same keys, and the type picks the prefilled text or hint. Photos live in the
 * shared MediaPicker and are chosen in the album and photo screens opened from the grid; onResume
 * reloads the grid when the user returns. The send button is enabled only while at least one photo
 * is picked and the text is non-empty; the presenter's callback then closes the waiting dialog and
 * shows the success panel or an error toast.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.ContextAdapter;
import com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.PubUserChatView;
import com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.impl.PubUserChatPresenter;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ToastUtil;

public class ReportPubuserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Character budget shown in the counter; the counter shows this minus the current length.
     */
    private final static int REPORT_INPUT_NUMBER_MAX = 140;

    private EditText inputEditText;
    private TextView countText;
    private int reportType;
    private String username;
    private ImageView deleteButton;
    private ForegroundColorSpan countColorSpan;
    private NoScrollGridView picGridView;
    /**
     * Shown by onSendSuccess; onClick checks its visibility to choose RESULT_OK when the screen
     * closes.
     */
    LinearLayout reportSuccessLayout;

    ContextAdapter photoAdapter;
    /**
     * Copied from MediaPicker.lastKey in onResume and passed back to the album picker when the
     * user taps the add cell.
     */
    String pubuserName;
    int photoMaxWidth;
    int photoMaxHeight;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The callbacks run after sendImages from onClick, so the waiting dialog opened there is
        // closed on both success and failure.
        return new PubUserChatPresenter(new PubUserChatView.ActionCallback() {
            @Override
            public void onSendSuccess() {
                showWaitingDialog(false);
                // Hides the send button so the report cannot be sent twice once the success panel
                // is showing.
                titleBar.setTitleRightTextVisibility(View.GONE);
                reportSuccessLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSendFailure() {
                showWaitingDialog(false);
                ToastUtil.showToast(R.string.common_txt_serviceerror);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_pubuser);

        countColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.content_text_color));

        setTitle(R.string.messagedetails_more_txt_report);
        findTitleTextById(R.string.messagedetails_report_txt_btn);
        setTitleRightEnable(false);

        inputEditText = (EditText) findViewById(R.id.et_input);
        countText = (TextView) findViewById(R.id.tv_count);
        deleteButton = (ImageView) findViewById(R.id.btn_delete);

        // Called before the grid adapter is built, so the grid starts from the picker's reset
        // state rather than a selection left by an earlier screen.
        MediaPicker.getInstance().reset();
        picGridView = (NoScrollGridView) findViewById(R.id.gv_pic);
        photoAdapter = new ContextAdapter(this);
        picGridView.setSelector(new ColorDrawable(0));
        picGridView.setAdapter(photoAdapter);

        reportSuccessLayout = (LinearLayout) findViewById(R.id.rl_report_success);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        setTitleRightTextBtnClickListener(this);
        setBackClickListener(this);

        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                MediaItem item = photoAdapter.getPhoto(position);

                // The last cell with no item or an empty path is the add cell and opens the album
                // picker (the 3 there matches maxCount in onResume). Any other cell opens the
                // selected-photo screen at that position.
                if (position == photoAdapter.getCount() - 1 && (null == item || TextUtils.isEmpty(item.path))) {
                    SelectAlbumActivity.startAlbumFull(ReportPubuserActivity.this, 0, true, true, 3, pubuserName, photoMaxWidth, photoMaxHeight, true, false);
                } else {
                    SelectedPhotoOperatorActivity.launch(ReportPubuserActivity.this, position, 0, false);
                }
            }
        });

        // Saved state and intent use the same keys, and both default to type 5, which gets the
        // "others" reason.
        if (savedInstanceState != null) {
            reportType = savedInstanceState.getInt("extrs_report_type", 5);
            username = savedInstanceState.getString("extrs_report_username");
        } else {
            reportType = getIntent().getIntExtra("extrs_report_type", 5);
            username = getIntent().getStringExtra("extrs_report_username");
        }

        // Registered before setText below, so a prefilled reason updates the counter, the delete
        // button and the send button at once.
        inputEditText.addTextChangedListener(textWatcher);//文字修改监听

        // Types other than 5 prefill the reason as editable text with the cursor at its end. Type
        // 5 only sets a hint, so the text stays empty and sending stays disabled until the user
        // types.
        if (reportType != 5) {
            inputEditText.setText(getReportReason(reportType));
            inputEditText.setSelection(inputEditText.getText().toString().length());
        } else {
            inputEditText.setHint(getReportReason(reportType));
        }

    }

    @Override
    public void onClick(View v) {
        // Back and the OK button on the success panel both close the screen; RESULT_OK is set only
        // when the success panel is visible, so the caller can tell a sent report from a cancel.
        if (v.getId() == R.id.rl_title_bar_back || v.getId() == R.id.btn_ok) {
            if (reportSuccessLayout.getVisibility() == View.VISIBLE) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else if (v.getId() == R.id.title_bar_right_txt_btn) {
            showWaitingDialog(true);
            ((PubUserChatView)getPresenter()).sendImages(username, reportType, inputEditText.getText().toString());
        } else if (v.getId() == R.id.btn_delete) {
            // Clearing the text fires the watcher, which hides this button and disables sending.
            inputEditText.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again when the user returns from the photo screens, so the grid
        // and send button reflect the picker's current contents.
        pubuserName = MediaPicker.getInstance().lastKey;
        photoMaxWidth = MediaPicker.getInstance().lastIndex;
        photoMaxHeight = MediaPicker.getInstance().lastOffset;
        MediaPicker.getInstance().maxCount = 3;
        photoAdapter.notifyDataSetChanged();
        if (MediaPicker.getInstance().getCount() > 0 && inputEditText.getText().length() > 0)
            setTitleRightEnable(true);
        else
            setTitleRightEnable(false);
    }

    /**
     * Shows the delete button only for non-empty text and displays remaining against max; for
     * example, 20 characters gives 120 of 140, and 0 gives 140 of 140.
     */
    public final void updateCountDisplay(int count) {
        if (count > 0) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        countText.setText(com.android.igg.rtl.RtlHelper.applySpansToInts(REPORT_INPUT_NUMBER_MAX - count, REPORT_INPUT_NUMBER_MAX, countColorSpan, null));
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            int length = editable.toString().length();
            if (length > 0) {
                // Lengths above 140 skip the update, so the counter keeps the last value it
                // showed.
                if (ReportPubuserActivity.REPORT_INPUT_NUMBER_MAX >= length) {
                    updateCountDisplay(length);
                }
            } else {
                updateCountDisplay(0);
            }

            // Uses the same rule as onResume, so typing and returning from the photo screens agree
            // on whether sending is allowed.
            if (MediaPicker.getInstance().getCount() > 0 && inputEditText.getText().length() > 0)
                setTitleRightEnable(true);
            else
                setTitleRightEnable(false);
        }
    };

    /**
     * 返回举报理由文字
     */
    private String getReportReason(int from) {
        String reason;
        // Types 0 to 4 each map to their own reason; type 5 and any other value map to the
        // "others" reason.
        switch (from) {
            case 0:
                reason = getString(R.string.officialaccounts_report_captioned_pornography);
                break;
            case 1:
                reason = getString(R.string.officialaccounts_report_captioned_spam);
                break;
            case 2:
                reason = getString(R.string.officialaccounts_report_captioned_rumour);
                break;
            case 3:
                reason = getString(R.string.officialaccounts_report_captioned_marketing);
                break;
            case 4:
                reason = getString(R.string.officialaccounts_report_captioned_tort);
                break;
            case 5:
                reason = getString(R.string.officialaccounts_report_captioned_others);
                break;
            default:
                reason = getString(R.string.officialaccounts_report_captioned_others);
                break;
        }
        return reason;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extrs_report_type", reportType);
        outState.putString("extrs_report_username", username);
    }
}
