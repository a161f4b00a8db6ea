/*
 * Holds the layout measurements and shared drawing resources that feed holders read through their
 * row field. All of them are computed once in the constructor from the screen size and dimension
 * resources. Subclasses supply moment binding, action handling and the hasVideo and isLinkable
 * answers. toMedias turns photo entries into media objects for image grids, and createGroupBadge
 * paints a small rounded-outline text badge into a bitmap.
 */
package app.moment.row;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import app.listener.FileStore;
import newskin.attr.BubbleStyleBinder;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreHolder;
import app.sns.SnsDataCache;
import app.skin.core.SkinManager;
import app.ui.util.LanguageUtils;
import app.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MomentRowBase {
    private static final int TEXT_COLOR = R.color.t5;
    public Context context;
    public int screenWidth;
    public int photoWidth;
    public int photoHeight;
    public int contentWidth;
    public int halfImageSize;
    public int thirdImageSize;
    public int videoHeight;
    /**
     * Resolved once from TEXT_COLOR at construction, so it does not follow later skin changes on
     * its own.
     */
    public final int textColor;
    public SnsDataCache imageOptions;
    public Bitmap groupBestBadge;
    public BubbleStyleBinder themeListener;

    public abstract void bindMoment(Moment moment);

    public abstract boolean handleAction(int index, Moment moment);

    /**
     * Example on a 1080x1920 screen with a 45 px list margin and 9 px gap: the photo is 810 by
     * 640, content is 990, half is 486, third is 324, and the video height is 556 unless the max
     * is lower.
     */
    public MomentRowBase(Context context) {
        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        // Multiplying before dividing keeps integer precision, for example 1080*3/4 = 810.
        photoWidth = screenWidth * 3 / 4;
        photoHeight = screenHeight / 3;
        Resources resources = context.getResources();
        final int interspace = resources.getDimensionPixelSize(R.dimen.moment_photo_margin);
        final float listSpace = resources.getDimension(R.dimen.moment_list_margin_right);
        // The margin is subtracted on both sides and the float result is truncated to whole
        // pixels.
        contentWidth = (int) (screenWidth - 2 * listSpace);
        // Both sizes subtract two gaps before dividing, and integer division drops any remainder
        // pixel.
        halfImageSize = (contentWidth - 2 * interspace) / 2;
        thirdImageSize = (contentWidth - 2 * interspace) / 3;
        // 16:9 height of the content width, clamped below by the moment_video_image_max_height
        // dimension.
        videoHeight = contentWidth * 9 / 16;
        int maxVideoHeight = resources.getDimensionPixelSize(R.dimen.moment_video_image_max_height);
        if (videoHeight > maxVideoHeight) {
            videoHeight = maxVideoHeight;
        }
        imageOptions = new SnsDataCache();
        // Must run after context is assigned, since createGroupBadge reads context for the
        // language key.
        groupBestBadge = createGroupBadge(resources);
        textColor = ContextCompat.getColor(context, TEXT_COLOR);
        // Built with the same color resource as textColor and the attribute name "color".
        themeListener = new SpanColorUpdater(this, TEXT_COLOR, "color");
    }

    public abstract boolean hasVideo();
    public abstract boolean isLinkable();

    /**
     * Creates one MomentMedia per photo in input order, with the photo URL in the display field
     * and in all three size URLs. An empty list gives an empty list. The photo list must be
     * non-null because the for-each loop dereferences it.
     */
    public List<MomentMedia> toMedias(List<MomentPhoto> photos, Moment moment) {
        final FileStore fileStore = CoreHolder.getOrCreate().getFileStore();
        List<MomentMedia> medias = new ArrayList<>();
        for (MomentPhoto photo : photos) {
            MomentMedia media = new MomentMedia();
            File file = fileStore.get(photo.getUrl());
            // The file type is filled in only when the file store has an existing local file for
            // the URL; otherwise it is left unset.
            if (file != null && file.exists()) {
                media.fileType = ChatStorageUtil.getImageFormat(file.getAbsolutePath());
            }
            media.setWidth(photo.getWidth());
            media.setHeigth(photo.getHeight());
            media.imgShowUrl = photo.getUrl();
            media.setUrlOriginal(photo.getUrl());
            media.setUrlBig(photo.getUrl());
            media.setUrlSmall(photo.getUrl());
            // Each media takes the moment's timestamp, not a per-photo time.
            media.setTimestamp(moment.getTimestamp());
            medias.add(media);
        }
        return medias;
    }

    /**
     * The bitmap is the text bounds plus 3 dp on each side, minus 2 px in height. For example,
     * 60x20 px bounds with a 9 px pad give a 78x36 bitmap with the baseline at 20 + 4 = 24.
     */
    public final Bitmap createGroupBadge(Resources resources) {
        int topBottomPadding = DisplayUtils.dpToPx(3.0F);
        int leftRightPadding = DisplayUtils.dpToPx(3.0F);
        String groupBestText = resources.getString(R.string.moments_group_txt_best);
        Paint paint = new Paint();
        float px = DisplayUtils.spToPx(resources, 10.0F);
        paint.setTextSize(px);
        paint.setStyle(Paint.Style.STROKE);
        Rect rect = new Rect();
        paint.getTextBounds(groupBestText, 0, groupBestText.length(), rect);
        Bitmap bitmap = Bitmap.createBitmap(rect.width() + leftRightPadding * 2, rect.height() + topBottomPadding * 2 - 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        // The right and bottom edges are inset by one pixel so the stroked outline stays inside
        // the bitmap.
        rectF.right = bitmap.getWidth() - 1;
        rectF.bottom = bitmap.getHeight() - 1;
        paint.setColor(SkinManager.getInstance().getColor(R.color.skin_color_c11));
        canvas.drawRoundRect(rectF, DisplayUtils.dpToPx(3.0F), DisplayUtils.dpToPx(3.0F), paint);
        // The paint switches from stroke to fill after the outline, so the text is drawn solid in
        // the same skin color.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(SkinManager.getInstance().getColor(R.color.skin_color_c11));
        String lanKey = LanguageUtils.getLanguageKey(context);
        // English text is drawn slightly higher inside the badge
        if (lanKey.equals("en")) {
            // English raises the baseline by half of one dp in pixels, using integer division,
            // which is 0 when a dp rounds to 1 px.
            canvas.drawText(groupBestText, leftRightPadding, rect.height() + topBottomPadding / 2 - DisplayUtils.dpToPx(1.0F) / 2, paint);
        } else {
            canvas.drawText(groupBestText, leftRightPadding, rect.height() + topBottomPadding / 2, paint);
        }
        return bitmap;
    }

    /**
     * Static accessor for the color resolved in the constructor; row must be non-null.
     */
    public static int getTextColor(MomentRowBase row) {
        return row.textColor;
    }
}
