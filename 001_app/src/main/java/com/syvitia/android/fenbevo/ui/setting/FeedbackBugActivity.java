/*
 * Shows a problem-report form and submits it through the presenter. The form holds a category
 * passed in by intent, a scene picked from a list, a time picked in a dialog, description text,
 * and pictures picked through the shared MediaPicker. onCreate must call initViews before
 * initFromIntent, because the second step writes into the views the first one looks up. Listener
 * classes read and change this screen's fields through the static accessors, then call
 * refreshSubmitButton. The submit button is on only when imageInfo and the scene title are both
 * non-empty, and onSubmitSuccess or onSubmitFail ends each request.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.ui.adapter.FeedbackPicAdapter;
import app.setting.listener.FeedbackBugTypeListener;
import app.setting.listener.FeedbackBugCallback;
import app.setting.listener.FeedbackBugTextWatcher;
import app.setting.listener.FeedbackBugItemClickListener;
import app.account.binding.ServiceChatPresenter;
import core.app.client.ui.module.feedback.presenter.FeedbackBugPresenter;
import app.ui.widget.TimePickerDialog;
import album.media.TimeFormatUtil;
import com.syvitia.app.framework.util.ToastUtil;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.media.picker.MediaPicker;
import app.compat.RtlCompat;

import java.util.Date;

public class FeedbackBugActivity extends BaseSkinActivity<FeedbackBugPresenter> implements FeedbackBugPresenter.View, View.OnClickListener {

    public NoScrollGridView picGrid;
    public FeedbackPicAdapter picAdapter;
    public EditText inputEdit;
    public ForegroundColorSpan countColorSpan;
    public TextView countText;
    public TextView titleText;
    public TextView timeText;

    public long     categoryId;
    /**
     * Stays 0 only until initFromIntent sets it to the current time, so the picker and submit
     * always get a real time.
     */
    public long     pickedTime     = 0;
    public String   categoryTag;
    public String   imageInfo;
    public int      uploadCount;
    public int      uploadSize;
    public String   uploadKey;
    /**
     * Defaults sent as they stand when the user never changes the type or scene.
     */
    public int      bugType        = 4;
    public String   bugScene       = "";

    // Accessors used by the feedback listeners
    public static String getImageInfo(FeedbackBugActivity activity) {
        return activity.imageInfo;
    }

    public static ForegroundColorSpan getCountColorSpan(FeedbackBugActivity activity) {
        return activity.countColorSpan;
    }

    public static TextView getCountText(FeedbackBugActivity activity) {
        return activity.countText;
    }

    public static void refreshSubmitButton(FeedbackBugActivity activity) {
        activity.updateSubmitButtonState();
    }

    public static FeedbackPicAdapter getPicAdapter(FeedbackBugActivity activity) {
        return activity.picAdapter;
    }

    public static TextView getTitleText(FeedbackBugActivity activity) {
        return activity.titleText;
    }

    public static TextView getTimeText(FeedbackBugActivity activity) {
        return activity.timeText;
    }

    public static String setImageInfo(FeedbackBugActivity activity, String imageInfo) {
        activity.imageInfo = imageInfo;
        return imageInfo;
    }

    public static String setBugScene(FeedbackBugActivity activity, String bugScene) {
        activity.bugScene = bugScene;
        return bugScene;
    }

    public static int setBugType(FeedbackBugActivity activity, int bugType) {
        activity.bugType = bugType;
        return bugType;
    }

    public static long setPickedTime(FeedbackBugActivity activity, long pickedTime) {
        activity.pickedTime = pickedTime;
        return pickedTime;
    }

    /**
     * These extra keys must match the ones initFromIntent reads. catName may take the form
     * "title@tag".
     */
    public static void start(Context context, long catId, String catName, String catDesc) {
        Intent intent = new Intent(context, FeedbackBugActivity.class);
        intent.putExtra("category_id", catId);
        intent.putExtra("category_name", catName);
        intent.putExtra("category_desc", catDesc);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_setting_bug);
        initViews();
        initFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The media picker is a shared singleton. Its key, count, size and limit are read and
        // set again each time this screen comes to the front, and the grid is redrawn from it.
        uploadKey = MediaPicker.getInstance().pendingPath;
        uploadCount = MediaPicker.getInstance().pendingStart;
        uploadSize = MediaPicker.getInstance().pendingEnd;
        // The limit of 3 is applied again on every resume because another screen may have changed
        // the shared picker's limit.
        MediaPicker.getInstance().setMaxCount(3);
        picAdapter.notifyDataSetChanged();
    }

    public final void initViews() {
        setBackFinish();
        TitleBarView titleBar = getTitleBar();
        inputEdit = (EditText) findViewById(R.id.et_input);
        countText = (TextView) findViewById(R.id.tv_count);
        timeText = (TextView) findViewById(R.id.tv_time);
        titleText = (TextView) findViewById(R.id.tv_select_title);
        findViewById(R.id.ll_select_title).setOnClickListener(this);
        findViewById(R.id.ll_select_time).setOnClickListener(this);
        titleBar.setTitleLeftPadding(R.drawable.svg_atom_send, R.color.skinning_atom_send_c9_c4_selector);
        titleBar.setTitleRightImageBtnClickListener(this);
        countColorSpan = new ForegroundColorSpan(ImageLoader2.getInstance().getColor(R.color.t1));
        // Resets the shared picker before the adapter is built, so the grid does not start from an
        // earlier screen's selection.
        MediaPicker.getInstance().clear();
        picGrid = (NoScrollGridView) findViewById(R.id.gv_pic);
        inputEdit.addTextChangedListener(new FeedbackBugTextWatcher(this));
        countText.setText(RtlCompat.buildIntPairSpannable(400, 400, countColorSpan, null));
        // Submit starts off and is turned on only by updateSubmitButtonState.
        titleBar.setTitleRightEnable(false);
        picAdapter = new FeedbackPicAdapter(this);
        // Colour 0 is fully transparent, so tapping a cell shows no selection highlight.
        picGrid.setSelector(new ColorDrawable(0));
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(new FeedbackBugItemClickListener(this));
    }

    public final void initFromIntent() {
        String catName = getIntent().getStringExtra("category_name");
        // A missing id becomes 0.
        categoryId = getIntent().getLongExtra("category_id", 0);;
        String catDesc = getIntent().getStringExtra("category_desc");
        if (!TextUtils.isEmpty(catName)) {
            // "Crash@crash" gives the title "Crash" and the tag "crash". Plain "Crash" gives the
            // tag "bug". An empty name sets neither, so categoryTag stays null.
            String[] split = catName.split("@");
            if (split.length > 1) {
                categoryTag = split[1];
            } else {
                categoryTag = "bug";
            }
            setTitle(split[0]);
        }

        if (!TextUtils.isEmpty(catDesc)) {
            // Description lines are separated by "[*$*]"
            String[] split = catDesc.split("\\[\\*\\$\\*\\]");
            if (split.length == 1) {
                inputEdit.setHint(catDesc);
            } else {
                StringBuilder sb = new StringBuilder(split[0]);
                for (int i = 1; i < split.length; i++) {
                    sb.append("\n");
                    sb.append(split[i]);
                }
                inputEdit.setText(sb.toString());
            }
        }

        // Now is the default time, shown with its weekday; showTimePicker opens at this value.
        pickedTime = System.currentTimeMillis();
        String timeStr = TimeFormatUtil.formatDateWithWeekday(this, new Date(pickedTime));
        timeText.setText(timeStr);
    }

    public final void showSceneDialog() {
        // The ids go to the adapter together with their titles, so FeedbackBugTypeListener can
        // tell the choices apart by id as well as by position.
        int[] resIdTxt = new int[] {
                R.string.settings_txt_feedback_scene1,
                R.string.settings_txt_feedback_scene2,
                R.string.settings_txt_feedback_scene3,
                R.string.settings_txt_feedback_scene4,
                R.string.settings_txt_feedback_scene5,
                R.string.settings_txt_feedback_scene6,
                R.string.settings_txt_feedback_scene7,
                R.string.settings_txt_feedback_scene8,
                R.string.settings_txt_feedback_scene9,
                R.string.settings_txt_feedback_scene10,
                R.string.settings_txt_feedback_scene11,
                R.string.settings_txt_feedback_scene12,
                R.string.settings_txt_feedback_scene99,
        };

        String[] menuTitles = new String[resIdTxt.length];
        for (int i = 0; i < resIdTxt.length; i++) {
            menuTitles[i] = getString(resIdTxt[i]);
        }
        DialogUtils.showActionSheet(this, null, new ItemListAdapter(this, menuTitles, resIdTxt), new FeedbackBugTypeListener(this)).show();
    }

    public final void showTimePicker() {
        TimePickerDialog.showWithTitleRes(this, pickedTime, R.string.group_function_txt_activity_choicetime, R.string.btn_ok, R.string.btn_cancel, new FeedbackBugCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The && stops at checkLogin, so a user who is not logged in falls into the else branch.
        // That branch checks the scene title first, then imageInfo, and shows a toast for the
        // first one missing. If both are set, no toast appears.
        if (v.getId() == TitleBarView.titleBarRightImageId) {
            if (checkLogin(true) && getTitleBar().getTitleRightImageBtn().isEnabled()) {
                // Turning the button off before submitting blocks a second request. onSubmitFail
                // turns it back on.
                getTitleBar().setTitleRightEnable(false);
                getPresenter().submit(bugType, bugScene, categoryId, categoryTag, inputEdit.getText().toString(), pickedTime);
                showLoading(getString(R.string.feedback_msg_submiting), true);
            } else {
                if (TextUtils.isEmpty(titleText.getText().toString())) {
                    ToastUtil.showToast(R.string.settings_txt_feedback_null);
                    return;
                } else if (TextUtils.isEmpty(imageInfo) || imageInfo.length() == 0) {
                    ToastUtil.showToast(R.string.more_feedback_txt_null);
                    return;
                }
            }
        } else if (v.getId() == TitleBarView.rlTitleBarBackId) {
            finish();
        }
        // Reached for any click that did not return early, including title-bar clicks, but only
        // the two row ids act here.
        switch (v.getId()) {
            case R.id.ll_select_title:
                showSceneDialog();
                break;
            case R.id.ll_select_time:
                showTimePicker();
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        showWaiting(false);
        ToastUtil.showToast(R.string.feedback_msg_success);
        // Closes the screen only on success. On failure the screen stays open with its input kept.
        finish();
    }

    @Override
    public void onSubmitFail() {
        showWaiting(false);
        ToastUtil.showToast(R.string.feedback_msg_fail);
        getTitleBar().setTitleRightEnable(true);
    }

    @Override
    public FeedbackBugPresenter createPresenter() {
        return new ServiceChatPresenter(this);
    }

    public final void updateSubmitButtonState() {
        TitleBarView titleBarView = getTitleBar();
        // Both imageInfo and the scene title must be non-empty for submit to be on. The time
        // always has a value, so it is not checked.
        titleBarView.setTitleRightEnable(!TextUtils.isEmpty(imageInfo) && imageInfo.length() > 0 && !TextUtils.isEmpty(titleText.getText().toString()));
    }

}
