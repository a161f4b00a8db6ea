/*
 * Shows a suggestion form that collects a category from the intent, description text and pictures
 * from the shared MediaPicker, and submits them through the presenter. onCreate builds the views
 * before filling them from the intent extras. Listener classes change imageInfo through the static
 * accessors and then call refreshSubmitButton, which turns submit on only when imageInfo is
 * non-empty. The presenter reports back through onSubmitSuccess, which closes the screen, or
 * onSubmitFail, which turns submit back on.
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
import app.setting.listener.FeedbackSuggestTextWatcher;
import app.setting.listener.FeedbackSuggestItemClickListener;
import app.account.binding.ServiceChatSyncPresenter;
import core.app.client.ui.module.feedback.presenter.FeedbackSuggestPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import core.lib.theme.base.manager.ImageLoader2;
import app.media.picker.MediaPicker;
import app.compat.RtlCompat;

public class FeedbackSuggestActivity extends BaseSkinActivity<FeedbackSuggestPresenter> implements FeedbackSuggestPresenter.View, View.OnClickListener {

    public NoScrollGridView picGrid;
    public FeedbackPicAdapter picAdapter;
    public EditText inputEdit;
    public ForegroundColorSpan countColorSpan;
    public TextView countText;

    /**
     * Filled from the intent. The id defaults to 0, and the tag stays null when no category name
     * is given.
     */
    public long     categoryId;
    public String   categoryTag;
    public String   imageInfo;
    /**
     * Copies of the shared picker's pending values, taken again on each resume.
     */
    public int      uploadCount;
    public int      uploadSize;
    public String   uploadKey;

    // Accessors used by the feedback listeners
    public static String getImageInfo(FeedbackSuggestActivity activity) {
        return activity.imageInfo;
    }

    public static ForegroundColorSpan getCountColorSpan(FeedbackSuggestActivity activity) {
        return activity.countColorSpan;
    }

    public static TextView getCountText(FeedbackSuggestActivity activity) {
        return activity.countText;
    }

    public static void refreshSubmitButton(FeedbackSuggestActivity activity) {
        activity.updateSubmitButtonState();
    }

    public static FeedbackPicAdapter getPicAdapter(FeedbackSuggestActivity activity) {
        return activity.picAdapter;
    }

    /**
     * Returns the stored value so a listener can assign and use it in one expression.
     */
    public static String setImageInfo(FeedbackSuggestActivity activity, String imageInfo) {
        activity.imageInfo = imageInfo;
        return imageInfo;
    }

    /**
     * These extra keys must match those read in initFromIntent, and the name may be "title@tag".
     */
    public static void start(Context context, long catId, String catName, String catDesc) {
        Intent intent = new Intent(context, FeedbackSuggestActivity.class);
        intent.putExtra("category_id", catId);
        intent.putExtra("category_name", catName);
        intent.putExtra("category_desc", catDesc);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_setting_suggest);
        initViews();
        initFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The media picker is a shared singleton. Its state and limit are read and set again on
        // every resume, and the grid is redrawn from it.
        uploadKey = MediaPicker.getInstance().pendingPath;
        uploadCount = MediaPicker.getInstance().pendingStart;
        uploadSize = MediaPicker.getInstance().pendingEnd;
        // Reapplied on each resume because the picker is shared and another screen may change its
        // limit.
        MediaPicker.getInstance().setMaxCount(3);
        picAdapter.notifyDataSetChanged();
    }

    public final void initViews() {
        setBackFinish();
        TitleBarView titleBar = getTitleBar();
        inputEdit = (EditText) findViewById(R.id.et_input);
        countText = (TextView) findViewById(R.id.tv_count);
        titleBar.setTitleLeftPadding(R.drawable.svg_atom_send, R.color.skinning_atom_send_c9_c4_selector);
        titleBar.setTitleRightImageBtnClickListener(this);
        countColorSpan = new ForegroundColorSpan(ImageLoader2.getInstance().getColor(R.color.t1));
        // Resets the picker's selection before the adapter that shows it is created.
        MediaPicker.getInstance().clear();
        picGrid = (NoScrollGridView) findViewById(R.id.gv_pic);
        inputEdit.addTextChangedListener(new FeedbackSuggestTextWatcher(this));
        countText.setText(RtlCompat.buildIntPairSpannable(400, 400, countColorSpan, null));
        // Submit starts off until imageInfo is set.
        titleBar.setTitleRightEnable(false);
        picAdapter = new FeedbackPicAdapter(this);
        // A transparent selector, so a tapped cell shows no highlight.
        picGrid.setSelector(new ColorDrawable(0));
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(new FeedbackSuggestItemClickListener(this));
    }

    public final void initFromIntent() {
        String catName = getIntent().getStringExtra("category_name");
        categoryId = getIntent().getLongExtra("category_id", 0);;
        String catDesc = getIntent().getStringExtra("category_desc");
        if (!TextUtils.isEmpty(catName)) {
            String[] split = catName.split("@");
            // "Idea@ui" gives the title "Idea" and the tag "ui". Plain "Idea" falls back to the
            // tag "suggest".
            if (split.length > 1) {
                categoryTag = split[1];
            } else {
                categoryTag = "suggest";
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
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.titleBarRightImageId) {
            // checkLogin runs first. If it fails, the else branch only shows a toast when
            // imageInfo is empty, so a non-logged-in user with imageInfo set gets no message here.
            if (checkLogin(true) && getTitleBar().getTitleRightImageBtn().isEnabled()) {
                // The button is turned off before the request so a double tap cannot submit twice,
                // and onSubmitFail turns it back on.
                getTitleBar().setTitleRightEnable(false);
                getPresenter().submit(true, categoryId, categoryTag, inputEdit.getText().toString());
                showLoading(getString(R.string.feedback_msg_submiting), true);
            } else {
                if (TextUtils.isEmpty(imageInfo) || imageInfo.length() == 0) {
                    ToastUtil.showToast(R.string.more_feedback_txt_null);
                    return;
                }
            }
        } else if (v.getId() == TitleBarView.rlTitleBarBackId) {
            finish();
        }
    }

    @Override
    public void onSubmitSuccess() {
        showWaiting(false);
        ToastUtil.showToast(R.string.feedback_msg_success);
        finish();
    }

    @Override
    public void onSubmitFail() {
        showWaiting(false);
        ToastUtil.showToast(R.string.feedback_msg_fail);
        // Lets the user retry with the same input.
        getTitleBar().setTitleRightEnable(true);
    }

    @Override
    public FeedbackSuggestPresenter createPresenter() {
        return new ServiceChatSyncPresenter(this);
    }

    public final void updateSubmitButtonState() {
        TitleBarView titleBarView = getTitleBar();
        // Only imageInfo decides whether submit is on. The text and category are not checked.
        titleBarView.setTitleRightEnable(!TextUtils.isEmpty(imageInfo) && imageInfo.length() > 0);
    }

}
