/*
 * Produces group avatars by combining up to four member images with ImageTool into one picture
 * saved as a file. The result is shown on an AvatarImageView, handed to a callback, or both.
 * loadAvatarWithCallback resolves the target path and returns at once when the file exists.
 * Otherwise composeGroupAvatar downloads images on imageExecutor, combines and saves them, and
 * records the path in pathCache when a key was given. It then delivers the result on the UI
 * thread. The three wrapper methods only choose which of view, cache key and explicit path to
 * pass.
 */
package album.media;

import bolts.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.resources.strings.CoreProvider;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.acra.ACRA;

/**
 * 群头像加载管理器。
 * 群头像由最多四张成员头像合成，合成结果保存为本地文件并缓存其路径。
 */
public class GroupAvatarLoader {

    private static final int OUTPUT_SIZE = 132;

    /**
     * Two worker threads are shared by all compositions, so at most two groups are composed at
     * once and further ones wait in the queue.
     */
    public static final ExecutorService imageExecutor = Executors.newFixedThreadPool(2);
    /**
     * Maps a cache key to the file written for it. It is filled only after a save succeeds and
     * only when a cache key was given.
     */
    public static ConcurrentHashMap<String, String> pathCache = new ConcurrentHashMap<>();

    /** 合成完成或判定无需合成时的回调，返回最终头像的本地绝对路径 */
    public interface AvatarLoadCallback {
        /**
         * Called on the calling thread when the file already exists, otherwise on the UI thread
         * after a successful save. It is not called when composition yields no image, the save
         * fails or an exception occurs.
         */
        void onAvatarReady(String path);
    }

    // ─── 公开入口 ─────────────────────────────────────────────────────────────

    /** 按群 ID 加载，结果通过回调返回（用于列表项等无需直接绑定的场景） */
    public static void loadAvatarByName(String groupId, List<String> memberAvatarUrls, AvatarLoadCallback callback) {
        loadAvatarWithCallback(null, groupId, null, callback, memberAvatarUrls);
    }

    /** 按本地头像路径加载，并将结果直接绑定到 AvatarImageView */
    public static void loadAvatarToView(AvatarImageView imageView, String avatarPath, List<String> memberAvatarUrls) {
        loadAvatarWithCallback(imageView, null, avatarPath, null, memberAvatarUrls);
    }

    /** 按缓存键 + 绑定视图加载 */
    public static void loadAvatarForKey(AvatarImageView imageView, String cacheKey, List<String> memberAvatarUrls) {
        loadAvatarWithCallback(imageView, cacheKey, null, null, memberAvatarUrls);
    }

    // ─── 核心调度 ─────────────────────────────────────────────────────────────

    public static void loadAvatarWithCallback(AvatarImageView imageView,
                                              String cacheKey, String explicitPath,
                                              AvatarLoadCallback callback,
                                              List<String> memberAvatarUrls) {
        // Nothing happens without a key or explicit path, or without a URL list. An empty list
        // does reach composition and then produces nothing.
        if ((TextUtils.isEmpty(cacheKey) && TextUtils.isEmpty(explicitPath)) || memberAvatarUrls == null) {
            return;
        }
        String avatarPath = explicitPath;
        // The path is chosen in this order: explicit path, then pathCache, then the storage path
        // derived from the key.
        if (TextUtils.isEmpty(avatarPath)) {
            avatarPath = pathCache.get(cacheKey);
            if (avatarPath == null) {
                avatarPath = ChatStorageUtil.getAvatarCachePath(cacheKey);
            }
        }
        if (FileUtils.isFileExist(avatarPath)) {
            if (imageView != null) {
                imageView.loadImage("file://" + avatarPath, R.drawable.ic_contact_discuss);
            }
            if (callback != null) {
                callback.onAvatarReady(avatarPath);
            }
            return;
        }
        // The placeholder stays on the view while composition runs in the background.
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_contact_discuss);
        }
        composeGroupAvatar(imageView, cacheKey, avatarPath, memberAvatarUrls, callback);
    }

    /** 在后台线程中下载各成员头像并合成，合成后写入 pathCache 并通知视图/回调 */
    public static void composeGroupAvatar(final AvatarImageView imageView,
                                          final String cacheKey,
                                          final String avatarPath,
                                          List<String> urls,
                                          final AvatarLoadCallback callback) {
        Context context = CoreProvider.getInstance().getAppContext();
        // An empty target path ends the call before any work is queued, so the placeholder stays
        // and no callback fires.
        if (TextUtils.isEmpty(avatarPath)) {
            return;
        }
        Task.call(() -> {
            ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
            int slots = 4;
            for (String url : urls) {
                // An empty URL contributes the default avatar. The cap of four is checked after
                // each added image.
                if (TextUtils.isEmpty(url)) {
                    bitmaps.add(defaultAvatarBitmap(context));
                    if (bitmaps.size() >= slots) break;
                    continue;
                }
                Bitmap bitmap;
                // The do-while makes at most three attempts: maxTry goes 3, 2, 1, 0, and the loop
                // stops at 0 or at the first non-null bitmap. A URL that still fails is skipped
                // and takes no slot. For example, URLs a, empty, failing b, c, d give a, default,
                // c, d.
                int maxTry = 3;
                do {
                    bitmap = ImageShow.getInstance().loadBitmapSync(context, url);
                    --maxTry;
                } while (maxTry > 0 && bitmap == null);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    if (bitmaps.size() >= slots) break;
                }
            }
            if (bitmaps.isEmpty()) {
                return null;
            }
            Bitmap composed = ImageTool.combineBitmaps(bitmaps, OUTPUT_SIZE);
            boolean saved = ImageTool.saveBitmap(composed, new File(avatarPath), 80);
            if (!saved) {
                return null;
            }
            // Calls from loadAvatarToView pass a null key, so their result is never stored here.
            if (pathCache != null && cacheKey != null) {
                pathCache.put(cacheKey, avatarPath);
            }
            return avatarPath;
        }, imageExecutor).continueWith(task -> {
            Exception err = task.getError();
            if (err != null) {
                ACRA.getErrorReporter().handleException(err);
                return null;
            }
            String result = task.getResult();
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            if (imageView != null) {
                imageView.loadImage("file://" + result, R.drawable.ic_contact_discuss);
            }
            if (callback != null) {
                callback.onAvatarReady(result);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /** 将 Drawable 转换为可用于合成的 Bitmap */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Needs a positive intrinsic width and height, since Bitmap.createBitmap rejects zero or
        // negative sizes. The drawable is drawn over the whole new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** 生成默认用户头像（成员头像地址为空时用于合成中补位） */
    public static Bitmap defaultAvatarBitmap(Context context) {
        Drawable d;
        // A context implementing SkinViewFactory gets the tinted drawable from SkinManager; any
        // other context goes through DrawableTinter.
        if (context instanceof SkinViewFactory) {
            d = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_mine_avatar_default, R.color.c9);
        } else {
            d = DrawableTinter.getTintedDrawable(context, R.drawable.svg_mine_avatar_default, R.color.c9);
        }
        return drawableToBitmap(d);
    }
}
