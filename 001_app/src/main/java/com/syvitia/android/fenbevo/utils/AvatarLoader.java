/*
 * Shows a group avatar in an ImageView, building it from other users' pictures when no stored
 * image exists. If the composite image file for the id already exists, it is displayed straight
 * away. Otherwise a placeholder is set, and a task on loadExecutor downloads up to four images
 * (the given URLs, or the small image URLs of up to 20 group members), joins them into a grid and
 * saves it as JPEG to that same file. The result is then displayed on the UI thread. The view's
 * tag holds the expected file path, so the UI step only displays the image if the view still
 * expects that file. Display options are built once and shared by every call.
 */
package com.syvitia.android.fenbevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.widget.RoundDrawable;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bolts.Continuation;
import bolts.Task;

import org.acra.ACRA;

/**
 * 类描述：用户头像加载
 */
public final class AvatarLoader {

    /**
     * Corner radius in pixels for the shared display options; 0 means not yet computed, so it is
     * set at most once, when the options are first built.
     */
    private static int avatarRadius = 0;

    /**
     * Loading avatar loaded with other user pic when the file seems not exist
     */
    public static final ExecutorService loadExecutor = Executors.newFixedThreadPool(2);
    /**
     * Built on the first getDisplayOptions call and returned by every later one, so the context
     * and radius seen by that first call fix the placeholders and corners for the whole process.
     */
    private static DisplayImageOptions defaultDisplayOptions = null;

    static DisplayImageOptions getDisplayOptions(Context context) {
        if (null == defaultDisplayOptions) {
            final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The loading, empty-URI and failure states all use the same rounded placeholder
            // drawable.
            builder.showImageOnLoading(new RoundDrawable(context, R.drawable.ic_contact_discuss));
            builder.showImageForEmptyUri(new RoundDrawable(context, R.drawable.ic_contact_discuss));
            builder.showImageOnFail(new RoundDrawable(context, R.drawable.ic_contact_discuss));
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel, halving
            // bitmap memory.
            builder.bitmapConfig(Bitmap.Config.RGB_565);

            if (0 == avatarRadius) {
                // Without a context the dimension resource cannot be read, so the radius falls
                // back to 4dp converted by ScreenUtil.
                if (null == context) {
                    // Save 4dp
                    avatarRadius = ScreenUtil.dpToPx(4.0F);
                } else {
                    avatarRadius = (int) context.getResources().getDimension(R.dimen.avatar_radius_corners);
                }
            }

            builder.displayer(new RoundedBitmapDisplayer(avatarRadius));
            defaultDisplayOptions = builder.build();
        }
        return defaultDisplayOptions;
    }

    public static void loadAvatar(final ImageView img, long userId) {
        loadAvatarFile(img, userId, null, null);
    }

    public static void loadAvatar(final ImageView img, long userId, AvatarLoadCallback callback, String[] avatarUrls) {
        loadAvatarFile(img, userId, callback, avatarUrls);
    }

    private static void loadAvatarFile(final ImageView img, long userId, final AvatarLoadCallback callback, String[] avatarUrls) {
        // The same file serves as the cache check here and as the save target of the background
        // composition.
        final File file = CoreModuleHolder.getInstance().getGroupModule().getGroupDataFile(userId);
        if (FileUtils.exists(file)) {
            if (null != img) {
                // The tag records which file this view expects; the asynchronous continuation
                // compares against it later.
                img.setTag(file.getPath());
                ImageLoader.getInstance().displayImage("file://" + file, img, getDisplayOptions(img.getContext()));
            }

            if (null != callback) {
                file.getAbsolutePath();
            }
            return;
        }

        if (null != img) {
            // The tag is set before the background work starts, so a later call for another id on
            // the same view overwrites it and blocks this result from being shown there.
            img.setTag(file.getPath());
            img.setImageResource(R.drawable.ic_contact_discuss);
        }

        List<String> urls = new ArrayList<String>();
        if (avatarUrls != null && avatarUrls.length > 0) {
            // Explicit URLs take precedence; member URLs are only fetched when none are given.
            urls = Arrays.asList(avatarUrls);
        } else {
            // Compose the avatar from the group members' avatars
            List<GroupMemberInfo> groupMemberInfoList = CoreModuleHolder.getInstance().getGroupModule().getGroupMembersPage(userId, 20);
            for (GroupMemberInfo memberinfo : groupMemberInfoList) {
                urls.add(memberinfo.getPcSmallImgUrl());
            }
        }

        // Effectively final copy so the anonymous Callable can read the chosen list.
        final List<String> urlList = urls;
        final Context appContext = CoreModuleHolder.getInstance().getAppContext();
        Task.call(new Callable<File>() {
            @Override
            public File call() throws Exception {
                Bitmap bitmap;
                ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
                for (String url : urlList) {
                    // An empty URL contributes the default contact bitmap. The four-bitmap stop
                    // below is only checked after a download, so empty URLs are added without
                    // reaching it.
                    if (TextUtils.isEmpty(url)) {
                        bitmaps.add(((BitmapDrawable) ContextCompat.getDrawable(appContext, R.drawable.ic_contact_default)).getBitmap());
                    } else {
                        // Up to three synchronous attempts; the loop ends early as soon as
                        // loadImageSync returns a bitmap.
                        int retryTimes = 3;
                        do {
                            bitmap = ImageLoader.getInstance().loadImageSync(url, (ImageSize) null, (DisplayImageOptions) null);
                            retryTimes--;
                        } while (retryTimes > 0 && bitmap == null);

                        // A URL that still yields null after three attempts is skipped, with no
                        // placeholder in its place.
                        if (null != bitmap) {
                            bitmaps.add(bitmap);
                        } else {
                            continue;
                        }

                        if (bitmaps.size() >= 4) {
                            break;
                        }
                    }
                }

                // The task's result is null when no bitmap was gathered, so nothing is saved.
                if (bitmaps.isEmpty()) {
                    return null;
                } else {
                    Bitmap combinedBm = ImgToolKit.composeGrid(bitmaps, 132);
                    // Returns the file only when the save reports success, otherwise null.
                    return ImgToolKit.saveJpegToFile(combinedBm, file, 80) ? file : null;
                }
            }
        }, loadExecutor).continueWith(new Continuation<File, Object>() {
            @Override
            public Object then(Task<File> imageFileTask) throws Exception {
                // An exception thrown in call() (for example, while downloading) is reported
                // through ACRA without crashing, and nothing is displayed.
                Exception e = imageFileTask.getError();
                if (null != e) {
                    ACRA.getErrorReporter().handleException(e, false);
                } else {
                    Context context = CoreModuleHolder.getInstance().getAppContext();
                    File file = imageFileTask.getResult();
                    if (!FileUtils.isEmptyFile(file)) {
                        // If the view was reused for another id meanwhile, its tag holds a
                        // different path and the image is not shown there.
                        if (null != img && file.getPath().equals(img.getTag().toString())) {
                            ImageLoader.getInstance().displayImage("file://" + file, img, getDisplayOptions(context));
                        }

                        if (null != callback) {
                            file.getAbsolutePath();
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Avatar load callback; declares no methods.
     */
    public interface AvatarLoadCallback {
    }
}
