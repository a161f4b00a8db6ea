package com.syvitia.android.fenbevo.ui.skin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ViewPagerAdapter;
import com.syvitia.android.fenbevo.guide.widget.AdjustImageView;
import com.syvitia.android.fenbevo.model.SkinTheme;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.ScalePageTransformer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.d.skin.listener.SkinLoadListener;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one skin's preview pages and drives a single action button through four states. Apply
 * switches to the skin, download and update fetch it, and in use hides the button. onCreate picks
 * the starting state from the current skin id, the download URL, the local skin file and the
 * version numbers. Clicks either apply the skin or start a DownloadService task. Progress,
 * completion and failure of that task arrive as DownloadRequest events on the main thread through
 * EventBus, which is registered in onCreate and unregistered in onDestroy. A finished download is
 * moved into place and returns the screen to the apply state. A successful apply finishes with
 * RESULT_OK.
 */
public class SkinDetailActivity extends BaseActivity implements View.OnClickListener{

    private ViewPager bannerPager;
    private View applyOkLayout;
    private ArrayList<View> bannerViews = new ArrayList<>();
    private ViewPagerAdapter bannerAdapter;
    private int skinId, skinVersion, newSkinVersion;
    private String downloadUrl, previewJson, skinName;
    private TextView actionButton;
    private ProgressBar progressBar;
    private int currentSkinId;
    /**
     * The states are plain ints compared with ==. state starts at STATE_APPLY and only onCreate, a
     * completed download and nothing else change it.
     */
    private int STATE_APPLY = 1;
    private int STATE_DOWNLOAD = 2;
    private int STATE_UPDATE = 3;
    private int STATE_IN_USE = 4;
    private int state = STATE_APPLY;
    private DisplayImageOptions defaultImageOptions;

    /**
     * 开启
     */
    public static void start(Activity activity, int skinId, String skinName,String downloadUrl, String previewJson,
                                  int skinVersion, int newSkinVersion, int code) {
        Intent intent = new Intent(activity, SkinDetailActivity.class);
        intent.putExtra("skin_id", skinId);
        intent.putExtra("skin_name", skinName);
        intent.putExtra("skin_downurl", downloadUrl);
        intent.putExtra("skin_previewstr", previewJson);
        intent.putExtra("skin_version", skinVersion);
        intent.putExtra("skin_new_version", newSkinVersion);
        // Request code 100 is the value SettingActivity checks before reloading its list. The
        // extra keys must match those read in onCreate.
        activity.startActivityForResult(intent, 100);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults the result to cancelled, so any exit that bypasses finishWithResult or a
        // successful apply leaves the caller's list untouched.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_skin_detail);

        Intent intent = getIntent();
        // A missing id becomes -1, which the apply branch in onClick treats as "no valid id" for
        // the change event.
        skinId = intent.getIntExtra("skin_id", -1);
        skinName = intent.getStringExtra("skin_name");
        downloadUrl = intent.getStringExtra("skin_downurl");
        previewJson = intent.getStringExtra("skin_previewstr");
        skinVersion = intent.getIntExtra("skin_version", 0);
        newSkinVersion = intent.getIntExtra("skin_new_version", 0);
        currentSkinId = SkinHelper.getCurrentSkinId(this);
        setTitle(skinName);
        titleBar.setBackClickListener(this);
        titleBar.setTitleBackBtnImage(R.drawable.skin_ic_titlebar_black_return);
        titleBar.setTitleBarBackgroundResource(0);
        titleBar.setTitleResColor(0xff000000);
        actionButton = (TextView) findViewById(R.id.btn_apply_action);
        actionButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        applyOkLayout = findViewById(R.id.rl_apply_ok);
        bannerPager = (ViewPager) findViewById(R.id.vp_guide);
        try {
            Gson gson = new Gson();
            // An empty URL marks a built-in skin whose preview JSON is an array of drawable ids.
            // Otherwise it is an array of image URLs. A null or unparsable string lands in the
            // catch, keeping only pages added before the failure, possibly none.
            if (TextUtils.isEmpty(downloadUrl)) {
                int[] imgIds = gson.fromJson(previewJson, int[].class);
                for (int imgId: imgIds) {
                    View imageview = LayoutInflater.from(this).inflate(R.layout.skin_detail_img_banner, bannerPager, false);
                    AdjustImageView img = (AdjustImageView) imageview.findViewById(R.id.img_banner_icon);
                    img.setAdjustHeight(true);
                    img.setAdjustMaxSize(true);
                    img.setImageResource(imgId);
                    bannerViews.add(imageview);
                }
            } else {
                String[] imgPaths = gson.fromJson(previewJson, String[].class);
                for (String imgPath: imgPaths) {
                    // The image options are built once, on the first URL, and reused for every
                    // page.
                    if (defaultImageOptions == null) {
                        defaultImageOptions = ImageOptions.createOptions(true, R.drawable.game_default_head, R.drawable.game_default_head);
                    }
                    View imageview = LayoutInflater.from(this).inflate(R.layout.skin_detail_img_banner, bannerPager, false);
                    AdjustImageView img = (AdjustImageView) imageview.findViewById(R.id.img_banner_icon);
                    img.setAdjustHeight(true);
                    img.setAdjustMaxSize(true);
                    ImageLoader.getInstance().displayImage(imgPath, img, defaultImageOptions);
                    bannerViews.add(imageview);
                }
            }
        } catch (Exception e) {
        }
        bannerAdapter = new ViewPagerAdapter(bannerViews);
        bannerPager.setOffscreenPageLimit(3);
        // A negative 80dp margin pulls neighbouring pages into view beside the current one. Three
        // offscreen pages are kept alive on each side.
        bannerPager.setPageMargin(-ScreenUtil.dpToPx(80.0F));
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setPageTransformer(true, new ScalePageTransformer());

        // Worked cases: current id 5 and skin id 5 shows "in use" with the button hidden. An empty
        // URL applies directly. A URL with no local file offers download. A local file with
        // version 2 below new version 3 offers update. Otherwise the installed package is
        // inspected.
        if (currentSkinId == skinId) {
            state = STATE_IN_USE;
            actionButton.setEnabled(false);
            actionButton.setText("");
            actionButton.setVisibility(View.GONE);
            applyOkLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(downloadUrl)) {
            state = STATE_APPLY;
        } else {
            File file = SkinHelper.getDefaultSkinFile(skinId);
            if (!file.exists()) {
                actionButton.setVisibility(View.VISIBLE);
                state = STATE_DOWNLOAD;
                actionButton.setText(R.string.common_download);
            } else {
                if (skinVersion < newSkinVersion) {
                    state = STATE_UPDATE;
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(getResources().getString(R.string.app_update_btn_now));
                } else {
                    PackageInfo packageInfo = SkinHelper.getSkinPackageInfo(this, file);
                    // A null package info counts as version code 0. Any code other than 66 leaves
                    // the state as update, while 66 keeps apply.
                    boolean disable = (packageInfo != null ? packageInfo.versionCode : 0) == 66;
                    if (!disable) {     // 检查是否可用
                        state = STATE_UPDATE;
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(getResources().getString(R.string.app_update_btn_now));
                    }
                }
            }
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The title-bar back button also returns RESULT_OK, so the list reloads just as it does
        // after a system back.
        if (v.getId() == R.id.rl_title_bar_back) {
            finishWithResult();
        } else {
            // Clicks in STATE_IN_USE fall through both branches and do nothing.
            if (state == STATE_APPLY) {
                SkinHelper.switchSkin(this, skinId, downloadListener);
                CoreModuleHolder.getInstance().getPointsManager();
                PointsManager.reportScoreType(10);

                // 保存皮肤版本号
                CoreModuleHolder.getInstance().getSkinModule().updateSkinVersion(skinId, newSkinVersion);

                // 统计事件相关
                String agentId = SkinTheme.getSkinApplyAgentId(skinId);
                if (agentId != null) {
                    IggAgent.getInstance().onEvent(agentId);
                }
                // The change event needs both the previous and the new id. It is skipped when the
                // intent carried no skin id.
                if (skinId != -1) {
                    String changeAgentId = SkinTheme.getSkinChangedAgentId(currentSkinId, skinId);
                    if (changeAgentId != null) {
                        IggAgent.getInstance().onEvent(changeAgentId);
                    }
                }
            } else if (state == STATE_DOWNLOAD || state == STATE_UPDATE) {
                // Type 0 only shows a toast and starts nothing. Types 4 and 5 download at once.
                // Any other type first asks for confirmation, and the dialog's cancel button has
                // no listener.
                int network = DeviceUtil.getNetworkType2(this);
                if (network == 0) {
                    ToastUtil.showToastRes(R.string.notice_tip_txt_network);
                } else if (4 != network && 5 != network) {
                    DialogUtils.createNoticeResDialog(this, R.string.download_pop_txt_nonwifi,
                            R.string.common_download, R.string.btn_cancel,
                            (dialog, which) -> {
                                dialog.dismiss();
                                startDownload();
                            }, null).show();
                } else {
                    startDownload();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller sees RESULT_OK.
        finishWithResult();
        super.onBackPressed();
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void startDownload() {
        // skinId is passed as both trailing task arguments. The completion branch of
        // onEventMainThread later looks for the file at the skin temp path under skinId + ".skin".
        DownloadService.startTask(this, SkinDownloadTask.class, downloadUrl,
                String.valueOf(skinId), String.valueOf(skinId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadRequest request) {
        // Events are filtered by task class and then by URL, so other downloads never touch this
        // screen.
        if (SkinDownloadTask.class.equals(request.taskClass)) {
            String url = request.url;
            switch (request.type) {
                // For type 0 the fileSize field carries a percentage. For example, 42 shows "42%"
                // and sets the bar to 42.
                case 0:
                    if (url != null && url.equals(downloadUrl)) {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        actionButton.setText(String.valueOf(request.fileSize) + "%");
                        progressBar.setProgress((int) request.fileSize);
                    }
                    break;
                // Completion renames the temp file to the default skin file, creating its
                // directory first. The temp file is then deleted, whether the rename left it
                // behind or not.
                case 1:
                    if (!TextUtils.isEmpty(url) && url.equals(downloadUrl)) {
                        try {
                            File skinDir = SkinHelper.getSkinDir(skinId);
                            File skinTempFile = new File(StoragePaths.getSkinTempPath(), skinId + ".skin");
                            if (!skinDir.exists()) {
                                skinDir.mkdirs();
                            }
                            // renameTo reports failure by returning false, not by throwing, so the
                            // flag must be checked.
                            boolean moved = skinTempFile.renameTo(SkinHelper.getDefaultSkinFile(skinId));
                            FileUtils.deleteFileOrDir(skinTempFile, false);
                            // On failure the bar is reset and the label returns to update or
                            // download based on the unchanged state, so the user can retry.
                            if (!moved) {
                                progressBar.setProgress(0);
                                progressBar.setVisibility(View.GONE);
                                actionButton.setText(state == STATE_UPDATE
                                        ? getString(R.string.app_update_btn_now) : getString(R.string.common_download));
                                ToastUtil.showToast(getString(R.string.chat_background_txt_fail), Toast.LENGTH_LONG);
                                break;
                            }

                            // Once the file is in place the button switches to apply, so the next
                            // click goes straight to SkinHelper.switchSkin.
                            state = STATE_APPLY;
                            actionButton.setVisibility(View.VISIBLE);
                            applyOkLayout.setVisibility(View.GONE);
                            actionButton.setText(getResources().getString(R.string.me_skin_btn_preview));
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.GONE);

                            // 保存皮肤版本号
                            CoreModuleHolder.getInstance().getSkinModule().updateSkinVersion(skinId, newSkinVersion);
                        } catch (Exception e) {
                            // 保存皮肤出错
                        }
                    }
                    break;
                // Type 9 only shows a toast. The progress bar and label keep their last values.
                case 9:
                    if (url != null && url.equals(downloadUrl)) {
                        ToastUtil.showToast(getString(R.string.chat_background_txt_fail), Toast.LENGTH_LONG);
                    }
                    break;
            }
        }
    }

    /**
     * This field is set before onCreate runs and is the listener passed to SkinHelper.switchSkin
     * from onClick.
     */
    private SkinLoadListener downloadListener = new SkinLoadListener() {
        @Override
        public void onStart() {
            // Do nothing.
        }

        @Override
        public void onSuccess() {
            // Marks the skin as in use and returns RESULT_OK so SettingActivity reloads its list.
            actionButton.setEnabled(false);
            actionButton.setText(R.string.me_skin_btn_inuse);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure() {
            // Stays on the screen with state still apply, so another click retries the switch.
            ToastUtil.showToastRes(R.string.me_skin_fail_msg, Toast.LENGTH_LONG);
        }
    };
}
