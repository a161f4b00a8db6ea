/*
 * Full-screen pager for browsing the image messages of one chat, opened at a given message.
 * onCreate reads the chat and message ids, onCreateView starts a background load of the image
 * list, and setupAdapter then sizes the per-page state arrays and selects the starting page. Each
 * page's original image can be fetched on demand: downloadOriginalImage either copies an already
 * cached file or downloads it through the image loader. The callbacks map the URL back to pages
 * with findPositionsByUrl and update downloadStates and the download label. The numbered helper
 * classes in this package read and write the package-private fields directly.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.adapter.ChatPhotoPagerAdapter;
import com.syvitia.android.fenbevo.ui.chat.helper.ImageLoadHelper;
import com.syvitia.android.fenbevo.ui.common.BottomOptionDialog;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.DownloadFlags;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.HackyViewPager;

public class ChatPhotoBrowseFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    static final String TAG = "ChatPhotoBrowseFragment";

    /**
     * Lets the host react when the browser closes. The flag passed is resultChanged.
     */
    public interface DismissListener {
        void onClose(boolean isResultChanged);
    }

    /**
     * Set by the host. close calls it after committing the removal, and nothing is called when
     * close finds no activity.
     */
    public DismissListener dismissListener;

    private View view;
    private HackyViewPager viewPager; //照片ViewPager
    private TextView  countText;      //当前照片计数文本
    private ImageView operateButton;   //操作按钮
    /**
     * Package-private so the progress and copy-result classes can change its text and visibility
     * directly. It is the only view they touch.
     */
    TextView downloadText;   //下载按钮
    String friendName;        //好友Id
    String groupId;           //群组Id
    String strClientMsgId;     //当前选中的图片消息ClientMsgId

    /**
     * Written only by the adapter's setChromeVisible and passed on to DismissListener.onClose.
     */
    private boolean resultChanged; //判断是否编辑了信息 用于是否需要更新页面
    /**
     * Null until ChatPhotoBrowseFragment$1 assigns it from its background load. It is emptied
     * whenever the hidden state changes.
     */
    ArrayList<ChatMsg> msgList;               //聊天图片消息列表
    private ChatPhotoPagerAdapter photoAdapter;   //图片Pager适配器
    private final int initialMode = 1; //初始化模式
    private boolean isLoaded = false; //界面是否初始化
    Context mContext;
    boolean isGroup = false;               //是否群聊
    private int screenWidth;  //屏幕宽度
    private int screenHeight; //屏幕高度
    /**
     * Set to msgList.size() in setupAdapter, where it also sizes the three state arrays. The
     * counter text shows it as the total.
     */
    private int count = 1;           //查看图片的总张数
    /**
     * Zero-based. It stays -1 if no message matches strClientMsgId, in which case the download
     * handlers never treat any page as current.
     */
    int currentPosition = -1;      //当前图片的位置
    /**
     * Set only by setItemProgress, and always to 3. updateDownloadHint shows the full-image button
     * for a page in that state.
     */
    private int[] displayStates;      //显示状态
    /**
     * Shared with the adapter through getItemState and setItemState, and with the helper classes.
     * It stays null until setupAdapter has run.
     */
    int[] downloadStates;     //下载状态：0-默认，1-下载中，2-失败，3-已完成
    /**
     * Stored in seconds, since onLoadingStarted divides the millisecond clock by 1000. Passed with
     * every download report.
     */
    private long[] downloadStartTimes;  //下载开始时间，统计下载时间使用

    boolean fromCollect;     //是否从图片收藏进来
    ChatMsg chatMsg;

    /**
     * Created together with the fragment, so it posts to the looper of the thread that built it.
     * It carries the delayed copy result and the delayed margin update.
     */
    Handler mHandler = new Handler();

    public ChatPhotoBrowseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reused later for dialog strings and the media-store insert after a save.
        mContext = AppUtil.getAppContext(getActivity());
        resultChanged = false;

        // Without saved state the same keys are read from the arguments. That bundle must then carry
        // "friendName", "groupId" (group chats only), "clientMsgId" and "from_collect".
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        friendName = savedInstanceState.getString("friendName");
        groupId = savedInstanceState.getString("groupId");
        strClientMsgId = savedInstanceState.getString("clientMsgId");

        fromCollect = savedInstanceState.getBoolean("from_collect");
        // The conversation key for the lookup is the group id when present, else the friend name.
        // The result may be null, and ChatPhotoBrowseFragment$1 then loads the whole image list
        // instead of a single message.
        chatMsg = CoreModuleHolder.getInstance().getChatModule().getChatMsgManager().getMsgByClientId(groupId != null ? groupId : friendName, strClientMsgId);
        // Group mode depends only on whether a group id was supplied.
        isGroup = groupId != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        view = inflater.inflate(R.layout.fragment_chat_photo_browse, null);

        viewPager = (HackyViewPager) view.findViewById(R.id.view_pager_photo);
        countText = (TextView) view.findViewById(R.id.tv_count);
        operateButton = (ImageView) view.findViewById(R.id.btn_photo_operate);
        downloadText = (TextView) view.findViewById(R.id.chat_photo_downimg_txt);

        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();

        operateButton.setOnClickListener(this);
        downloadText.setOnClickListener(this);
        view.findViewById(R.id.root_view).setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);

        //后台加载图片消息列表
        bolts.Task.callInBackground(new ChatPhotoBrowseFragment$1(this));

        // The view is returned before the list has loaded. The pager stays empty until
        // ChatPhotoBrowseFragment$1 calls setupAdapter.
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the ids that are set are stored. On restore, onCreate decides isGroup from the same
        // null test, so the mode comes back unchanged.
        if (groupId != null) {
            outState.putString("groupId", groupId);
        }
        if (friendName != null) {
            outState.putString("friendName", friendName);
        }
        outState.putString("clientMsgId", strClientMsgId);
        outState.putBoolean("from_collect", fromCollect);

        super.onSaveInstanceState(outState);
    }

    /**
     * 修改顶部视图FrameLayout的topMargin，使其避开状态栏
     */
    void adjustTopMargin() {
        // Mode 4 is passed as it stands. The frame's margin is only changed when this call returns
        // true.
        boolean need = ViewUtil.applyStatusBarMode(getSafeActivity(), 4);
        if (need) {
            View frameLayout = getSafeActivity().findViewById(R.id.frame_chat);
            if (frameLayout != null) {
                ViewGroup.MarginLayoutParams buttonbarParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
                int statusHeight = ScreenUtil.getStatusBarHeight();
                // A measured status bar height of 0 falls back to the statusbar_view_height
                // dimension.
                if (statusHeight == 0)
                    statusHeight = getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height);
                // Edits the frame's current layout params object in place.
                buttonbarParams.topMargin = statusHeight;
            }
        }
    }

    /**
     * 设置适配器数据，需要在ViewPager的setAdapter调用之前调用
     */
    protected void setupAdapter() {
        // Returns early when the background load produced no list, leaving all state arrays null.
        if (msgList != null) {
            count = msgList.size();
        } else {
            return;
        }

        //初始化显示状态内容
        displayStates = new int[count];
        downloadStates = new int[count];
        downloadStartTimes = new long[count];

        //设置原始图片下载状态
        if (msgList != null) {
            for (int i = 0; i < count; i++) {
                ChatMsg msg = msgList.get(i);
                //阅后即焚图片不需要显示
                if (msg.getSecret()) {
                    downloadStates[i] = 3;
                } else {
                    String orgUrl = msg.getOrgImg();
                    String orgPath = msg.getFilePath();
                    if (TextUtils.isEmpty(orgUrl)) {
                        downloadStates[i] = 3;
                    } else if (ChatMsgHelper.isOldProtocol(msg) || TextUtils.isEmpty(orgPath) ||
                            orgPath.startsWith("http://") || !FileUtils.existsByPath(orgPath)) {

                        // Reached for old-protocol messages, or when the message's own file path
                        // is empty, remote or missing. Then only a saved copy at
                        // getOriginalImagePath counts as downloaded.
                        String orgPathN = getOriginalImagePath(msg);
                        // Without a saved copy the page stays at 0, so the original can still be
                        // requested.
                        if (orgPathN != null && FileUtils.existsByPath(orgPathN)) {
                            downloadStates[i] = 3;
                            // With the saved copy present, the loader's disk-cache entry for the
                            // message's original URL is removed.
                            ImageLoader.getInstance().getDiskCache().remove(orgUrl);
                        }

                    } else {
                        // A new-protocol message whose own file path is an existing local file
                        // already has its original.
                        downloadStates[i] = 3;
                    }
                }
            }
        }

        //根据消息ClientMsgId获取当前图片的位置
        int pos = 0;
        // Ids are compared ignoring case. If none matches, currentPosition stays -1, the pager
        // opens at page 0 and the counter text is not set here.
        for (ChatMsg msg : msgList) {
            if (strClientMsgId.equalsIgnoreCase(msg.getClientMsgID())) {
                currentPosition = pos;
                break;
            }
            pos++;
        }
        photoAdapter = new ChatPhotoPagerAdapter(getSafeActivity(), count, msgList);
        // The adapter receives the fragment's pathCache map and listener, so its state reads and
        // writes go straight to downloadStates.
        photoAdapter.failReasons = pathCache;
        photoAdapter.listener = adapterListener;

        viewPager.setAdapter(photoAdapter);
        // For example, a match at index 2 of 5 messages selects page 2 and shows 3/5.
        if (currentPosition != -1) {
            viewPager.setCurrentItem(currentPosition);
            photoAdapter.currentPosition = currentPosition;
            countText.setText(String.format("%s/%s", currentPosition + 1, count));
        }
        //仅一张照片时，也需要进行界面初始化
        if (count == 1) {     //第一次只有一张时
            // onPageSelected is called directly, so the counter, download hint and operate button are set up
            // even without a page-change callback.
            onPageSelected(0);
        }
    }

    /**
     * Handed to the adapter as failReasons. The fragment itself never reads it.
     */
    private Map<String, String> pathCache = new android.support.v4.util.ArrayMap<>();

    /**
     * Callbacks through which the adapter reaches the fragment's state arrays, download label and
     * close.
     */
    ChatPhotoPagerAdapter.PhotoPagerListener adapterListener = new ChatPhotoPagerAdapter.PhotoPagerListener() {

        @Override
        public final void setChromeVisible(boolean start, boolean visible) {
            // The visibility flag is kept as the result flag for DismissListener. A start value of
            // true also closes the browser.
            resultChanged = visible;
            if (start) {
                close();
            }
        }

        @Override
        public final int getItemState(int position) {
            // Positions past the end of the array report 0. The array exists by now, because the
            // adapter is created in setupAdapter after it.
            if (position >= downloadStates.length) {
                return 0;
            }
            return downloadStates[position];
        }

        @Override
        public final void setItemState(int position, int state) {
            downloadStates[position] = state;
        }

        @Override
        public final void onOriginalAvailable(int position) {
            // Goes through downloadOriginalImage, which ignores pages that are already downloading
            // or done.
            downloadOriginalImage(position);
        }

        @Override
        public final void setDownloadButton(int visibility, int resId) {
            downloadText.setVisibility(visibility);
            // A resId of 0 changes only the visibility and keeps the current text.
            if (resId != 0) {
                downloadText.setText(resId);
            }
        }

        @Override
        public final void setItemProgress(int position, int p) {
            // The progress value is not used. The page is only marked 3 in displayStates, which
            // later lets updateDownloadHint offer the full-image button.
            displayStates[position] = 3;
        }
    };

    /**
     * If the fragment is no longer attached to an activity, this returns without notifying anyone.
     * Otherwise the removal is committed with state loss allowed, so it does not throw after the
     * state was saved. The status bar update and the listener call still run when isRemoving() skips the
     * removal.
     */
    public final void close() {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }

        if (activity != null && !isRemoving()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
        updateStatusBar();

        if (dismissListener != null) {
            dismissListener.onClose(resultChanged);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * 当前显示图片位置切换
     */
    @Override
    public final void onPageSelected(int position) {
        // Page events are ignored until the list has loaded. Positions are zero-based, so page 0
        // of 4 shows 1/4.
        if (msgList != null) {
            currentPosition = position;
            photoAdapter.currentPosition = currentPosition;
            countText.setText(String.format("%s/%s", position + 1, count));
            // Can start a new download straight away when the selected page had failed and the
            // device is online.
            updateDownloadHint(currentPosition);
            operateButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 下载原始图片
     */
    private void downloadOriginalImage(final int position) {
        // Returns when called before setupAdapter, for example a tap on the download label while
        // the list is still loading.
        if (downloadStates == null) {
            return;
        }
        // Only states 0 and 2 go on. A tap during a download or after completion does nothing,
        // while a failed page may retry.
        if (downloadStates[position] == 1 ||
                downloadStates[position] == 3) {
            return;
        }

        LogUtils.debug(TAG, "downOriginalImage_position:" + position);

        ChatMsg msg = msgList.get(position);
        final String forwardUrl = msg.getOrgImg();
        final String originalUrl = getMediaUrl(msg);

        // Both the message's original URL from getOrgImg and the media URL from getMediaUrl must
        // be non-empty. Otherwise there is nothing to fetch and the label is hidden for the
        // current page.
        if (TextUtils.isEmpty(forwardUrl) || TextUtils.isEmpty(originalUrl)) {
            if (position == currentPosition) {
                downloadText.setVisibility(View.GONE);
            }
            return;
        }
        // Each storage check that fails resets the page to state 0 and clears any downloading flag
        // for the URL, so a later tap can start again.
        if (!DeviceUtil.isSDcardEnabel()) {
            ToastUtil.show(R.string.msg_unmounted_sd);
            DownloadFlags.clearDownloadingFlag(forwardUrl);
            downloadStates[position] = 0;
            return;
        }
        if (!DeviceUtil.isSdCardSpaceEnough(500)) {
            ToastUtil.show(R.string.msg_sdcard_no_space);
            DownloadFlags.clearDownloadingFlag(forwardUrl);
            downloadStates[position] = 0;
            return;
        }
        if (!FileUtils.existsByPath(FileStorage.getPelvoBexDir())) {
            ToastUtil.show(R.string.link_sd_damage_add_txt);
            DownloadFlags.clearDownloadingFlag(forwardUrl);
            downloadStates[position] = 0;
            return;
        }
        // When both URLs are equal, no network request is made; ChatPhotoBrowseFragment$5 copies
        // the loader's cached file instead.
        if (originalUrl.equals(forwardUrl)) { //如果原图和显示图一致
            //手动拷贝
            if (position == currentPosition) {
                downloadText.setVisibility(View.VISIBLE);
                downloadText.setText(R.string.profile_msg_downloading);
            }
            // As in the download branch below, the state is set to 1 here.
            // ChatPhotoBrowseFragment$5$1 sets it to 2 or 3 when the copy ends.
            downloadStates[position] = 1;
            bolts.Task.callInBackground(new ChatPhotoBrowseFragment$5(this, Integer.valueOf(position)));
        } else {
            //显示加载状态
            if (position == currentPosition) {
                downloadText.setVisibility(View.VISIBLE);
                downloadText.setText(R.string.profile_msg_downloading);
            }
            downloadStates[position] = 1;
            // Requested at screen size with ImageScaleType.NONE, so the decoded bitmap is not
            // scaled.
            DisplayImageOptions options = ImageOptions.create(true, ImageScaleType.NONE);
            ImageSize imageSize = new ImageSize(screenWidth, screenHeight);
            // Several messages can share one URL, so each callback applies its result to every
            // position that findPositionsByUrl returns.
            ImageLoadingListener listener = new ImageLoadingListener() {
                @Override
                public final void onLoadingStarted(String imageUri, View view) {
                    DownloadFlags.markDownloading(imageUri);
                    int[] positions = findPositionsByUrl(imageUri);
                    if (positions != null) {
                        for (int i = 0; i < positions.length; i++) {
                            int pos = positions[i];
                            LogUtils.debug(TAG, "downOriginalImage_onLoadingStarted_position:" + pos);

                            //显示加载状态
                            if (pos == currentPosition && downloadStates[pos] == 1) {
                                downloadText.setVisibility(View.VISIBLE);
                                downloadText.setText(R.string.profile_msg_downloading);
                                // The start time is recorded only for the page on screen. Other
                                // pages report their stored value, which is 0 unless set earlier.
                                downloadStartTimes[currentPosition] = System.currentTimeMillis() / 1000;
                            }
                        }
                    }
                }

                @Override
                public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Results that arrive after detachment are dropped, and the page keeps state
                    // 1.
                    if (getSafeActivity() == null) {
                        return;
                    }
                    int[] positions = findPositionsByUrl(imageUri);
                    if (positions != null) {
                        for (int i = 0; i < positions.length; i++) {
                            int pos = positions[i];
                            LogUtils.debug(TAG, "downOriginalImage_onLoadingFailed_position:" + pos);

                            // A failure marks the page 2 and is reported with code -1 and the
                            // loader's failure type. When the page is shown again while online,
                            // updateDownloadHint retries it.
                            downloadStates[pos] = 2;
                            MomentUtils.reportDownloadError(getSafeActivity(), "chat", imageUri, -1, failReason.getType().name(), downloadStartTimes[pos]);
                            if (pos == currentPosition) {
                                ToastUtil.show(R.string.down_big_picture_failure);
                                downloadText.setVisibility(View.VISIBLE);
                                downloadText.setText(R.string.chat_photo_btn_fullimage);
                            }
                        }
                    }
                }

                @Override
                public final void onLoadingCancelled(String imageUri, View view) {
                    if (getSafeActivity() == null) {
                        return;
                    }
                    int[] positions = findPositionsByUrl(imageUri);
                    if (positions != null) {
                        for (int i = 0; i < positions.length; i++) {
                            int pos = positions[i];
                            LogUtils.debug(TAG, "downOriginalImage_Complete_position:" + pos);

                            //源文件
                            File orgFile = ImageLoader.getInstance().getDiskCache().get(imageUri);
                            //拷贝后目的文件
                            String destPath = getOriginalImagePath(msgList.get(pos));
                            if (destPath == null) {
                                downloadStates[pos] = 2;
                                if (pos == currentPosition) {
                                    ToastUtil.show(R.string.down_big_picture_failure);
                                    downloadText.setVisibility(View.VISIBLE);
                                    downloadText.setText(R.string.chat_photo_btn_fullimage);
                                }
                            } else {    //拷贝到原图本地保存目录
                                if (FileUtils.copyFileByPath(orgFile.getPath(), destPath)) {
                                    downloadStates[pos] = 3;
                                    MomentUtils.reportDownloadError(getSafeActivity(), "chat", imageUri, 0, "", downloadStartTimes[pos]);
                                    if (pos == currentPosition) {
                                        downloadText.setVisibility(View.GONE);
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                } else {
                                    downloadStates[pos] = 2;
                                    MomentUtils.reportDownloadError(getSafeActivity(), "chat", imageUri, -1, "", downloadStartTimes[pos]);
                                    if (pos == currentPosition) {
                                        ToastUtil.show(R.string.down_big_picture_failure);
                                        downloadText.setVisibility(View.VISIBLE);
                                        downloadText.setText(R.string.chat_photo_btn_fullimage);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    if (getSafeActivity() == null) {
                        return;
                    }
                    int[] positions = findPositionsByUrl(imageUri);
                    if (positions != null) {
                        for (int i = 0; i < positions.length; i++) {
                            int pos = positions[i];
                            LogUtils.debug(TAG, "downOriginalImage_Complete_position:" + pos);

                            //源文件
                            File orgFile = ImageLoader.getInstance().getDiskCache().get(imageUri);
                            //拷贝后目的文件
                            String destPath = getOriginalImagePath(msgList.get(pos));
                            // A null destination counts as failure. Otherwise the loader's cached
                            // file for the URL is copied to the path from getOriginalImagePath.
                            if (destPath == null) {
                                downloadStates[pos] = 2;
                                if (pos == currentPosition) {
                                    ToastUtil.show(R.string.down_big_picture_failure);
                                    downloadText.setVisibility(View.VISIBLE);
                                    downloadText.setText(R.string.chat_photo_btn_fullimage);
                                }
                            } else {    //拷贝到原图本地保存目录
                                // A successful copy is reported with code 0 and refreshes the
                                // adapter so the pages can redraw. A failed copy is reported with
                                // code -1 and brings back the full-image button.
                                if (FileUtils.copyFileByPath(orgFile.getPath(), destPath)) {
                                    downloadStates[pos] = 3;
                                    MomentUtils.reportDownloadError(getSafeActivity(), "chat", imageUri, 0, "", downloadStartTimes[pos]);
                                    if (pos == currentPosition) {
                                        downloadText.setVisibility(View.GONE);
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                } else {
                                    downloadStates[pos] = 2;
                                    MomentUtils.reportDownloadError(getSafeActivity(), "chat", imageUri, -1, "", downloadStartTimes[pos]);
                                    if (pos == currentPosition) {
                                        ToastUtil.show(R.string.down_big_picture_failure);
                                        downloadText.setVisibility(View.VISIBLE);
                                        downloadText.setText(R.string.chat_photo_btn_fullimage);
                                    }
                                }
                            }
                        }
                    }
                }
            };
            // A new ImageView that is never added to the layout is handed to getOrCreateTracker,
            // together with the URL and ChatPhotoBrowseFragment$4 as the progress callback.
            final ImageView imgCard = new ImageView(getContext());
            ImageLoader.getInstance().loadImage(forwardUrl, imageSize, options, listener, ImageLoadHelper.getInstance().getOrCreateTracker(0, forwardUrl, imgCard, null, new ChatPhotoBrowseFragment$4(this)));
        }
    }

    /**
     * 查找图片所对应的位置
     *
     * @param urlStr 图片地址
     * @return 位置数组
     */
    final int[] findPositionsByUrl(String urlStr) {
        // Returns null for an empty URL, before the list is loaded, or when no message matches.
        if (TextUtils.isEmpty(urlStr) || msgList == null) {
            return null;
        }
        // Indices are collected as text and parsed back. For example, a URL shared by messages 1
        // and 4 gives "1,4,", which split turns into {1, 4} because the trailing empty piece is
        // dropped.
        StringBuilder gridIndx = new StringBuilder();
        int[] indexArray = null;
        int size = msgList.size();
        for (int i = 0; i < size; i++) {
            String orgUrl = msgList.get(i).getOrgImg();
            if (urlStr.equals(orgUrl)) {
                gridIndx.append(i);
                gridIndx.append(",");
            }
        }

        String res = gridIndx.toString();
        if (!TextUtils.isEmpty(res)) {
            String load_ver = res.substring(0, res.length());
            String[] inver = load_ver.split(",");
            indexArray = new int[inver.length];

            for (int i = 0; i < inver.length; i++) {
                try {
                    indexArray[i] = ValueUtils.parseInt(inver[i]);
                } catch (Exception e) {
                }
            }
        }

        return indexArray;
    }

    /**
     * 构建图片原图保存路径：当前固定为文件名 + "org"
     */
    static String getOriginalImagePath(ChatMsg msg) {
        // The name comes from the loader's disk-cache file for the media URL. It is the same name
        // that ChatPhotoBrowseFragment$5 passes to buildOriginalPath, so both write and look up
        // the same path. Whether the file exists is left to the callers.
        String orgUrl = getMediaUrl(msg);
        String fileName = ImageLoader.getInstance().getDiskCache().get(orgUrl).getName();
        return buildOriginalPath(fileName);
    }

    /**
     * 构建图片原图保存路径：当前固定为文件名 + "org"
     */
    static String buildOriginalPath(String fileName) {
        // For example, cache file name abc in images directory D gives D/abcorg, with no separator
        // before org.
        return FileStorage.getImagesCacheDir() + File.separator + fileName + "org";
    }

    /**
     * 获取原图地址
     *
     * @param msg 图片消息
     */
    static String getMediaUrl(ChatMsg msg) {
        // A null message yields an empty string, which makes downloadOriginalImage stop early.
        if (msg == null) {
            return "";
        }

        if (!TextUtils.isEmpty(msg.getUrl())) {
            //URL直接返回
            if (ChatMsgHelper.isOldProtocol(msg)) {
                // Old-protocol messages keep the plain URL in the url field.
                return msg.getUrl();
            }
            //如果包含URL原图发送模式的Json字符串
            try {
                Gson gson = new Gson();
                // Newer messages keep JSON here, and its mediaurl field is returned. A JSON value
                // without that field gives null, and a null parse result falls through to the
                // empty string.
                SendMsgMedia sendMsgMedia = gson.fromJson(msg.getUrl(), SendMsgMedia.class);
                if (sendMsgMedia != null) {
                    return sendMsgMedia.mediaurl;
                }
            } catch (JsonSyntaxException e) {
                // Text that Gson cannot parse is taken as a plain URL.
                return msg.getUrl();
            }
        }
        return "";
    }

    /**
     * 根据状态更新下载提示
     *
     * @param position 位置
     */
    private void updateDownloadHint(int position) {
        // Position -1 means the opening message was not found in the list.
        if (msgList == null || position == -1) {
            downloadText.setVisibility(View.GONE);
        } else if (position >= msgList.size()) { // 位置越界时隐藏提示
            downloadText.setVisibility(View.GONE);
        } else {
            ChatMsg msg = msgList.get(position);
            String originalUrl = msg.getOrgImg();
            // State 3, or a message without an original URL, hides the label whatever the other
            // arrays hold.
            int oringinState = downloadStates[position];
            if (TextUtils.isEmpty(originalUrl) || oringinState == 3) {
                downloadText.setVisibility(View.GONE);
            } else {
                // Checked in order: a running download shows the downloading text; a failed page
                // retries at once when online; a page marked 3 in displayStates shows the
                // full-image button; anything else hides the label.
                if (downloadStates[position] == 1) {
                    downloadText.setVisibility(View.VISIBLE);
                    downloadText.setText(R.string.profile_msg_downloading);
                } else if (downloadStates[position] == 2 && DeviceUtil.isNetworkConnected(getSafeActivity())) {
                    // A retry resets the label and state through downloadOriginalImage's own
                    // checks.
                    downloadOriginalImage(position);
                } else if (displayStates[position] == 3) {
                    downloadText.setVisibility(View.VISIBLE);
                    downloadText.setText(R.string.chat_photo_btn_fullimage);
                } else {
                    downloadText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the label starts or retries the current page. The root view is registered
            // too but has no case here, so its taps do nothing.
            case R.id.chat_photo_downimg_txt:
                downloadOriginalImage(currentPosition);
                break;
            case R.id.btn_photo_operate:
                // The chosen option is handled by ChatPhotoBrowseFragment$6.
                BottomOptionDialog.show2(getSafeActivity(), R.layout.dialog_chat_photo_operate, new ChatPhotoBrowseFragment$6(this));
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onResume() {
        super.onResume();
        // Only while visible: the hint is refreshed at once, and the margin is applied again 200
        // ms later through mHandler.
        if (isVisible()) {
            //更新下载提示
            updateDownloadHint(currentPosition);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adjustTopMargin();
                }
            }, 200);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //通知适配器隐藏状态
        if (photoAdapter != null) {
            LogUtils.debugLink("ImageLoader onHiddenChanged hidden " + hidden);
            // The adapter is told the hidden flag before the list is emptied.
            photoAdapter.destroyed = hidden;
        }
        // The message list is emptied and the adapter refreshed on every hidden change, so the
        // pager drops its pages.
        if (msgList != null)
            msgList.clear();
        if (photoAdapter != null)
            photoAdapter.notifyDataSetChanged();

        // Mode 0 is applied. When the call returns true, the frame's top margin is set back to 0,
        // undoing adjustTopMargin.
        if (ViewUtil.applyStatusBarMode(getSafeActivity(), 0)) {
            View frameLayout = getSafeActivity().findViewById(R.id.frame_chat);
            ViewGroup.MarginLayoutParams buttonbarParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
            buttonbarParams.topMargin = 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancelled label screen, only applies the margin
        // again.
        if (resultCode != FragmentActivity.RESULT_OK) {
            adjustTopMargin();
        } else {
            //图片消息是否有效
            boolean isAvaible = true;
            ChatMsg chatMessage = null;
            String strChatMsgId = strClientMsgId;
            if (!isGroup) {
                chatMessage = CoreModuleHolder.getInstance().getChatModule().getChatMsgManager().getMsgByClientId(friendName, strChatMsgId);
            } else {
                chatMessage = CoreModuleHolder.getInstance().getChatModule().getChatMsgManager().getMsgByClientId(groupId, strChatMsgId);
            }

            // The current message is looked up again by client id. A missing message or type 10000
            // shows a dialog whose button closes the browser, and no labels are sent.
            if (chatMessage == null || chatMessage.getMsgType().intValue() == 10000) {
                int tipId = R.string.chat_retract_extreme_txt_fail;
                // The destroy text replaces the retract text only for a secret message in a
                // one-to-one chat.
                if (chatMessage != null && !isGroup && chatMessage.getSecret()) {
                    tipId = R.string.chat_destroy_extreme_txt_fail;
                }
                String strContent = mContext.getString(tipId);
                DialogUtils.createOkDialog(getActivity(), strContent, new ChatPhotoBrowseFragment$9(this)).show();

                isAvaible = false;
            }
            if (isAvaible) {
                // Request 40 comes from the add-label option. The labels are sent with a collect
                // request for the current page's message (a chat message, as the chat screens' collect
                // requests are), keyed by its server message id.
                if (requestCode == 40 && data != null) {
                    //添加标签
                    ArrayList<String> lables = data.getStringArrayListExtra("collect_labels");
                    if (msgList != null && msgList.size() != 0) {
                        // Uses the page on screen, not necessarily the message the browser opened
                        // with.
                        ChatMsg chatMessageEntity = msgList.get(currentPosition);
                        HashMap<Integer, ChatMsg> hashMap = new HashMap<>();
                        hashMap.put(chatMessageEntity.getServerMsgID(), chatMessageEntity);
                        // friendName is passed as the conversation, and the reply is handled by
                        // ChatPhotoBrowseFragment$8.
                        CoreModuleHolder.getInstance().getCollectionModule().addCollectionMessages(friendName, hashMap, lables, true, new ChatPhotoBrowseFragment$8(this, getModel()));
                    }
                }
            }
        }
    }

    /**
     * Each static accessor returns the fragment's own field reference, so arrays and lists changed
     * through it change the fragment's state.
     */
    public static ChatMsg getChatMsg(ChatPhotoBrowseFragment owner) {
        return owner.chatMsg;
    }

    public static int getCurrentPosition(ChatPhotoBrowseFragment owner) {
        return owner.currentPosition;
    }

    public static int[] getDownloadStates(ChatPhotoBrowseFragment owner) {
        return owner.downloadStates;
    }

    public static String getFriendName(ChatPhotoBrowseFragment owner) {
        return owner.friendName;
    }

    public static String getGroupId(ChatPhotoBrowseFragment owner) {
        return owner.groupId;
    }

    public static Handler getHandler(ChatPhotoBrowseFragment owner) {
        return owner.mHandler;
    }

    public static ArrayList<ChatMsg> getMsgList(ChatPhotoBrowseFragment owner) {
        return owner.msgList;
    }

    public static ChatPhotoPagerAdapter getPhotoAdapter(ChatPhotoBrowseFragment owner) {
        return owner.photoAdapter;
    }

    public static TextView getDownloadImgText(ChatPhotoBrowseFragment owner) {
        return owner.downloadText;
    }

    // The host activity under the names the photo tasks of app.chat.photo use; null once detached.
    public static FragmentActivity getHostActivity(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivityForCollect(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivityForSave(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivityForDelete(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivityForShare(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivityForClose(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivityForLabel(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivityForDownload(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getDialogContext(ChatPhotoBrowseFragment owner) {
        return owner.getActivity();
    }

    /**
     * Returns the same list object as getMsgList.
     */
    public static ArrayList<ChatMsg> getMessages(ChatPhotoBrowseFragment owner) {
        return owner.msgList;
    }

    /**
     * Replaces the list without resizing the state arrays or the adapter. setupAdapter reads the
     * new list the next time it runs.
     */
    public static void setMsgList(ChatPhotoBrowseFragment owner, ArrayList<ChatMsg> msgList) {
        owner.msgList = msgList;
    }
}
