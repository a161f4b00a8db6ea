/*
 * Shows one sticker-acquisition mission: its detail text, its state string, and a two-digit
 * progress number parsed from that state. An entry button is labelled and handled by mission type.
 * Type 1 opens friend suggestions unless the account is blacklisted, and type 2 reports progress
 * for the sticker through TaskProgressPresenter. When the presenter reports the task complete, the
 * screen returns RESULT_OK and closes, which the detail screen handles for request 205. Detail,
 * state, type and sticker id come from the Intent on first creation and from saved state
 * afterwards.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.TaskProgressPresenter;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

public class StickerMissionActivity extends BaseActivity implements View.OnClickListener {

    private TextView detailText;
    private String detail;
    private TextView entryButton;
    private TextView highNumText;
    private TextView lowNumText;
    private TextView stateText;
    private String state;
    private TextView titleText;
    private int missionType;

    /**
     * StrStickerId
     */
    private long stickerId;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Completion sets RESULT_OK and closes the screen, errors show a toast, and progress
        // callbacks are ignored.
        return new TaskProgressPresenter(new TaskProgressPresenter.TaskProgressCallback() {
            @Override
            public void onTaskComplete(long stickerId, SKBuiltinString_t[] strList) {
                showWaitingDialog(false);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskProgress(int taskType, String taskDetail, String taskState, long stickerId) {
                // do nothing
            }

            @Override
            public void onTaskError(int error, String message) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(error);
            }
        });
    }

    /**
     * Passes no sticker id and expects no result, so stickerId reads 0 here and a type-2 click
     * only logs an error.
     */
    public static void start(Activity activity, int taskType, String taskDetail, String taskState) {
        Intent intent = new Intent();
        intent.setClass(activity, StickerMissionActivity.class);
        intent.putExtra("type", taskType);
        intent.putExtra("detail", taskDetail);
        intent.putExtra("state", taskState);
        activity.startActivity(intent);
    }

    /**
     * Adds the sticker id and uses request code 205, which the detail screen checks in
     * onActivityResult.
     */
    public static void startForResult(Activity activity, int taskType, String taskDetail, String taskState,
                                      long stickerId) {
        Intent intent = new Intent();
        intent.setClass(activity, StickerMissionActivity.class);
        intent.putExtra("type", taskType);
        intent.putExtra("detail", taskDetail);
        intent.putExtra("state", taskState);
        intent.putExtra("id", stickerId);
        activity.startActivityForResult(intent, 205);
    }

    /**
     * Writes the same four keys as the single-bundle overload but does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("detail", detail);
        outState.putString("state", state);
        outState.putInt("type", missionType);
        outState.putLong("id", stickerId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detail", detail);
        outState.putString("state", state);
        outState.putInt("type", missionType);
        outState.putLong("id", stickerId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_mission);
        // On first creation values come from the Intent, with type and id defaulting to 0; after
        // recreation they come from the saved bundle.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            detail = intent.getStringExtra("detail");
            state = intent.getStringExtra("state");
            missionType = intent.getIntExtra("type", 0);
            stickerId = intent.getLongExtra("id", 0);
        } else {
            detail = savedInstanceState.getString("detail");
            state = savedInstanceState.getString("state");
            missionType = savedInstanceState.getInt("type", 0);
            stickerId = savedInstanceState.getLong("id", 0);
        }

        titleText = (TextView) findViewById(R.id.tv_mission_title);
        detailText = (TextView) findViewById(R.id.tv_mission_detail);
        highNumText = (TextView) findViewById(R.id.tv_num_high);
        lowNumText = (TextView) findViewById(R.id.tv_num_low);
        stateText = (TextView) findViewById(R.id.tv_mission_state);
        entryButton = (TextView) findViewById(R.id.tv_mission_entry);
        detailText.setText(detail);
        stateText.setText(state);
        titleText.setText(R.string.sticker_txt_acquire_title);
        // The number is capped at 99 and split into tens and ones, so 45 shows "4" and "5", and
        // 150 shows "9" and "9".
        int num = parseProgress(state);
        if (num > 99) {
            num = 99;
        }
        highNumText.setText(String.valueOf(num / 10));
        lowNumText.setText(String.valueOf(num % 10));
        entryButton.setOnClickListener(this);
        // Only types 0, 1 and 2 get a label here; any other type keeps the layout's text.
        if (missionType == 1) {
            entryButton.setText(R.string.add_btn_addfriendone);
        } else if (missionType == 0) {
            entryButton.setText(R.string.add_btn_user_invite);
        } else if (missionType == 2) {
            entryButton.setText(R.string.setting_txt_score);
        }
        setBackFinish();
        setTitle(R.string.sticker_btn_acquire);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mission_entry:
                if (missionType == 1) {

                    getPresenter();
                    // A blacklisted account gets a toast and stays on this screen; otherwise
                    // friend suggestions open and this screen closes.
                    if (CoreModuleHolder.getInstance().getAccountInfo().isBlackListed()) {
                        ToastUtil.showToastRes(R.string.blacklist_err_user);
                        return;
                    }
                    FriendSuggestionsActivity.start(this);
                    finish();

                } else if (missionType == 2) {

                    // The dialog is shown before reporting and closed here when the id is 0 or
                    // reportTaskProgress returns false; otherwise a presenter callback closes it.
                    showWaitingDialog(true);
                    getPresenter();
                    if (stickerId != 0) {
                        // The sticker is rebuilt from the core sticker module's info for this id
                        // before it is reported.
                        StickerDetailInfo sticker = new StickerDetailInfo(
                                CoreModuleHolder.getInstance().getStickerModule().getStickerInfo(stickerId));
                        if (!((TaskProgressPresenter) getPresenter()).reportTaskProgress(sticker)) {
                            showWaitingDialog(false);
                        }
                    } else {
                        LogUtils.e("stickerId error!");
                        showWaitingDialog(false);
                    }

                }
                break;
        }
    }

    /**
     * Takes the text between the last ':' and the last '/', so "Invited:3/5" gives 3. It returns 0
     * when there is no ':', when the '/' is not after it, or when ValueUtils.parseInt throws.
     */
    private static int parseProgress(String progress) {
        int result = 0;
        int left = progress.lastIndexOf(":");
        if (left != -1) {
            int right = progress.lastIndexOf("/");
            if (right > left) {
                String temp = progress.substring(left + 1, right);
                try {
                    result = ValueUtils.parseInt(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
