/*
 * Shows a set of images full-screen in a swipeable, zoomable pager. The user can save the current
 * image to shared storage, forward it, collect it with labels, and fetch an original-resolution
 * version on demand. The two static factories pack URL arrays and sizes into fragment arguments
 * and commit the fragment into a container; onCreate and onSaveInstanceState read and write the
 * same keys. onCreateView sizes the per-position arrays (download state, loaded flag, saved path,
 * start time) from the image URL count, and the pager adapter, the image loader callbacks and
 * downloadOriginal all read and update those arrays by position, with currentIndex deciding which
 * page's label they touch. Tapping a photo calls finishBrowsing, which reports results to the
 * listener and pops the back stack.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.fenbevo.model.SaveFileInfo;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.DownloadFlags;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoBrowserFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Used both as the tag of the fragment transaction and as the log tag.
     */
    public final static String SIMPLE_NAME = PhotoBrowserFragment.class.getSimpleName();
    private final static String TAG = PhotoBrowserFragment.SIMPLE_NAME;

    /**
     * Host activity context wrapped by AppUtil.wrapContext; pages are inflated with it, and the
     * gallery save passes it to the media store insert.
     */
    private Context mContext;
    private String username ;

    /**
     * Receives close() when onCreate finds nothing to show, and onBrowseFinished() from
     * finishBrowsing; it may be null, and both call sites check for that.
     */
    public PhotoBrowserListener browseCallback;

    private View rootView;
    private HackyViewPager pager;
    TextView downOriginalView ;
    private TextView saveText , numberText;
    private ImageView moreImage;
    private View bottomLayout;

    private PhotoPagerAdapter adapter;

    private int screenWidth;
    private int screenHeight;

    private String[] minUrls;// 缩略图
    private String[] orgUrls;// 原图
    /**
     * Image URL shown for each page. Its length fixes the page count and the size of every
     * per-position array created in onCreateView; minUrls and orgUrls use the same indexes, and
     * single entries in them may be null or empty.
     */
    String[] imageUrls;// 大图
    int[] downloadStates;   // 图片下载状态 , 0:未下载 , 1：下载中 , 2：下载失败 , 3:下载成功
    /**
     * Set to 3 once the image displayed for a position has finished loading, and left at 0 before
     * that; the more button and updateOriginalButton read it.
     */
    private int[] loadedFlags;
    /**
     * Widths and heights come from the moment media; they size the loader's bitmap options and go
     * into the collection record.
     */
    private int[] widths;
    private int[] heights;
    private long[] downloadStartTimes;   // 图片下载起始时间 , 单位:秒
    /**
     * Moment timestamp per position, copied into the collection record in onActivityResult.
     */
    private long[] createTimes ;

    String[] savedPaths ;
    /**
     * Set in onDestroy; the background tasks and loader callbacks that check it return early
     * instead of touching views.
     */
    boolean destroyed = false;
    /**
     * Becomes true after a gallery save succeeds and is reported through onBrowseFinished.
     */
    private boolean saved = false;

    private String momentId;
    private boolean showMoreButton = true;
    /**
     * True when newMomentInstance found a remote item that the moment list was showing by its
     * small URL while its big image was already in the disk cache; it is only passed back through
     * onBrowseFinished.
     */
    private boolean faceFreshResult;
    /**
     * Page index that the labels, the menu and the save act on; onPageSelected updates it and it
     * is kept across instance state saves.
     */
    int currentIndex;
    /**
     * Tag passed to MomentUtils.reportDownloadError with each load outcome; newMomentInstance sets
     * it to "game" when it has media.
     */
    private String picType ;

    // 按图片地址记录加载失败原因
    private Map<String, String> failReasons = new ArrayMap<>();

    /**
     * Packs the URLs and options into arguments, makes the container visible and replaces its
     * content with the new fragment. Only the dedicated photo browse container gets a back stack
     * entry, which close() later pops. commitAllowingStateLoss lets the commit go through even
     * after the activity has saved its state.
     */
    public static PhotoBrowserFragment newInstance(FragmentActivity act ,int containerViewId, int currentIndex, String[] imageUrls, String[] minUrls, boolean showMoreButton, String picType) {
        FragmentManager fm = act.getSupportFragmentManager();
        fm.findFragmentByTag(SIMPLE_NAME);
        PhotoBrowserFragment f = new PhotoBrowserFragment();
        Bundle args = new Bundle();
        args.putInt("extra_photo_index", currentIndex);
        args.putStringArray("extra_photo_urls", imageUrls);
        args.putStringArray("extra_photo_minurls", minUrls);
        args.putBoolean("extra_photo_more", showMoreButton);
        args.putString("extra_pic_type", picType);

        f.setArguments(args);
        act.findViewById(containerViewId).setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(containerViewId, f, SIMPLE_NAME);
        if (containerViewId == R.id.fragment_photo_browse_view) {
            transaction.addToBackStack(null);
        }
        transaction.show(f);
        transaction.commitAllowingStateLoss();
        return f;
    }


    /**
     * 个人动态
     */
    @SuppressLint("ResourceAsColor")
    public static PhotoBrowserFragment newMomentInstance(FragmentActivity act, int containerViewId, String momentId, String username ,List<MomentMedia> moments, int currentIndex, boolean isPreview) {
        // Used to tell the viewer's own locally stored files apart from remote media.
        String ownerUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        FragmentManager fm = act.getSupportFragmentManager();
        fm.findFragmentByTag(SIMPLE_NAME);
        PhotoBrowserFragment f = new PhotoBrowserFragment();
        Bundle args = new Bundle();

        args.putString("extra_moment_id", momentId);
        args.putString("extra_username", username);
        args.putInt("extra_photo_index", currentIndex);
        // Null or empty media leaves only the id, username and index in the arguments. onCreate
        // then sees no URLs, and if the moment id is also empty it shows the failure toast and
        // closes.
        if (moments != null && moments.size() > 0) {
            int[] widths = new int[moments.size()];
            int[] heights = new int[moments.size()];
            String[] imageUrls = new String[moments.size()];
            String[] minUrls = new String[moments.size()];
            // Created only when a remote item turns up, so an all-local or preview set keeps
            // orgUrls null and never offers an original download.
            String[] orgUrls = null;
            long[] createTimes = new long[moments.size()];
            boolean faceFreshResult = false;
            for (int i = 0; i < moments.size(); i++) {
                MomentMedia moment = moments.get(i);
                // Preview entries point at the local file only and get no thumbnail URL.
                if (isPreview) {
                    imageUrls[i] = "file://" + moment.getFilePath();
                } else if (MomentUtils.isOwnLocalFile(ownerUserName, username, moment.getFilePath())) { //个人本地
                    imageUrls[i] = "file://" + moment.getFilePath();
                    minUrls[i] = moment.getUrlSmall();
                } else {
                    if (orgUrls == null) {
                        orgUrls = new String[moments.size()];
                    }

                    imageUrls[i] = moment.getUrlBig();
                    orgUrls[i] = moment.getUrlOriginal();
                    minUrls[i] = moment.getUrlSmall();

                    // 获取原图或者大图是否已经变化
                    if (!faceFreshResult && !TextUtils.isEmpty(moment.imgShowUrl)) {
                        // Only the first qualifying item matters: once faceFreshResult is true the
                        // check is skipped for the remaining items.
                        boolean isExistBig = ImageLoader.getInstance().getDiskCache().get(moment.getUrlBig()).exists();
                        if (moment.imgShowUrl.equals(moment.getUrlSmall()) && isExistBig) {
                            faceFreshResult = true;
                        }
                    }
                }

                widths[i] = moment.getWidth();
                heights[i] = moment.getHeigth();
                createTimes[i] = moment.getTimestamp();
            }
            args.putLongArray("extra_create_time", createTimes);
            args.putIntArray("extra_photo_widths", widths);
            args.putIntArray("extra_photo_heights", heights);
            args.putStringArray("extra_photo_urls", imageUrls);
            args.putStringArray("extra_photo_minurls", minUrls);
            args.putStringArray("extra_photo_orgurls", orgUrls);
            args.putBoolean("extra_face_fresh_result", faceFreshResult);

            // picType stays null when the media list is empty.
            args.putString("extra_pic_type", "game");
        }

        f.setArguments(args);
        act.findViewById(R.id.fragment_photo_browse_view).setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_photo_browse_view, f, SIMPLE_NAME);
        transaction.addToBackStack(null);
        transaction.setCustomAnimations(R.anim.zoomin, R.anim.zoomin);
        transaction.show(f);
        transaction.commitAllowingStateLoss();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = AppUtil.wrapContext(getActivity());
        // Saved state wins over the factory arguments. Both use the same keys as
        // onSaveInstanceState, so a new key must be added in all three places.
        if (savedInstanceState == null) {
            Bundle arg = getArguments();
            if (arg != null) {
                username = arg.getString("extra_username");
                momentId = arg.getString("extra_moment_id");
                currentIndex = arg.getInt("extra_photo_index", 0);
                createTimes = arg.getLongArray("extra_create_time");
                imageUrls = arg.getStringArray("extra_photo_urls");
                minUrls = arg.getStringArray("extra_photo_minurls");
                orgUrls = arg.getStringArray("extra_photo_orgurls");
                widths = arg.getIntArray("extra_photo_widths");
                heights = arg.getIntArray("extra_photo_heights");
                showMoreButton = arg.getBoolean("extra_photo_more", true);
                faceFreshResult = arg.getBoolean("extra_face_fresh_result");
                picType = arg.getString("extra_pic_type");
            }
        } else {
            username = savedInstanceState.getString("extra_username");
            momentId = savedInstanceState.getString("extra_moment_id");
            currentIndex = savedInstanceState.getInt("extra_photo_index", 0);
            createTimes = savedInstanceState.getLongArray("extra_create_time");
            imageUrls = savedInstanceState.getStringArray("extra_photo_urls");
            minUrls = savedInstanceState.getStringArray("extra_photo_minurls");
            orgUrls = savedInstanceState.getStringArray("extra_photo_orgurls");
            widths = savedInstanceState.getIntArray("extra_photo_widths");
            heights = savedInstanceState.getIntArray("extra_photo_heights");
            showMoreButton = savedInstanceState.getBoolean("extra_photo_more", true);
            faceFreshResult = savedInstanceState.getBoolean("extra_face_fresh_result");
            picType = savedInstanceState.getString("extra_pic_type");
        }

        // With neither a moment id nor URLs there is nothing to show, so the listener is told to
        // close and the back stack is popped.
        if (TextUtils.isEmpty(momentId) && imageUrls == null) {
            ToastUtil.showResId(R.string.dynamic_get_photo_failure);
            if (browseCallback != null)
                browseCallback.close();
            close();
        } else {
            // Screen size feeds the thumbnail sizing in createSmallImage and the target size for
            // original downloads.
            screenWidth = ScreenUtil.getScreenWidth();
            screenHeight = ScreenUtil.getScreenHeight();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_moment_photo_broswer, null);
        View view = rootView;
        pager = (HackyViewPager) view.findViewById(R.id.moment_photo_pager);
        downOriginalView = (TextView) view.findViewById(R.id.moment_photo_downimg_txt);
        saveText = (TextView) view.findViewById(R.id.moment_photo_save_txt);
        moreImage = (ImageView) view.findViewById(R.id.moment_photo_more_Img);
        numberText = (TextView) view.findViewById(R.id.moment_photo_number_txt);
        bottomLayout = view.findViewById(R.id.moment_photo_bottom_layout);

        downOriginalView.setOnClickListener(this);
        saveText.setOnClickListener(this);
        // Hidden until updateOriginalButton or a load callback decides that an original can be
        // fetched.
        downOriginalView.setVisibility(View.GONE);
        if (showMoreButton) {
            moreImage.setVisibility(View.VISIBLE);
            moreImage.setOnClickListener(this);
        } else {
            moreImage.setVisibility(View.GONE);
        }

        if (imageUrls == null) {
            ToastUtil.showResId(R.string.dynamic_get_photo_failure);
        } else {
            // The per-position arrays are rebuilt on every view creation, so download and load
            // progress starts over when the view is recreated.
            downloadStates = new int[imageUrls.length];
            loadedFlags = new int[imageUrls.length];
            savedPaths = new String[imageUrls.length];
            downloadStartTimes = new long[imageUrls.length];

            // Marks originals already on disk as downloaded (state 3) so that no button appears
            // for them. When the original URL equals the big URL, downloadOriginal stores the
            // original as a copy of the cached big file at getOriginalCachePath, so that copy is
            // what is looked for. Otherwise the original's own disk cache entry is checked.
            if (orgUrls != null) {
                for (int i = 0; i < orgUrls.length; i++) {
                    // 遍历检测原图是否存在
                    String orgUrl = orgUrls[i];
                    if (!TextUtils.isEmpty(orgUrl)) {
                        if (orgUrl.equals(imageUrls[i])) {
                            File fileOrg = ImageLoader.getInstance().getDiskCache().get(imageUrls[i]);
                            if (fileOrg != null && fileOrg.exists()) {
                                String destPath = getOriginalCachePath(fileOrg.getName());
                                if (FileUtils.existsByPath(destPath)) {
                                    downloadStates[i] = 3;
                                }
                            }
                        } else {
                            // 检测原图缓存是否存在
                            File dstFile = ImageLoader.getInstance().getDiskCache().get(orgUrl);
                            if (dstFile != null && dstFile.exists()) {
                                downloadStates[i] = 3;
                            }
                        }
                    }
                }
            }

            // 初始化 1张或者多张图片view , 和 viewPager
            adapter = new PhotoPagerAdapter(orgUrls, imageUrls, minUrls, widths, heights);
            // The adapter is set before the page listener is added; refreshPageState then moves to
            // currentIndex and updates the labels.
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(this);
            refreshPageState();
            numberText.setText(RtlHelper.formatIntPair(currentIndex + 1, adapter.getCount()));
        }
        return rootView;
    }

    /**
     * Moves the pager to currentIndex when it is in range, writes the position label and refreshes
     * the original button. For index 2 of 5 pages, RtlHelper.formatIntPair gets 3 and 5. Does
     * nothing after onDestroy.
     */
    private void refreshPageState() {
        if (destroyed) {
            return;
        }
        if (currentIndex >= 0 && currentIndex < imageUrls.length) {
            pager.setCurrentItem(currentIndex);
        }
        numberText.setText(RtlHelper.formatIntPair(currentIndex + 1, adapter.getCount()));
        updateOriginalButton(currentIndex);  // 更新按钮状态
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns to the foreground, which can restart a failed
        // original download when the network is up.
        updateOriginalButton(currentIndex);  // 更新原图按钮状态
        setStatusBarColor(R.color.black);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onFinish() {
        updateStatusBar();
    }

    /**
     * Menu rows are handled by position: 0 saves, 1 forwards, and 2 collects when a moment id
     * exists. Without a moment id, row 2 is the cancel row and the click handler returns for it.
     */
    private void showActionMenu() {
        final FragmentActivity act = getSafeActivity();
        if (act != null) {
            String[] arrays = null;
            if (TextUtils.isEmpty(momentId)) {
                arrays = new String[]{getString(R.string.photo_txt_save), getString(R.string.moments_post_friend_txt), getString(R.string.btn_cancel)};
            } else {
                arrays = new String[]{getString(R.string.photo_txt_save), getString(R.string.moments_post_friend_txt), getString(R.string.message_collection_button_collect1), getString(R.string.btn_cancel)};
            }

            ListAdapter2 adapter = new ListAdapter2(act, arrays);
            DialogUtils.createListDialog(act, null, adapter, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) { // 保存图片
                        saveImageToGallery();
                    } else if (position == 1) { // 转发图片
                        // Forwards the original when it is downloaded, otherwise the big image;
                        // isOriginal is 1 only in the first case.
                        String filePath = imageUrls[currentIndex];
                        int isOriginal = 0;
                        if (downloadStates[currentIndex] == 3 && orgUrls != null && !TextUtils.isEmpty(orgUrls[currentIndex])) {
                            filePath = orgUrls[currentIndex];
                            isOriginal = 1;
                        }

                        if (filePath == null) {
                            filePath = "";
                        }
                        File file = null;
                        if (filePath.contains("file://")) {
                            file = new File(filePath.replace("file://", ""));
                        } else {
                            file = ImageLoader.getInstance().getDiskCache().get(filePath);
                        }

                        if (file != null && file.exists()) {
                            ForwardActivity.startForwardImage(act, -1, file.getPath(), isOriginal);
                        } else {
                            // Falls back to the cached thumbnail, sent as non-original, before
                            // giving up with a toast.
                            if (minUrls != null && !TextUtils.isEmpty(minUrls[currentIndex])) {
                                file = ImageLoader.getInstance().getDiskCache().get(minUrls[currentIndex]);
                                if (file.exists()) {
                                    ForwardActivity.startForwardImage(act, -1, file.getPath(), 0);
                                } else {
                                    ToastUtil.showResId(R.string.chat_forward_image_failure);
                                }
                            } else {
                                ToastUtil.showResId(R.string.chat_forward_image_failure);
                            }
                        }
                    } else if (position == 2) { //收藏
                        if (TextUtils.isEmpty(momentId))
                            return;
                        // Request code 40 is matched in onActivityResult.
                        AddLabelActivity.startNew(PhotoBrowserFragment.this, 40);
                    }
                }
            }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only with a successful label pick for request 40 that carries data. The record
        // describes the page that is current when the result arrives.
        if (resultCode == Activity.RESULT_OK && requestCode == 40 && data != null) {
            ArrayList<String> labelList = data.getStringArrayListExtra("collect_labels");
            if (imageUrls == null || imageUrls.length == 0)
                return;

            CollectionSnsBean bInfo = new CollectionSnsBean();
            bInfo.createtime = createTimes[currentIndex];
            bInfo.type = 1;
            bInfo.username = username;
            bInfo.image_height = heights[currentIndex];
            bInfo.image_width = widths[currentIndex];
            bInfo.thumbimgurl = minUrls[currentIndex];
            // Uses the original URL when the page has one, else the shown URL.
            bInfo.orgimgurl = orgUrls == null || TextUtils.isEmpty(orgUrls[currentIndex]) ? imageUrls[currentIndex] : orgUrls[currentIndex];
            bInfo.tagList = labelList;

            CoreModuleHolder.getInstance().getCollectionModule().addCollection(bInfo, new ResultCallback(getModel()) {
                @Override
                public void onResult(int type, Object o) {
                    // Result type 0 is success. Two specific negative codes get their own
                    // messages, and any other code is turned into text by ErrorMessages.
                    showWaitingDialog(false);
                    if (type == 0) {
                        MingleConfig config = MingleConfig.getInstance();

                        // The first successful collection shows a dialog and stores
                        // COLLECTION_FITST as false in MingleConfig, so later successes only show
                        // a toast.
                        if (config.getBoolean("COLLECTION_FITST", true)) {
                            DialogUtils.createOkDialog(
                                    getSafeActivity(), getString(R.string.message_collection_msg_success2), null).show();

                            config.putBoolean2("COLLECTION_FITST", false);
                            config.commit();
                        } else {
                            ToastUtil.showResId(R.string.message_collection_msg_success);
                        }
                    } else if (type == -341) {
                        ToastUtil.showResId(R.string.message_collection_msg_fail1);
                    } else if (type == -345) {
                        ToastUtil.showResId(R.string.message_collection_msg_fail2);
                    } else {
                        ToastUtil.showText(ErrorMessages.getErrorMessage(type));
                    }
                }
            });
        }
    }

    /**
     * 保存图片到相册
     */
    private void saveImageToGallery() {
        // Checks that there is something to save and that external storage is mounted, has room by
        // DeviceUtil's 500L threshold and holds the app directory; each failed check has its own
        // toast.
        if (imageUrls == null || currentIndex < 0 || currentIndex > imageUrls.length) {
            ToastUtil.showResId(R.string.photo_msg_save_fail);
            return;
        }
        if (!DeviceUtil.isSDcardEnabel()) {
            ToastUtil.showResId(R.string.msg_unmounted_sd);
            return;
        }
        if (!DeviceUtil.isSdCardSpaceEnough(500L)) {
            ToastUtil.showResId(R.string.msg_sdcard_no_space);
            return;
        }
        if (!FileUtils.existsByPath(FileStorage.getPelvoBexDir())) {
            ToastUtil.showResId(R.string.link_sd_damage_add_txt);
            return;
        }

        // The save text stays disabled until onPostResult re-enables it.
        saveText.setEnabled(false);
        Task.callInBackground(new ResultTask() {
            private Bitmap bitmap = null;
            private String savedPath = null;

            @Override
            public Object doInBackground(Object arg) {

                return saveInBackground(arg);
            }

            @Override
            @SuppressLint("DefaultLocale")
            protected void onPostResult(Object result) {
                // After destruction the result is dropped and the save text stays disabled.
                if (destroyed) {
                    return;
                }
                saveText.setEnabled(true);
                // Success needs both a true result and the output file present; savedPath is set
                // by the background step.
                if ((Boolean) result && FileUtils.existsByPath(savedPath)) {
                    ToastUtil.showText(String.format(getResources().getString(R.string.photo_msg_save_success), getString(R.string.sdcard) + "/PelvoBex/PelvoBex" + File.separator));
                    saved = true;
                } else {
                    // A failure re-checks free space to choose between the no-space message and
                    // the generic one.
                    if (!DeviceUtil.isSdCardSpaceEnough(500L)) {
                        ToastUtil.showResId(R.string.msg_sdcard_no_space);
                    } else {
                        ToastUtil.showResId(R.string.photo_msg_save_fail);
                    }
                }
            }

            // Picks the original when it is downloaded, else the big image, falling back to the
            // cached thumbnail, and returns false when none of them is in the disk cache. The copy
            // gets an extension from FileStorage.getImageFormat: 1 gives .gif, 2 gives .png and
            // anything else .jpg. It is written to the app root directory and registered with the
            // media store. Exceptions and OutOfMemoryError are logged and reported as false.
            private Boolean saveInBackground(Object arg) {
                boolean ok = false;
                try {
                    String srcPath = downloadStates[currentIndex] == 3 && orgUrls != null && !TextUtils.isEmpty(orgUrls[currentIndex]) ? orgUrls[currentIndex] : imageUrls[currentIndex];
                    File srcFile = ImageLoader.getInstance().getDiskCache().get(srcPath);
                    if (!srcFile.exists()) {
                        if (minUrls != null && !TextUtils.isEmpty(minUrls[currentIndex])) {
                            srcFile = ImageLoader.getInstance().getDiskCache().get(minUrls[currentIndex]);
                            if (!srcFile.exists()) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                    String photoName = srcFile.getName();
                    int imageFormat = FileStorage.getImageFormat(srcFile.getPath());
                    if (imageFormat == 1) {
                        photoName += ".gif";
                    } else if (imageFormat == 2) {
                        photoName += ".png";
                    } else {
                        photoName += ".jpg";
                    }
                    File outputFile = new File(FileStorage.getPelvoBexRootDir(), photoName);
                    boolean copied = FileUtils.copyFile(srcFile, outputFile);
                    FileStorage.insertImageToMediaStore(mContext, outputFile.getAbsolutePath());
                    savedPath = outputFile.getAbsolutePath();
                    ok = copied;
                } catch (OutOfMemoryError e) {
                    LogUtils.error(TAG, e.getMessage());
                } catch (Exception e) {
                    LogUtils.error(TAG, e.getMessage());
                }
                return ok;
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex must change before refreshPageState so that the label and the button
        // reflect the new page.
        currentIndex = position;
        refreshPageState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_moment_id", momentId);
        outState.putInt("extra_photo_index", currentIndex);
        outState.putStringArray("extra_photo_urls", imageUrls);
        outState.putStringArray("extra_photo_minurls", minUrls);
        outState.putStringArray("extra_photo_orgurls", orgUrls);
        outState.putIntArray("extra_photo_widths", widths);
        outState.putIntArray("extra_photo_heights", heights);
        outState.putBoolean("extra_photo_more", showMoreButton);
        outState.putBoolean("extra_face_fresh_result", faceFreshResult);
        outState.putString("extra_pic_type", picType);
        outState.putLongArray("extra_create_time", createTimes);
        outState.putString("extra_username", username);
    }

    /**
     * Base listener with empty methods, so callers override only what they need.
     */
    public static class PhotoBrowserListener {
        public void close() {
        }

        public void onBrowseFinished(String momentId, String[] savedPaths, boolean saved, boolean faceFreshResult) {
        }
    }

    /**
     * 为动态图片生成缩略图
     */
    private void createSmallImage(int position, Bitmap bitmap, File file) {
        if (destroyed || imageUrls == null || TextUtils.isEmpty(momentId)) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled() || imageUrls[position].startsWith("file://")) {
            return;
        }
        String saveFilePath = file.getPath() + "_small";
        // An existing small file is reused without being rewritten.
        if (FileUtils.existsByPath(saveFilePath)) {
            if (TextUtils.isEmpty(savedPaths[position])) {
                savedPaths[position] = "file://" + saveFilePath;
            }
            return;
        }
        // Until a small file exists, savedPaths holds the big image URL; the background task
        // replaces it on success.
        if (!imageUrls[position].startsWith("file://") && TextUtils.isEmpty(savedPaths[position])) {
            savedPaths[position] = imageUrls[position];
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // Target width depends on the image count: one image uses the full screen width (80% if
        // portrait), two or four use 60%, and any other count 40%. The height keeps the aspect
        // ratio.
        int w = screenWidth;
        int h;
        // On a 1080-wide screen, a single 2000x3000 image passes the 360 minimum and is portrait,
        // so w = 864 and h = 864*3000/2000 = 1296. A single image narrower or shorter than a third
        // of the screen width is skipped, and h never drops below that third.
        if (imageUrls.length == 1) {
            if (imageWidth < screenWidth / 3 || imageHeight < screenWidth / 3) {
                return;
            }
            if (imageHeight > imageWidth) {
                w = (int) (screenWidth * 0.8);
            }
            h = w * imageHeight / imageWidth;
            if (h < screenWidth / 3) {
                h = screenWidth / 3;
            }
        } else if (imageUrls.length == 2 || imageUrls.length == 4) {
            if (imageWidth <= screenWidth / 2) {
                return;
            }
            w = (int) (screenWidth * 0.6);
            h = w * imageHeight / imageWidth;
        } else {
            if (bitmap.getWidth() <= screenWidth / 3) {
                return;
            }
            w = (int) (screenWidth * 0.4);
            h = w * imageHeight / imageWidth;
        }
        // Caps the width at 1024 and keeps the ratio: on a 1440-wide screen a single 2000x1000
        // image gives 1440x720, then 1024x512.
        if (w > 1024) {
            h = h * 1024 / w;
            w = 1024;
        }

        LogUtils.debug(TAG, "createSmallImage_ImageWidth:" + imageWidth + ",imageHeight:" + imageHeight + ",smallWidth:" + w + ",smallHeight:" + h);

        final SaveFileInfo info = new SaveFileInfo();
        info.position = position;
        info.bitmap = bitmap;
        info.orgFilePath = file.getPath();
        info.saveFilePath = saveFilePath;
        info.width = w;
        info.height = h;
        // Encodes off the UI thread. GIFs are left alone, PNG and other formats go through
        // different ImgToolKit writers, and a result that is not smaller than the source file is
        // deleted, so only real savings are kept.
        Task.callInBackground(new Callable() {

            @Override
            public Object call() throws Exception {
                if (destroyed) {
                    return false;
                }

                int imageFormat = FileStorage.getImageFormat(info.orgFilePath);
                if (imageFormat == 1) {
                    // 格式gif，不压缩
                    return false;
                }
                boolean isOK = false;
                if (imageFormat == 2) {
                    isOK = ImgToolKit.saveScaledBitmap(info.bitmap, info.saveFilePath, info.width, info.height);
                } else {
                    isOK = ImgToolKit.saveJpegScaledFast(info.bitmap, info.saveFilePath, info.width, info.height);
                }

                if (!isOK) {
                    return false;
                }
                long sizeSave = FileUtils.getFileSizeByPath(info.saveFilePath);
                long sizeOrg = FileUtils.getFileSizeByPath(info.orgFilePath);
                if (sizeSave >= sizeOrg) { // 缩略图比原图大，放弃缩略图
                    new File(info.saveFilePath).delete();
                    return false;
                }

                savedPaths[info.position] = "file://" + info.saveFilePath;
                return true;
            }
        });
    }

    /**
     * Builds one zoomable page per URL. It holds the fragment's URL and size arrays, and reads
     * download state and loaded flags from the fragment's fields by position.
     */
    public final class PhotoPagerAdapter extends PagerAdapter {
        private final String[] orgUrls;
        private final String[] urls;
        private final String[] minUrls;
        private final int[] widths;
        private final int[] heights;

        PhotoPagerAdapter(String[] orgUrls, String[] urls, String[] minUrls, int[] widths, int[] heights) {
            super();
            this.orgUrls = orgUrls;
            this.urls = urls;
            this.minUrls = minUrls;
            this.widths = widths;
            this.heights = heights;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        /**
         * Returns null when there are no thumbnails or their count differs from the URL count, so
         * a mismatched array is ignored instead of indexed.
         */
        public String getMinUrl(int position) {
            return minUrls != null && minUrls.length == urls.length ? minUrls[position] : null;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.item_photo_browse, container, false);
            assert view != null;
            PhotoView viewPhoto = (PhotoView) view.findViewById(R.id.iv_photo);
            final CircularProgressBar progressBar = (CircularProgressBar) view.findViewById(R.id.loading_progress);

            ViewUtil.setHardwareLayer(viewPhoto, false);

            viewPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);

            String imageUrl = urls[position];
            String minUrl = getMinUrl(position);
            String orgUrl = orgUrls != null && orgUrls.length == urls.length ? orgUrls[position] : null;
            int width = 0;
            int height = 0;
            // Sizes are used only when both arrays exist and match the URL count; otherwise 0 is
            // passed for both.
            if (widths != null && heights != null && widths.length == urls.length) {
                width = widths[position];
                height = heights[position];
            }

            // isExistOriginal ends true when an original URL exists but is not being shown: not
            // yet downloaded, or its file is gone and the state was reset to 0. It ends false when
            // the original itself is displayed or there is none. The load callbacks offer the
            // original button only when it is true.
            boolean isExistOriginal = false;
            if (!TextUtils.isEmpty(orgUrl)) {
                if (downloadStates[position] == 3) { //原图已经下载，重新检测文件是否存在
                    File destFile = ImageLoader.getInstance().getDiskCache().get(orgUrl);
                    if (destFile != null && destFile.exists()) {
                        // The original is on disk, so any leftover downloading mark for it is
                        // cleared.
                        DownloadFlags.clearDownloadingFlag(orgUrl);
                        isExistOriginal = false;
                        imageUrl = orgUrl;
                    } else {
                        downloadStates[position] = 0;
                        isExistOriginal = true;
                    }
                } else {
                    isExistOriginal = true;
                }
            }

            String smallImgUrl = null;
            // The thumbnail's local path, if the file exists, goes into the display options;
            // otherwise a default drawable is shown until loading finishes.
            if (!TextUtils.isEmpty(minUrl)) {
                File fileOrg = null;
                if (minUrl.contains("file://")) {
                    fileOrg = new File(minUrl.replace("file://", ""));
                } else {
                    fileOrg = ImageLoader.getInstance().getDiskCache().get(minUrl);
                }

                if (fileOrg != null && fileOrg.exists()) {
                    smallImgUrl = fileOrg.getPath();
                } else {
                    viewPhoto.setImageResource(R.drawable.ic_dynamic_photo_default);
                }
            } else {
                viewPhoto.setImageResource(R.drawable.ic_dynamic_photo_default);
            }

            // Hides the button for the current page while it reloads; the load callbacks decide
            // whether it comes back.
            if (position == currentIndex) {
                downOriginalView.setVisibility(View.GONE);
            }

            LogUtils.debug(TAG, "position:" + position + ",showUrl:" + imageUrl);

            // A URL that ran out of memory before, as recorded in failReasons, is loaded with
            // decoded options instead of sized bitmap options.
            DisplayImageOptions options = null;
            // 之前加载图片发送 Out of Memory
            if(!TextUtils.isEmpty(failReasons.get(imageUrl))) {
                options = ImageOptions.createDecodedOptions(smallImgUrl, true);
            } else {
                options = ImageOptions.createBitmapOptions(smallImgUrl, width, height, true);
            }

            // The tag carries the position, progress bar and original URL, and every callback
            // below finds them through view.getTag().
            viewPhoto.setTag(new ImgLoad(position, progressBar, orgUrl, isExistOriginal));
            ImageLoader.getInstance().displayImage(imageUrl, viewPhoto, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (destroyed || getSafeActivity() == null)
                        return;
                    if (!TextUtils.isEmpty(imageUri)) {
                        ImgLoad holder = (ImgLoad) view.getTag();
                        // A start time of -1 marks an image already in the disk cache, which keeps
                        // cache hits apart from network loads in the later report.
                        if (ImageLoader.getInstance().getDiskCache().get(imageUri).exists()) {
                            holder.setStartTime(-1L);
                        } else {
                            holder.setStartTime(System.currentTimeMillis());
                        }
                        holder.showProgress(true);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (destroyed || getSafeActivity() == null)
                        return;
                    final PhotoView photoView = (PhotoView) view;
                    ImgLoad holder = (ImgLoad) photoView.getTag();
                    holder.showProgress(false);
                    if (failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
                        LogUtils.error(TAG, "onLoadingFailed_out_of_memory_imageUri:" + imageUri);
                        failReasons.put(imageUri, failReason.getType().toString());
                        ImageLoader.getInstance().displayImage(imageUri, photoView, ImageOptions.createDefaultOptions(true), new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                if (destroyed || getSafeActivity() == null)
                                    return;
                                ImgLoad holder = (ImgLoad) view.getTag();
                                PhotoView photoView = (PhotoView) view;
                                String minUrl = getMinUrl(holder.getPosition());
                                // With no thumbnail URL the view keeps whatever it showed before.
                                if (!TextUtils.isEmpty(minUrl)) {
                                    File fileOrg = ImageLoader.getInstance().getDiskCache().get(minUrl);
                                    if (fileOrg != null && fileOrg.exists()) {
                                        DisplayImageOptions options = ImageOptions.createDefaultOptions(true);
                                        ImageLoader.getInstance().displayImage(minUrl, photoView, options);
                                    } else {
                                        photoView.setImageResource(R.drawable.ic_dynamic_photo_crack);
                                    }
                                }

                                if (holder.getPosition() == currentIndex) {
                                    ToastUtil.showResId(R.string.down_big_picture_failure);
                                }
                                if (downloadStates[holder.getPosition()] == 1) {
                                    downloadStates[holder.getPosition()] = 2;
                                    if (holder.getPosition() == currentIndex) {
                                        downOriginalView.setVisibility(View.VISIBLE);
                                        downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                                    }
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                if (destroyed || getSafeActivity() == null)
                                    return;
                                ImgLoad holder = (ImgLoad) view.getTag();
                                // A successful retry counts as loaded for the more menu and the
                                // original button.
                                loadedFlags[holder.getPosition()] = 3;
                            }
                        });
                    } else {
                        LogUtils.error(TAG, "onLoadingFailed_type:" + failReason.getType() + ",imageUri:" + imageUri);
                        String minUrl = getMinUrl(holder.getPosition());
                        if (!TextUtils.isEmpty(minUrl)) {
                            File fileOrg = ImageLoader.getInstance().getDiskCache().get(minUrl);
                            if (fileOrg != null && fileOrg.exists()) {
                                DisplayImageOptions options = ImageOptions.createDefaultOptions(true);
                                ImageLoader.getInstance().displayImage(minUrl, photoView, options);
                            } else {
                                photoView.setImageResource(R.drawable.ic_dynamic_photo_crack);
                            }
                        }

                        if (holder.getPosition() == currentIndex) {
                            ToastUtil.showResId(R.string.down_big_picture_failure);
                        }
                        if (downloadStates[holder.getPosition()] == 1) {
                            downloadStates[holder.getPosition()] = 2;
                            if (holder.getPosition() == currentIndex) {
                                downOriginalView.setVisibility(View.VISIBLE);
                                downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                            }
                        }
                    }
                    // Reports the failure with -1, the failure type and the start time recorded in
                    // onLoadingStarted.
                    MomentUtils.reportDownloadError(getSafeActivity(), picType, imageUri, -1, failReason.getType().name(), holder.getStartTime());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    if (destroyed || getSafeActivity() == null)
                        return;
                    if (bitmap == null || TextUtils.isEmpty(imageUri)) {
                        return;
                    }

                    PhotoView photoView = (PhotoView) view;
                    ImgLoad holder = (ImgLoad) photoView.getTag();
                    holder.showProgress(false);
                    MomentUtils.reportDownloadError(getSafeActivity(), picType, imageUri, 0, "", holder.getStartTime());
                    File file = null;
                    if (imageUri.startsWith("file://")) {
                        file = new File(imageUri.replace("file://", ""));
                    } else {
                        file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                        if (file == null) {
                            return;
                        } else {
                            if (!file.exists()) {
                                ImgToolKit.saveJpeg(bitmap, file.getPath());
                            }
                        }
                    }

                    boolean isGif = false;
                    try {
                        // GifDrawable throws for a non-GIF file, which sends control to the
                        // still-image path. A GIF is shown animated and marked as state 3, so no
                        // original button appears for it.
                        GifDrawable gifDrawable = new GifDrawable(file);
                        gifDrawable.reset();
                        gifDrawable.start();
                        photoView.setImageDrawable(gifDrawable);
                        downloadStates[holder.getPosition()] = 3;
                        isGif = true;
                    } catch (Exception e) {
                        // 不是GIF图片，按普通图片处理
                    }

                    if (!isGif) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Images that ImgToolKit judges too tall are center-cropped instead of
                        // fitted.
                        if (ImgToolKit.isTooTall(width, height)) {
                            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        createSmallImage(holder.getPosition(), bitmap, file);

                        loadedFlags[holder.getPosition()] = 3;
                        // Only pages that still have an original to fetch touch the button. State
                        // 1 shows the downloading text. State 3 hides it and, when the original
                        // file is on disk, rebuilds the pages so that this one reloads with it.
                        // Otherwise a download already marked in DownloadFlags is resumed, or the
                        // full-image button is offered.
                        if (holder.isExistOriginal()) {
                            if (downloadStates[holder.getPosition()] == 1) {
                                if (holder.getPosition() == currentIndex) {
                                    downOriginalView.setVisibility(View.VISIBLE);
                                    downOriginalView.setText(R.string.profile_msg_downloading);
                                }
                            } else if (downloadStates[holder.getPosition()] == 3) {
                                if (holder.getPosition() == currentIndex) {
                                    downOriginalView.setVisibility(View.GONE);
                                }
                                File orgFile = ImageLoader.getInstance().getDiskCache().get(holder.getOrgUrl());
                                if (orgFile != null && orgFile.exists()) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (DownloadFlags.isDownloading(holder.getOrgUrl())) {
                                    downloadOriginal(holder.getPosition());
                                } else {
                                    if (holder.getPosition() == currentIndex) {
                                        downOriginalView.setVisibility(View.VISIBLE);
                                        downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                                    }
                                }
                            }
                        }
                    }
                }
            }, new ImageLoadingProgressListener() {

                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    if (destroyed || getSafeActivity() == null)
                        return;
                    if (view == null)
                        return;
                    ImgLoad holder = ((ImgLoad) view.getTag());
                    // Percent from bytes so far, for example 512 of 2048 gives 25. A total of 0
                    // makes the float division infinite or NaN, which Math.round turns into
                    // Integer.MAX_VALUE or 0.
                    int percent = Math.round(100.0f * current / total);
                    holder.setProgress(percent);
                }
            });

            // A tap on the photo or on the area around it ends browsing.
            viewPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finishBrowsing();
                }
            });

            viewPhoto.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    finishBrowsing();
                }
            });

            // Any zoom hides the bottom bar.
            viewPhoto.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {

                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    if (bottomLayout.isShown()) {
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
            });

            // Added at index 0, so the page sits below views already in the container.
            container.addView(view, 0);
            return view;
        }

        /**
         * Returning -2 (PagerAdapter.POSITION_NONE) makes notifyDataSetChanged destroy and
         * recreate every page. This is how a finished original download swaps in the displayed
         * image.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * No adapter state is saved; restoring relies on the fragment's own instance state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moment_photo_save_txt: // 保存图片
                saveImageToGallery();
                break;

            case R.id.moment_photo_downimg_txt: // 下载原图
                downloadOriginal(currentIndex);
                break;

            case R.id.moment_photo_more_Img:
                // The menu opens once the shown image is loaded or the original is on disk; before
                // that, it opens only if the page has a thumbnail URL. With minUrls null and
                // nothing loaded, the tap does nothing.
                if (loadedFlags != null && (loadedFlags[currentIndex] == 3 || downloadStates[currentIndex] == 3)) {
                    showActionMenu();
                } else {
                    if (minUrls != null) {
                        if (!TextUtils.isEmpty(minUrls[currentIndex])) {
                            showActionMenu();
                        } else {
                            ToastUtil.showResId(R.string.chat_forward_image_failure);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts getting the original for a position unless it is already downloading (1) or done (3);
     * orgUrls must be non-null here. With no original URL, the state is left at 1 and the label
     * hidden, so later calls return at the guard. When the original equals the big URL, the cached
     * big file is copied in the background. A separate original is loaded through the image loader
     * after storage checks.
     */
    private void downloadOriginal(final int position) {
        if (downloadStates != null && downloadStates[position] != 1 && downloadStates[position] != 3) {

            LogUtils.debug(TAG, "downOriginalImage_position:" + position);

            downloadStates[position] = 1;  // 设置开始下载状态
            String orgUrl = orgUrls[position];
            String midUrl = imageUrls[position];
            if (TextUtils.isEmpty(orgUrl)) { // 原图地址为空，隐藏原图下载状态显示
                if (position == currentIndex) {
                    downOriginalView.setVisibility(View.GONE);
                }
            } else if (midUrl.equals(orgUrl)) { // 原图地址=大图地址，大图保存为原图
                if (position == currentIndex) {
                    downOriginalView.setVisibility(View.VISIBLE);
                    downOriginalView.setText(R.string.profile_msg_downloading);
                }
                // The position travels as the task argument and is stored in the field so that
                // onPostResult and its continuation can use it.
                Task.callInBackground(new ResultTask(position) {

                    private long startTime = System.currentTimeMillis();
                    int position;

                    @Override
                    public Object doInBackground(Object arg) {
                        if (destroyed) {
                            return false;
                        }
                        position = (Integer) arg;
                        // The copy only works if the big image is already in the disk cache;
                        // otherwise the task reports failure.
                        File file = ImageLoader.getInstance().getDiskCache().get(imageUrls[position]);
                        if (!file.exists()) {
                            return false;
                        }
                        String destPath = getOriginalCachePath(file.getName());
                        return FileUtils.copyFileOrDirByPath(file.getPath(), destPath);
                    }

                    @Override
                    protected void onPostResult(Object result) {
                        if (destroyed) {
                            return;
                        }

                        // A copy that finishes within 300 ms has its UI update delayed by 300 ms,
                        // and slower ones update at once; a copy of 120 ms shows its result about
                        // 420 ms after it started.
                        long nowTime = System.currentTimeMillis();
                        int delayMs = 0;
                        if (nowTime - startTime < 300) {
                            delayMs = 300;
                        }
                        final boolean success = (Boolean) result;
                        // The continuation runs on the UI thread through Task.UI_THREAD_EXECUTOR,
                        // because it writes view state.
                        Task.delay(delayMs).continueWith(new Continuation<Void, Object>() {

                            @Override
                            public Object then(Task<Void> task) throws Exception {
                                if (success) {
                                    downloadStates[position] = 3;
                                    if (position == currentIndex) {
                                        downOriginalView.setVisibility(View.GONE);
                                    }
                                } else {
                                    downloadStates[position] = 2;
                                    if (position == currentIndex) {
                                        downOriginalView.setVisibility(View.VISIBLE);
                                        downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                                        ToastUtil.showResId(R.string.down_big_picture_failure);
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR, null);
                    }
                });
            } else {
                // Each failed storage check resets the state to 0 and clears the DownloadFlags
                // mark, so the button can start the download again later.
                if (!DeviceUtil.isSDcardEnabel()) {
                    ToastUtil.showResId(R.string.msg_unmounted_sd);
                    DownloadFlags.clearDownloadingFlag(orgUrl);
                    downloadStates[position] = 0;
                    return;
                }
                if (!DeviceUtil.isSdCardSpaceEnough(500L)) {
                    ToastUtil.showResId(R.string.msg_sdcard_no_space);
                    DownloadFlags.clearDownloadingFlag(orgUrl);
                    downloadStates[position] = 0;
                    return;
                }
                if (!FileUtils.existsByPath(FileStorage.getPelvoBexDir())) {
                    ToastUtil.showResId(R.string.link_sd_damage_add_txt);
                    DownloadFlags.clearDownloadingFlag(orgUrl);
                    downloadStates[position] = 0;
                    return;
                }

                if (position == currentIndex) {
                    downOriginalView.setVisibility(View.VISIBLE);
                    downOriginalView.setText(R.string.profile_msg_downloading);
                }

                // ImageScaleType.NONE keeps the decoded original unscaled, and the screen size is
                // passed as the target size.
                DisplayImageOptions options = ImageOptions.createOptionsWithScale(true, ImageScaleType.NONE);
                ImageLoader.getInstance().loadImage(orgUrl, new ImageSize(screenWidth, screenHeight), options, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // 标记原图正在下载
                        DownloadFlags.markDownloading(imageUri);
                        // Several pages can share one original URL, so each callback acts on every
                        // position that findPositionsByUrl returns. Here the start time, in
                        // seconds, is stored only for the current page, and the loop stops at that
                        // match.
                        final int[] positions = findPositionsByUrl(imageUri);
                        if (positions == null || positions.length == 0)
                            return;
                        for (int position : positions) {
                            LogUtils.debug(TAG, "downOriginalImage_onLoadingStarted_position:" + position);

                            if (position == currentIndex && downloadStates[position] == 1) {
                                downOriginalView.setVisibility(View.VISIBLE);
                                downOriginalView.setText(R.string.profile_msg_downloading);
                                downloadStartTimes[currentIndex] = System.currentTimeMillis() / 1000;
                                return;
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (destroyed)
                            return;
                        final int[] positions = findPositionsByUrl(imageUri);
                        if (positions == null || positions.length == 0)
                            return;
                        // Every matching position becomes failed; only the current one shows the
                        // button and toast and sends the report.
                        for (int position : positions) {
                            LogUtils.debug(TAG, "downOriginalImage_onLoadingFailed_position:" + position);

                            downloadStates[position] = 2;
                            if (position == currentIndex) {
                                downOriginalView.setVisibility(View.VISIBLE);
                                downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                                ToastUtil.showResId(R.string.down_big_picture_failure);
                                MomentUtils.reportDownloadError(getSafeActivity(), picType, imageUri, -1, failReason.getType().name(), downloadStartTimes[currentIndex]);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if (destroyed)
                            return;
                        final int[] positions = findPositionsByUrl(imageUri);
                        if (positions == null || positions.length == 0)
                            return;
                        // A cancelled load still counts as done if the file reached the disk
                        // cache, and completion below is handled the same way.
                        for (int position : positions) {
                            File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                            if (file != null && file.exists()) {
                                downloadStates[position] = 3;
                                MomentUtils.reportDownloadError(getSafeActivity(), picType, imageUri, 0, "", downloadStartTimes[position]);
                                if (position == currentIndex) {
                                    downOriginalView.setVisibility(View.GONE);
                                }
                                // Rebuilds all pages so that instantiateItem swaps in the original
                                // from disk.
                                adapter.notifyDataSetChanged();
                            } else {
                                downloadStates[position] = 2;
                                MomentUtils.reportDownloadError(getSafeActivity(), picType, imageUri, -1, "", downloadStartTimes[position]);
                                if (position == currentIndex) {
                                    downOriginalView.setVisibility(View.VISIBLE);
                                    downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                                    ToastUtil.showResId(R.string.down_big_picture_failure);
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap originalBitmap) {
                        if (destroyed)
                            return;
                        final int[] positions = findPositionsByUrl(imageUri);
                        if (positions == null || positions.length == 0)
                            return;
                        for (int position : positions) {
                            File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                            if (file != null && file.exists()) {
                                downloadStates[position] = 3;
                                MomentUtils.reportDownloadError(getSafeActivity(), picType, imageUri, 0, "", downloadStartTimes[position]);
                                if (position == currentIndex) {
                                    downOriginalView.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                downloadStates[position] = 2;
                                MomentUtils.reportDownloadError(getSafeActivity(), picType, imageUri, -1, "", downloadStartTimes[position]);
                                if (position == currentIndex) {
                                    downOriginalView.setVisibility(View.VISIBLE);
                                    downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                                    ToastUtil.showResId(R.string.down_big_picture_failure);
                                }
                            }
                        }
                    }

                }, new ImageLoadingProgressListener() {

                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        if (destroyed)
                            return;
                        final int[] positions = findPositionsByUrl(imageUri);
                        if (positions == null || positions.length == 0)
                            return;
                        for (int position : positions) {
                            // Percent shown only on the current page while its state is 1; 3 of 4
                            // parts gives 75%.
                            int cur = Math.round(100.0f * current / total);
                            LogUtils.debug(TAG, "onProgressUpdate_org_position:" + position + ",cur:" + cur);
                            if (position == currentIndex && downloadStates[position] == 1) {
                                downOriginalView.setVisibility(View.VISIBLE);
                                downOriginalView.setText(cur + "%");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Where the original is kept when the original and big URLs are the same: a cache file named
     * abc becomes abcorg inside FileStorage.getImagesCacheDir(). onCreateView looks for this path
     * to mark such originals as downloaded.
     */
    static String getOriginalCachePath(String fileName) {
        return FileStorage.getImagesCacheDir() + File.separator + fileName + "org";
    }

    /**
     * 更新原图按钮的显示状态
     */
    private void updateOriginalButton(int postion) {
        // Hides the button when there are no originals, when the position lies past them, or when
        // the view has not yet sized the state arrays.
        if (orgUrls == null || postion >= orgUrls.length || downloadStates == null) {
            downOriginalView.setVisibility(View.GONE);
            return;
        }
        String orgUrl = orgUrls[postion];
        int downloadState = downloadStates[postion];
        if (TextUtils.isEmpty(orgUrl) || downloadState == 3) { // 没有原图或原图已经加载，不显示按钮
            downOriginalView.setVisibility(View.GONE);
        } else {
            if (downloadStates[postion] == 1) {
                downOriginalView.setVisibility(View.VISIBLE);
                downOriginalView.setText(R.string.profile_msg_downloading);
            } else if (downloadStates[postion] == 2 && DeviceUtil.isNetworkConnected(getSafeActivity())) { // 失败且连接网络
                downloadOriginal(postion);
            } else {
                // Otherwise (state 0, or failed while offline) the button appears only after the
                // page's image has loaded.
                if (loadedFlags[postion] == 3) {
                    downOriginalView.setVisibility(View.VISIBLE);
                    downOriginalView.setText(R.string.chat_photo_btn_fullimage);
                } else {
                    downOriginalView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Collects every index whose original URL equals url through a comma-joined string: orgUrls
     * {a, b, a} and url a build "0,2,", which splits to [0, 2]. Returns null when there are no
     * originals, url is empty or nothing matches.
     */
    private int[] findPositionsByUrl(String url) {
        int[] result = null;
        if (orgUrls == null || TextUtils.isEmpty(url))
            return result;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < orgUrls.length; i++) {
            if (url.equals(orgUrls[i])) {
                sb.append(i).append(",");
            }
        }
        String intStr = sb.toString();
        if (TextUtils.isEmpty(intStr))
            return result;
        String[] intAyyay = intStr.substring(0, intStr.length()).split(",");
        int num = intAyyay.length;
        result = new int[num];
        for (int i = 0; i < intAyyay.length; i++) {
            try {
                result[i] = ValueUtils.parseInt(intAyyay[i]);
            } catch (Exception e) {
            }
        }
        return result;
    }

    private void close() {
        final FragmentActivity fa = getSafeActivity();
        if (fa == null)
            return;
        try {
            // Pops every back stack entry, inclusive and immediately; an IllegalStateException,
            // such as one thrown after the activity saved its state, is printed and ignored.
            fa.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by both tap listeners. Reports the moment id, savedPaths, the saved flag and
     * faceFreshResult before closing.
     */
    public final void finishBrowsing() {
        if (browseCallback != null) {
            browseCallback.onBrowseFinished(momentId, savedPaths, saved, faceFreshResult);
        }
        close();
    }

    /**
     * Static accessors that hand the fragment's state to other classes. They return the live
     * arrays and views, so writes through them change this fragment directly.
     */
    public static int getCurrentIndex(PhotoBrowserFragment owner) {
        return owner.currentIndex;
    }

    public static int[] getDownloadStates(PhotoBrowserFragment owner) {
        return owner.downloadStates;
    }

    public static int[] getHeights(PhotoBrowserFragment owner) {
        return owner.heights;
    }

    public static String[] getMinUrls(PhotoBrowserFragment owner) {
        return owner.minUrls;
    }

    public static String getMomentId(PhotoBrowserFragment owner) {
        return owner.momentId;
    }

    public static TextView getSaveText(PhotoBrowserFragment owner) {
        return owner.saveText;
    }

    public static TextView getNumberText(PhotoBrowserFragment owner) {
        return owner.numberText;
    }

    public static String[] getOrgUrls(PhotoBrowserFragment owner) {
        return owner.orgUrls;
    }

    public static String getPicType(PhotoBrowserFragment owner) {
        return owner.picType;
    }

    public static int[] getWidths(PhotoBrowserFragment owner) {
        return owner.widths;
    }

    // Accessors under the names the loading and download tasks of app.chat.photo use.
    public static TextView getDownloadText(PhotoBrowserFragment owner) {
        return owner.downOriginalView;
    }

    public static boolean isFinishing(PhotoBrowserFragment owner) {
        return owner.destroyed;
    }

    public static int[] findIndexesOf(PhotoBrowserFragment owner, String url) {
        return owner.findPositionsByUrl(url);
    }

    /**
     * Returns downloadStartTimes, the per-position start times of original downloads in seconds.
     */
    public static long[] getPhotoSizes(PhotoBrowserFragment owner) {
        return owner.downloadStartTimes;
    }

    public static String[] getPhotoUrls(PhotoBrowserFragment owner) {
        return owner.imageUrls;
    }

    public static HackyViewPager getPhotoPager(PhotoBrowserFragment owner) {
        return owner.pager;
    }

    public static PhotoPagerAdapter getPagerAdapter(PhotoBrowserFragment owner) {
        return owner.adapter;
    }

    public static Context getHostContext(PhotoBrowserFragment owner) {
        return owner.mContext;
    }

    /**
     * These activity accessors all return getActivity(), which is null while the fragment is not
     * attached.
     */
    public static FragmentActivity getFragmentActivity(PhotoBrowserFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getOwnerActivity(PhotoBrowserFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getBrowseActivity(PhotoBrowserFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getActivityOrNull(PhotoBrowserFragment owner) {
        return owner.getActivity();
    }

    public static FragmentActivity getHostActivity(PhotoBrowserFragment owner) {
        return owner.getActivity();
    }

    /**
     * Refreshes the pager position, the label and the original button without changing
     * currentIndex.
     */
    public static void refreshPage(PhotoBrowserFragment owner) {
        owner.refreshPageState();
    }

    public static void requestSave(PhotoBrowserFragment owner) {
        owner.saveImageToGallery();
    }

    /** The listener told when browsing ends (and when the browser closes). */
    public void setOnBrowseListener(PhotoBrowserListener listener) {
        // Replaces browseCallback; only one listener is held at a time.
        browseCallback = listener;
    }

    /**
     * The listener the moment screens hand in: besides close(), it takes the moment state changed
     * while browsing and a tap on the comment button. This browser reports neither, so both do
     * nothing by default.
     */
    public static class PhotoActionListener extends PhotoBrowserListener {
        public void onMomentUpdated(String momentId, long commentId, String[] showUrls, boolean forbidden,
                                    boolean refreshImages, boolean followed, boolean liked, int likeCount) {
        }

        public void onCommentClick(Moment moment) {
        }
    }
}
