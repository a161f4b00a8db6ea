/*
 * Turns away a blacklisted account with a toast and closes, before passing the launch intent to
 * MomentFromExtShare with the UNION affiliation type.
 */
package com.syvitia.android.fenbevo.ui.sns.add;

import android.os.Bundle;

import com.syvitia.android.fenbevo.model.MomentFromExtShare;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.pelvobex.appres.base.BaseActivity;

import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreProvider;

/**
 * 发表动态
 */
public class MomentSendActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_select_group);

        if (isUserBlacklisted()) {
            ToastUtil.show(R.string.blacklist_err_user);
            finish();
            // The return stops a blacklisted user's intent from being forwarded.
            return;
        }

        MomentFromExtShare.startMomentFromExtShare(this, getIntent(), SnsAddAffiliationType.UNION);
    }

    /**
     * 是否在黑名单
     */
    public final boolean isUserBlacklisted() {
        boolean isBlack = false;
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // With no account info the user counts as not blacklisted, so the post flow goes on.
        if (accountInfo != null) {
            isBlack = accountInfo.isBlackListed();
        }
        return isBlack;
    }
}
