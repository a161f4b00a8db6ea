/*
 * Shows the account settings menu with five rows (account, settings, feedback, rating, about),
 * each carrying a red dot. The dots start hidden, and refreshRedDots recomputes them from
 * RewardPresenter's binding checks on every resume, after the account status is read, and after a
 * tapped row deletes its binding. The status text says verified only when a bind email exists and
 * no pending email is waiting. Tapping a row opens its screen or a store page, and a successful
 * result from a started activity rereads the account status.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.setting.presenter.RewardPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.system.MingleConfig;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One red dot per row; onCreate hides them all and refreshRedDots decides which to show.
     */
    private View newAccountDot;
    private View newSettingDot;
    private View newFeedbackDot;
    private View newScoreDot;
    private View newAboutDot;
    private TextView accountStatusView;

    public static void start(final Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        setBackFinish();
        setTitle(R.string.me_title_accountset);
        newAccountDot = findViewById(R.id.iv_account_new);
        accountStatusView = (TextView) findViewById(R.id.tv_account_status);

        newSettingDot = findViewById(R.id.iv_setting_new);
        newFeedbackDot = findViewById(R.id.iv_feedback_new);
        newScoreDot = findViewById(R.id.iv_score_new);
        newAboutDot = findViewById(R.id.iv_about_new);

        // Every dot stays hidden until refreshRedDots decides; refreshAccountStatus below and
        // onResume both recompute them.
        newAccountDot.setVisibility(View.GONE);
        newSettingDot.setVisibility(View.GONE);
        newFeedbackDot.setVisibility(View.GONE);
        newScoreDot.setVisibility(View.GONE);
        newAboutDot.setVisibility(View.GONE);

        findViewById(R.id.rl_account).setOnClickListener(this);
        findViewById(R.id.rl_setting).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_score).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);

        refreshAccountStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRedDots();
    }

    /**
     * Verified means a bound email with no pending email, so a bound address with a pending change
     * still reads as not verified. With no AccountInfo, the status text and the dots are left
     * unchanged.
     */
    private void refreshAccountStatus() {
        AccountInfo accountInfo = RewardPresenter.getAccountInfo();
        if (accountInfo != null) {
            if (!TextUtils.isEmpty (accountInfo.getBindEmail()) && TextUtils.isEmpty (accountInfo.getPendingEmail())) {
                accountStatusView.setText(R.string.accountverify_txt_alreadyverify);
            } else {
                accountStatusView.setText(R.string.accountverify_txt_noverify);
            }
            refreshRedDots();
        }
    }

    /**
     * Each dot follows one binding check: settings follows the FRIEND_DRAVAVIK_IDS group, feedback
     * follows 1008, account follows the UNION_DRAVAVIK_IDS group and rating follows 1009. The
     * about dot shows when an app update is needed while app_update_show_red_point (default true)
     * is set, or whenever 15000500 is bound.
     */
    private void refreshRedDots() {
        if (RewardPresenter.isGamesBound(DravavikManager.FRIEND_DRAVAVIK_IDS)) {
            newSettingDot.setVisibility(View.VISIBLE);
        } else {
            newSettingDot.setVisibility(View.GONE);
        }
        if (RewardPresenter.isGameBound(1008L)) {
            newFeedbackDot.setVisibility(View.VISIBLE);
        } else {
            newFeedbackDot.setVisibility(View.GONE);
        }
        if (RewardPresenter.isGamesBound(DravavikManager.UNION_DRAVAVIK_IDS)) {
            newAccountDot.setVisibility(View.VISIBLE);
        } else {
            newAccountDot.setVisibility(View.GONE);
        }
        if (RewardPresenter.isGameBound(1009L)) {
            newScoreDot.setVisibility(View.VISIBLE);
        } else {
            newScoreDot.setVisibility(View.GONE);
        }
        boolean needsUpdate = ((RewardPresenter) getPresenter()).needAppUpdate();
        boolean audioReward = RewardPresenter.isGameBound(15000500L);
        boolean mShowAppUpdateRedPoint = MingleConfig.getInstance().getBoolean("app_update_show_red_point", true);
        // Example: needsUpdate true with the flag false keeps the dot hidden unless 15000500 is
        // bound.
        if ((needsUpdate && mShowAppUpdateRedPoint) || audioReward) {
            newAboutDot.setVisibility(View.VISIBLE);
        } else {
            newAboutDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // No callback is passed; this screen uses RewardPresenter's static checks and
        // needAppUpdate.
        return new RewardPresenter(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 账号
            case R.id.rl_account: {
                // A visible dot leads to deleting binding 1003, then refreshRedDots recomputes all
                // dots before the account screen opens; the other rows do the same with 1007, 1008
                // and 1009.
                if (newAccountDot.getVisibility() == View.VISIBLE) {
                    RewardPresenter.deleteBind(1003L);
                    refreshRedDots();
                }
                AccountSettingActivity.start(this);
                IGGAgent.getInstance().onEvent("04010016");
                break;
            }
            // 设置
            case R.id.rl_setting: {
                if (newSettingDot.getVisibility() == View.VISIBLE) {
                    RewardPresenter.deleteBind(1007L);
                    refreshRedDots();
                }
                SettingActivity.start(this);
                break;
            }
            // 意见反馈
            case R.id.rl_feedback: {
                if (newFeedbackDot.getVisibility() == View.VISIBLE) {
                    RewardPresenter.deleteBind(1008L);
                    refreshRedDots();
                }
                FeedbackSettingActivity.start(this);
                break;
            }
            // 打分
            case R.id.rl_score: {
                if (newScoreDot.getVisibility() == View.VISIBLE) {
                    RewardPresenter.deleteBind(1009L);
                    refreshRedDots();
                }
                String clientInfo = MingleConfig.getInstance().getClientInfo();
                // Client info "amaz", in any letter case, opens the Amazon store; any other value
                // opens the default market.
                if ("amaz".equalsIgnoreCase(clientInfo)) {
                    ClipboardUtils.openAmazonStore(MySettingActivity.this);
                } else {
                    ClipboardUtils.openMarket(MySettingActivity.this);
                }
                break;
            }
            // 关于
            case R.id.rl_about: {
                AboutActivity.start(this);
                // After About opens, the flag is stored as false when an update is needed, so
                // returning here drops the update reason for the about dot. Otherwise it is stored
                // as true, so a later update can show the dot again.
                MingleConfig instance = MingleConfig.getInstance();
                boolean needsUpdate = ((RewardPresenter) getPresenter()).needAppUpdate();
                if (needsUpdate) {
                    instance.putBoolean2("app_update_show_red_point", false);
                    instance.commit();
                } else {
                    instance.putBoolean2("app_update_show_red_point", true);
                    instance.commit();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result refreshes the account status, which also refreshes the dots
        // when AccountInfo exists.
        if (resultCode == RESULT_OK) {
            refreshAccountStatus();
        }
    }
}
