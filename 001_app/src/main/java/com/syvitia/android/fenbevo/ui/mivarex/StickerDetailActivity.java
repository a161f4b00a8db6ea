/*
 * Shows the details of one sticker, looked up through StickerDetailPresenter by an id taken from
 * saved state or the launching Intent, and drives a single action button whose label and enabled
 * state follow the sticker's status flags, source and state. A tap either starts a download and
 * marks the sticker state 3, or asks the task-progress presenter for mission progress, and that
 * presenter's callback opens the mission screen. Download events arrive over EventBus only while
 * the activity is resumed. They move the state to 5 on completion or back to 2 on failure, and
 * each change is passed to StickerDetailPresenter.updateStickerState before the button is redrawn.
 * Thumbnail URLs are built on a background task and handed to the grid adapter on the UI thread.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.adapter.StickerThumbAdapter;
import com.syvitia.android.fenbevo.ui.mivarex.download.StickerDownloader;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.MivaRexPresenter;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.StickerDetailPresenter;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.TaskProgressPresenter;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerDetailActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous listeners and callbacks can pass it where an Activity
     * is required.
     */
    BaseActivity activity;
    ScrollView scrollView;
    StickerDetailInfo sticker;
    NoScrollGridView stickerGrid;
    StickerThumbAdapter stickerAdapter;

    private TextView conditionText;
    private TextView descText;
    private ImageView gifImage;
    private ImageView iconImage;
    private TextView nameText;
    private TextView priceText;

    private TextView downloadingText;
    private TextView optButton;
    private ProgressBar progressBar;

    private Handler mHandler = new Handler();

    private View takeoffTimeLayout;
    /**
     * Second presenter, registered through addPresenter alongside the main one; its callback
     * closes the waiting dialog opened by the button click.
     */
    private TaskProgressPresenter stickerLoader;

    /**
     * Starts empty so the URL loop adds nothing when the sticker has no thumbs; it is reassigned
     * on the background thread.
     */
    String[] thumbs = new String[0];

    /**
     * StrStickerId
     */
    private long stickerId;

    /**
     * set once the sticker has been reloaded after a mission result
     */
    private boolean needsRefresh;

    /**
     * Builds and registers the task-progress presenter first, then returns StickerDetailPresenter
     * as the main presenter; that presenter's load callbacks do nothing.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        stickerLoader = new TaskProgressPresenter(new TaskProgressPresenter.TaskProgressCallback() {
            @Override
            public void onTaskComplete(long stickerId, SKBuiltinString_t[] strList) {
                showWaitingDialog(false);
            }

            @Override
            public void onTaskProgress(int taskType, String taskDetail, String taskState, long stickerId) {
                showWaitingDialog(false);
                // Only task type 2 opens the mission screen for result (request 205), so
                // onActivityResult can reload this sticker when the mission completes; other types
                // open it without a result.
                if (taskType == 2) {
                    StickerMissionActivity.startForResult(activity, taskType, taskDetail, taskState, stickerId);
                } else {
                    StickerMissionActivity.start(activity, taskType, taskDetail, taskState);
                }
            }

            @Override
            public void onTaskError(int error, String message) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(error);
            }
        });
        addPresenter(stickerLoader);
        return new StickerDetailPresenter(new MivaRexPresenter.Callback() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onLoadError(int error, String message) {

            }
        });
    }

    /**
     * @param activity    context
     * @param stickerId   id of the sticker to show
     */
    public static void start(Activity activity, long stickerId) {
        Intent intent = new Intent();
        intent.setClass(activity, StickerDetailActivity.class);
        intent.putExtra("extrs_sticker_id", stickerId);
        // The extra key matches the one read in onCreate and written in onSaveInstanceState.
        activity.startActivityForResult(intent, 210);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_detail);
        activity = this;
        setBackFinish();
        // A saved id takes precedence over the Intent; a missing extra gives id 0.
        if (savedInstanceState != null) {
            stickerId = savedInstanceState.getLong("extrs_sticker_id");
        } else {
            stickerId = getIntent().getLongExtra("extrs_sticker_id", 0);
        }
        // getPresenter() is called and its result discarded before each static
        // StickerDetailPresenter call in this class.
        getPresenter();
        sticker = StickerDetailPresenter.getStickerById(stickerId);

        // When no sticker matches, setup stops before any view is bound, so view fields stay null;
        // onEventMainThread checks sticker for null for this reason.
        if (sticker == null) {
            return;
        }

        stickerGrid = (NoScrollGridView) findViewById(R.id.gv_stickers);
        // The grid cannot take focus, leaving focus to the scroll view, which requests it 300 ms
        // after setup.
        stickerGrid.setFocusable(false);
        stickerGrid.setFocusableInTouchMode(false);
        nameText = (TextView) findViewById(R.id.tv_name);
        conditionText = (TextView) findViewById(R.id.tv_condition);
        priceText = (TextView) findViewById(R.id.tv_price);
        descText = (TextView) findViewById(R.id.tv_desc);
        gifImage = (ImageView) findViewById(R.id.iv_gif);
        downloadingText = (TextView) findViewById(R.id.tv_downloading);
        takeoffTimeLayout = findViewById(R.id.rl_takeofftime);
        optButton = (TextView) findViewById(R.id.tv_opt);
        scrollView = (ScrollView) findViewById(R.id.sv_root);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        optButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 5 is the downloaded state in updateOptButton, so a click then does
                // nothing.
                if (sticker.getState() != 5) {
                    // Flag 1 sends the sticker straight to download; state 3 makes updateOptButton
                    // hide the button and show the progress bar.
                    if(sticker.hasStatusFlag(1L)) {
                        StickerDownloader.startDownload(activity, sticker);
                        sticker.setState(3);
                        getPresenter();
                        StickerDetailPresenter.updateStickerState(sticker.getStickId(), sticker.getState());
                        updateOptButton(sticker);
                    } else if (!sticker.hasStatusFlag(2L)
                            && sticker.getState() == 2) {
                        // Without flag 2 and in state 2, the sticker must be earned through a
                        // mission; thumbInfo is parsed from the remark on first use and then
                        // reused.
                        if(sticker.thumbInfo == null) {
                            sticker.thumbInfo = StickerDetailInfo.parseReserveDecals(sticker.getRemark());
                        }
                        String taskDetail = sticker.thumbInfo.get("taskDetailDepict");
                        // Source maps to task type as 1→2, 2→0 and 3→1, and any other source does
                        // nothing. The waiting dialog opens only when requestTaskProgress returns
                        // true, and every presenter callback closes it.
                        switch (sticker.getSource()) {
                            case 1:
                                if(stickerLoader.requestTaskProgress(activity, sticker, 
                                        2, taskDetail)) {
                                    showProgress2(activity.getString(R.string.msg_waiting), true, true);
                                }
                                break;
                            case 2:
                                if(stickerLoader.requestTaskProgress(activity, sticker, 
                                        0, taskDetail)) {
                                    showProgress2(activity.getString(R.string.msg_waiting), true, true);
                                }
                                break;
                            case 3:
                                if(stickerLoader.requestTaskProgress(activity, sticker, 
                                        1, taskDetail)) {
                                    showProgress2(activity.getString(R.string.msg_waiting), true, true);
                                }
                                break;
                        }
                    } else {
                        // Reached when flag 1 is absent and either flag 2 is set or the state is
                        // not 2, for example flag 2 with state 0.
                        StickerDownloader.startDownload(activity, sticker);
                        sticker.setState(3);
                        getPresenter();
                        StickerDetailPresenter.updateStickerState(sticker.getStickId(), sticker.getState());
                        updateOptButton(sticker);
                    }
                }
            }
        });

        setTitle(sticker.getDisplayName());
        nameText.setText(sticker.getDisplayName());
        if (!TextUtils.isEmpty(sticker.getCondition())) {
            conditionText.setVisibility(View.VISIBLE);
            conditionText.setText(sticker.getCondition());
        }
        if (!TextUtils.isEmpty(sticker.getDesc())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(sticker.getDesc());
        }
        // The price text is hidden first, so a zero price sets the free label but leaves it
        // hidden. A nonzero price is shown with the double as is, for example 1.5 gives "$ 1.5".
        double price = sticker.getPrice();
        priceText.setVisibility(View.GONE);
        if (price == 0) {
            priceText.setText(R.string.sticker_shop_free);
        } else {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText("$ " + sticker.getPrice());
        }
        // Status flag 4 shows the GIF badge.
        if (sticker.hasStatusFlag(4L)) {
            gifImage.setVisibility(View.VISIBLE);
        } else {
            gifImage.setVisibility(View.GONE);
        }

        String limiteTime = sticker.getLimitTime();
        // An empty limit time or "0" hides the take-off time row.
        if (TextUtils.isEmpty(limiteTime) || limiteTime.equals("0")) {
            takeoffTimeLayout.setVisibility(View.GONE);
        } else {
            takeoffTimeLayout.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().displayImage(sticker.getCoverMd5(), iconImage, ImageOptions.getDisplayOptions(true));

        //加载emoji表情
        Task.callInBackground(new Callable() {
            @Override
            public Object call() throws Exception {
                // Each URL is the prefix followed by one comma-separated thumb name, so thumbs
                // "a,b" give two URLs.
                String prefix = sticker.getPcEmojiIconUrlPrefix();
                ArrayList<String> urlList = new ArrayList<>();
                if (sticker.getThumbs() != null) {
                    thumbs = sticker.getThumbs().split(",");
                }
                for (int i = 0; i < thumbs.length; i++) {
                    urlList.add(prefix + thumbs[i]);
                }

                return urlList;
            }
        }).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                // Runs on the UI thread executor because it touches the grid; the result is the
                // list returned by the background callable.
                stickerAdapter = new StickerThumbAdapter(StickerDetailActivity.this, (ArrayList<String>) task.getResult());
                stickerGrid.setAdapter(stickerAdapter);
                stickerAdapter.notifyDataSetChanged();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);

        updateOptButton(sticker);
        // Focus is requested on the scroll view after a 300 ms delay rather than during onCreate.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.requestFocus();
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration in onResume, paired with unregistering in onPause, means download events
        // reach this screen only while it is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extrs_sticker_id", stickerId);
    }

    /**
     * With flag 2 the state picks the display: 3 shows progress, 5 shows a disabled "downloaded"
     * button, and any other state shows an enabled download button. Without flag 2, source 0 gives
     * a disabled download button, and any other source gives an enabled acquire button and ensures
     * the field sticker's thumbInfo is parsed.
     */
    @SuppressWarnings("incomplete-switch")
    private void updateOptButton(StickerDetailInfo sticker) {
        if(sticker.hasStatusFlag(2L)) {
            switch (sticker.getState()) {
                case 3:
                    optButton.setVisibility(View.GONE);
                    downloadingText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    optButton.setText(R.string.sticker_shop_downloaded);
                    optButton.setVisibility(View.VISIBLE);
                    optButton.setEnabled(false);
                    downloadingText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    optButton.setText(R.string.sticker_shop_download);
                    optButton.setVisibility(View.VISIBLE);
                    optButton.setEnabled(true);
                    downloadingText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        } else if (sticker.getSource() == 0) {
            optButton.setText(R.string.sticker_shop_download);
            optButton.setEnabled(false);
        } else {
            optButton.setText(R.string.sticker_btn_acquire);
            optButton.setEnabled(true);
            if(this.sticker.thumbInfo == null) {
                this.sticker.thumbInfo = StickerDetailInfo.parseReserveDecals(this.sticker.getRemark());
            }
        }
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 205 with RESULT_OK is handled; the mission screen sets that result when its
        // task completes. The sticker is then reloaded by id and the button redrawn.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 205) {
                getPresenter();
                sticker = StickerDetailPresenter.getStickerById(stickerId);
                updateOptButton(sticker);
                needsRefresh = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadRequest e) {
        // Ignores events when no sticker was loaded or when the event is not a sticker download.
        if(sticker == null || !StickerDownloader.isStickerTask(e)) {
            return;
        }
        getPresenter();
        switch (e.type) {
            // Type 0 is progress for the matching URL: the button is hidden and the event's
            // fileSize is used as the bar's progress value.
            case 0:
                String dataUrl = e.url;
                if (dataUrl != null && dataUrl.equals(sticker.getUrl())) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    optButton.setVisibility(View.GONE);
                    progressBar.setProgress((int) e.fileSize);
                }
                break;
            case 1:
                String appFtokenUrl = e.url;
                // Type 1 completes the download for the matching URL; state 5 is stored under the
                // stickerId field, and the button is redrawn as downloaded.
                if (!TextUtils.isEmpty(appFtokenUrl) && appFtokenUrl.equals(sticker.getUrl())) {
                    sticker.setState(5);
                    StickerDetailPresenter.updateStickerState(stickerId, sticker.getState());
                    updateOptButton(sticker);
                }
                break;
            case 9:
                String url = e.url;
                if (url != null && url.equals(sticker.getUrl())) {
                    // Type 9 is failure: state 2 is stored and a toast names the sticker. The
                    // button is shown again and redrawn.
                    sticker.setState(2);
                    StickerDetailPresenter.updateStickerState(sticker.getStickId(), sticker.getState());
                    optButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    updateOptButton(sticker);
                    ToastUtil.showToast(getString(R.string.stickers_download_fail_text, sticker.getDisplayName()), 1);
                }
                break;
        }
    }
}
