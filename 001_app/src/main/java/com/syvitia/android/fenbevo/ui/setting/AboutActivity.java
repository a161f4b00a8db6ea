/*
 * Shows the About settings screen: the installed version name, a marker for a newer version, a
 * marker for the video tutorial, and rows that open web pages in BrowserWebActivity. Tapping
 * check-version asks the app update module to check and shows a waiting dialog. The
 * VersionCheckPresenter made in createPresenter then calls back onVersionInfo or onError, and both
 * close that dialog. The what's-new and FAQ addresses are formatted with a language id taken from
 * the saved language setting by getLanguageId.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.VersionCheckPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, VersionCheckPresenter.VersionCheckListener {

    private TextView versionView;
    /**
     * New-version marker, set once in onCreate from the update module; INVISIBLE rather than GONE
     * keeps its space in the row layout.
     */
    private ImageView checkVersionNewView;
    /**
     * Tutorial marker, shown only while the feature id 15000500L is enabled; onClick marks that id
     * read.
     */
    private ImageView videoTutorialView;

    @Override
    protected final ActivityPresenter createPresenter() {
        // This activity is passed in both argument positions; it implements VersionCheckListener,
        // which supplies the onVersionInfo and onError callbacks.
        return new VersionCheckPresenter(this, this);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void onVersionInfo(long latestVersionCode, String versionName, int updateType, String downloadUrl, String updateDescription, long size) {
        showWaitingDialog(false);
        // Only the up-to-date case gets a toast: installed 120 and latest 120 shows it, but
        // installed 120 and latest 125 shows nothing here. The other update fields are not used.
        if (AppUtil.getVersionCode(this) >= latestVersionCode) {
            ToastUtil.showToastResWithDuration(R.string.setting_about_txt_update, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onError(int error, String errorDesc) {
        showWaitingDialog(false);
        // The error description from the presenter is shown as-is; the error code is ignored.
        ToastUtil.showText(errorDesc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setBackFinish();

        setTitle(R.string.me_btn_about);
        setBackFinish();
        versionView = (TextView) findViewById(R.id.tv_version);
        // The version name is wrapped with an RTL mark so it renders in the right direction under
        // right-to-left layouts.
        versionView.setText(com.android.igg.rtl.RtlHelper.withRtlMark(AppUtil.getVersionName(this)));
        checkVersionNewView = (ImageView) findViewById(R.id.iv_checkversionnew);
        videoTutorialView = (ImageView) findViewById(R.id.iv_video_tutorial);

        if (CoreModuleHolder.getInstance().getAppUpdateModule().hasNewVersion()) {
            checkVersionNewView.setVisibility(View.VISIBLE);
        } else {
            checkVersionNewView.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.rl_checkversion).setOnClickListener(this);
        findViewById(R.id.rl_introduce).setOnClickListener(this);
        findViewById(R.id.rl_faq).setOnClickListener(this);
        findViewById(R.id.tv_service_terms).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.rl_video_tutorial).setOnClickListener(this);

        //教程视频红点
        getPresenter();
        // Same feature id as the one marked read in onClick, so the marker state here matches what
        // a tap would recompute.
        if (VersionCheckPresenter.isFeatureEnabled(15000500L)) {
            videoTutorialView.setVisibility(View.VISIBLE);
        } else {
            videoTutorialView.setVisibility(View.GONE);
        }
    }

    private String getLanguageId() {
        // The saved language is matched against language_key, and the id at the same index in
        // af_language_iggid is returned; both arrays must be ordered alike. An empty or unknown
        // setting leaves index 0, so the first id is used.
        String language = MingleConfig.getInstance().getString("language", "");
        String[] language_key = getResources().getStringArray(R.array.language_key);
        String[] language_id = getResources().getStringArray(R.array.af_language_iggid);
        int index = 0;
        for (int i = 0; i < language_key.length; i++) {
            if (language_key[i].equals(language)) {
                index = i;
                break;
            }
        }
        return language_id[index];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_checkversion:
                // Checks only for a logged-in user; the waiting dialog stays open until a
                // presenter callback closes it.
                if (checkLogin(true)) {
                    showWaitingDialog(true);
                    CoreModuleHolder.getInstance().getAppUpdateModule().checkAppUpdate(true);
                }
                break;
            case R.id.rl_introduce:
                // getLanguageId supplies the format argument, so the page follows the app's
                // language setting.
                BrowserWebActivity.start(this, getString(R.string.setting_txt_whats_new), getString(R.string.whatsnew_url, getLanguageId()), true, false);
                break;
            case R.id.tv_service_terms:
                BrowserWebActivity.start(this, getString(R.string.setting_txt_service_terms_title), "http://www.chatapp.example/rule/terms_of_service.php", true, false);
                break;
            case R.id.tv_privacy:
                BrowserWebActivity.start(this, getString(R.string.regist_privacy_policy_title), "http://www.chatapp.example/rule/privacy_policy.php", true, false);
                break;
            case R.id.rl_faq:
                BrowserWebActivity.start(this, getString(R.string.setting_txt_faq), getString(R.string.faq_url, getLanguageId()), true, false);
                break;
            case R.id.rl_video_tutorial:
                // The analytics event is sent on every tap, whether or not the marker is showing.
                IGGAgent.getInstance().onEvent("04010063");
                // 0 is View.VISIBLE. Only while the marker shows is the feature marked read and
                // its visibility recomputed, so the marker can hide before the browser opens.
                if (0 == videoTutorialView.getVisibility()) {
                    CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(15000500L);
                    getPresenter();
                    if (VersionCheckPresenter.isFeatureEnabled(15000500L)) {
                        videoTutorialView.setVisibility(View.VISIBLE);
                    } else {
                        videoTutorialView.setVisibility(View.GONE);
                    }
                }
                BrowserWebActivity.start(this, getString(R.string.me_about_txt_tutorial), "http://www.chatapp.example/m/video.php", true, false);
                break;
            default:
                break;
        }
    }
}
