/*
 * Loads composite group avatars. If a cached file for the group exists, it is shown at once.
 * Otherwise a placeholder is shown while up to four member images are merged into that file on a
 * two-thread pool, and AvatarLoadCallback shows the result on the UI thread. The view's default
 * tag is set to the target file path before any work, so the callback can tell whether the view
 * still wants this result. Static state holds the executor, a lazily computed corner radius and
 * one lazily built set of Glide request options reused for every avatar display.
 */
package album.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.resources.strings.CoreProvider;
import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;
import app.util.FileUtils;
import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;
import app.skin.callback.SkinViewFactory;
import app.transform.RoundTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AvatarLoader {
    /**
     * The drawable needs a positive intrinsic width and height, because createBitmap rejects sizes
     * of zero or less; its bounds are stretched to the whole canvas.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the default avatar used for empty member URLs, tinted with color c9. Contexts that
     * implement SkinViewFactory get the drawable through the skin manager, and others are tinted
     * directly.
     */
    public static Bitmap createDefaultAvatar(Context ctx) {
        return drawableToBitmap((ctx instanceof SkinViewFactory ?
                SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_mine_avatar_default, R.color.c9) :
                DrawableTinter.getTintedDrawable(ctx, R.drawable.svg_mine_avatar_default, R.color.c9)));
    }

    /**
     * Static pool of two threads, so at most two group avatars are composed at once.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Cached in pixels; zero means it has not been computed yet.
     */
    public static int avatarRadius;
    /**
     * Built once on first use and shared afterwards, so the context and radius of the first caller
     * stay in effect for all later calls.
     */
    public static RequestOptions sharedOptions = null;


    /**
     * All overloads funnel into loadGroupAvatar. A null view means only the listener gets the
     * path, and a null listener means only the view is updated.
     */
    public static void loadAvatar(GlideImageView view, long groupId) {
        loadAvatar(view, groupId, null);
    }

    public interface AvatarLoadListener {
        void onLoaded(String path);
    }

    public static void loadAvatar(long groupId, AvatarLoadListener listener) {
        loadAvatar(null, groupId, listener);
    }

    public static void loadAvatar(GlideImageView view, long gid, AvatarLoadListener listener) {
        loadAvatar(view, gid, listener, null);
    }

    public static void loadAvatar(GlideImageView view, long groupId, AvatarLoadListener listener, String[] smallUrls) {
        loadGroupAvatar(view, groupId, listener, smallUrls);
    }

    public static void loadGroupAvatar(GlideImageView view, long groupId, AvatarLoadListener listener, String[] smallUrls) {
        File out = CoreProvider.getInstance().getGroupModule().getGroupAvatarFile(groupId);
        // Cached composite present: display it and notify synchronously, without starting a
        // background task.
        if (FileUtils.fileExists(out)) {
            if (view != null) {
                // The tag is set even here, so an earlier load still running for this view sees a
                // mismatch and leaves the view alone.
                ViewTags.setDefaultTag(view, out.getPath());
                ImageShow.getInstance().displayImage(view.getContext(), "file://" + out, view, buildAvatarOptions(view.getContext()));
            }
            if (listener != null) {
                listener.onLoaded(out.getAbsolutePath());
            }
            return;
        }
        // No file yet: tag the view with the target path and show the placeholder until the
        // callback swaps in the built image.
        if (view != null) {
            ViewTags.setDefaultTag(view, out.getPath());
            view.setImageResource(R.drawable.ic_contact_discuss);
        }
        List urls = new ArrayList();
        // Caller-supplied URLs take priority over the members' small image URLs from the group
        // module. Arrays.asList returns a fixed-size list backed by the caller's array.
        if (smallUrls != null && smallUrls.length > 0) {
            urls = Arrays.asList(smallUrls);
        } else {
            for (GroupMemberInfo member : CoreProvider.getInstance().getGroupModule().getGroupMembers(Long.valueOf(groupId), 20)) {
                urls.add(member.getPcSmallImgUrl());
            }
        }
        loadGroupAvatarToFile(view, out, urls, listener);
    }

    public static void loadGroupAvatarToFile(GlideImageView view, File out, List<String> urls, AvatarLoadListener listener) {
        Context appContext = CoreProvider.getInstance().getAppContext();
        // continueWith runs the callback on the UI thread whether the task succeeded or failed,
        // which is why the callback checks for an error first.
        Task.call(new GroupAvatarTask(urls, appContext, out), executor).continueWith(new AvatarLoadCallback(view, listener), Task.UI_THREAD_EXECUTOR);
    }

    public static RequestOptions getAvatarOptions(Context context) {
        return buildAvatarOptions(context);
    }

    /**
     * Without a context this falls back to 4dp. The first computed value is kept, so a later call
     * with a context does not replace that fallback.
     */
    public static int getAvatarRadius(Context ctx) {
        if (avatarRadius == 0) {
            if (ctx == null) {
                avatarRadius = DisplayUtils.dpToPx(4.0f);
            } else {
                avatarRadius = (int) ctx.getResources().getDimension(R.dimen.avatar_radius_corners);
            }
        }
        return avatarRadius;
    }

    /**
     * Both the placeholder and the error image are the group placeholder. Disk caching is
     * automatic, and corners are rounded with the shared radius.
     */
    public static RequestOptions buildAvatarOptions(Context context) {
        if (sharedOptions == null) {
            sharedOptions = new RequestOptions()
                    .Kma()
                    .Fm(R.drawable.ic_contact_discuss)
                    .error(R.drawable.ic_contact_discuss)
                    .a(DiskCacheStrategy.AUTOMATIC)
                    .a(new RoundTransformation(context, getAvatarRadius(context)))
                    .Em(Integer.MIN_VALUE);
        }
        return sharedOptions;
    }
}
