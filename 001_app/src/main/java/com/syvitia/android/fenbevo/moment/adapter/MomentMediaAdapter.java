/*
 * Lays out a moment's images and videos as RecyclerView cells and sizes each cell by how many
 * media there are. It loads each picture through Universal Image Loader and sends clicks and long
 * presses to a MomentMediaListener. The caller sets the public fields before binding, and
 * onBindViewHolder reads them through the holder's adapter reference. Each bind stores the
 * MomentMedia as the image view's tag, along with its position, the count and the sizes. The load
 * callback and the click handlers then work from the view alone. When the moment's view flag is 1,
 * loaded images are pixelated and clicks report the moment instead of the media.
 */
package com.syvitia.android.fenbevo.moment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.widget.moment.TimeLineImageView;
import com.syvitia.android.fenbevo.utils.ImagePixelator;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public final class MomentMediaAdapter extends BaseListAdapter<MomentMedia, RecyclerView.ViewHolder> {
    public Moment moment;
    public int maxWidth;//图片最大宽(像素)
    public int maxHeight;//图片最大高(像素)
    public int maxLongSide;//图片最大长边(像素)
    public int smallSize;//图片缩小展示时的最大宽高(像素)
    /**
     * A landscape single image at least 1.5 times this width is scaled to maxLongSide instead of
     * maxWidth.
     */
    public int panoramaThreshold;

    public DisplayImageOptions displayOptions;
    public int padding;//图片间隔（像素）
    public int mediumSize;//两张或四张图时的宽高(像素)

    /**
     * May be null. The click handlers check it before calling, but the load callback does not use
     * it.
     */
    public MomentMediaListener listener;

    public MomentMediaAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item_moment_image, parent, false);
        return new MediaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        final int sizeCount = mediaHolder.adapter.getItemCount();
        MomentMedia media = mediaHolder.adapter.items.get(position);
        // The position is stored as the id so onClick can report the index through
        // getId().intValue().
        media.setId((long) position);
        // The count and sizes are copied onto the media because the load callback reads them from
        // the view tag, not from the adapter.
        media.mediaCount = sizeCount;
        media.mediumSize = mediaHolder.adapter.mediumSize;
        media.smallSize = mediaHolder.adapter.smallSize;
        String url = media.imgShowUrl;
        mediaHolder.imageView.setTag(media);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mediaHolder.imageView.getLayoutParams();
        // A single image keeps its aspect ratio within the limits. Two or four images get
        // mediumSize squares, and every other count gets smallSize squares.
        switch (sizeCount) {
            case 1: //单图
                int iw = media.getWidth();
                int ih = media.getHeigth();
                int oldiw = iw;
                int oldih = ih;
                // Portrait example with maxHeight 600 and smallSize 200, for a 300x1200 image.
                // Width becomes 300*600/1200=150 and height becomes 600, then the width is raised
                // to 200, giving 200x600. The integer division truncates, and the clamp changes
                // the ratio.
                if (oldiw < oldih) {//竖图
                    if (ih > mediaHolder.adapter.maxHeight) {
                        iw = iw * mediaHolder.adapter.maxHeight / ih;
                        ih = mediaHolder.adapter.maxHeight;
                        if (iw < mediaHolder.adapter.smallSize) {
                            iw = mediaHolder.adapter.smallSize;
                        }
                    }
                } else if (oldih < oldiw) {//横图
                    if (iw > mediaHolder.adapter.maxWidth) {
                        // This compares an int with a double product. Example: threshold 400 gives
                        // a limit of 600. A 2000x500 image with maxLongSide 900 becomes 900x225
                        // (500*900/2000).
                        if (iw >= mediaHolder.adapter.panoramaThreshold * 1.5) {//全景图
                            ih = ih * mediaHolder.adapter.maxLongSide / iw;
                            iw = mediaHolder.adapter.maxLongSide;
                        } else {
                            ih = ih * mediaHolder.adapter.maxWidth / iw;
                            iw = mediaHolder.adapter.maxWidth;
                        }
                        if (ih < mediaHolder.adapter.smallSize) {
                            ih = mediaHolder.adapter.smallSize;
                        }
                    }
                } else {
                    // A square image larger than maxWidth is capped to maxWidth on both sides.
                    if (iw == ih) {
                        if (iw > mediaHolder.adapter.maxWidth) {
                            iw = mediaHolder.adapter.maxWidth;
                            ih = mediaHolder.adapter.maxWidth;
                        }
                    }
                }
                // If either side is still below smallSize, the whole cell becomes a smallSize
                // square. This also catches tiny images and zero sizes; for example, 100x80
                // becomes 200x200 when smallSize is 200.
                if (iw < mediaHolder.adapter.smallSize || ih < mediaHolder.adapter.smallSize) {
                    iw = mediaHolder.adapter.smallSize;
                    ih = mediaHolder.adapter.smallSize;
                }
                layoutParams.width = iw;
                layoutParams.height = ih;
                break;
            case 2://两张图
            case 4://四张图
                layoutParams.width = mediaHolder.adapter.mediumSize;
                layoutParams.height = mediaHolder.adapter.mediumSize;
                break;
            case 3://3，5，6，7，8，9张图及其他
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                layoutParams.width = mediaHolder.adapter.smallSize;
                layoutParams.height = mediaHolder.adapter.smallSize;
                break;
        }
        // The layout params were changed in place, so a new layout pass is requested.
        mediaHolder.itemView.requestLayout();
        // Type 6 is handled apart here and in the load callback, which never switches type 6 to
        // CENTER_INSIDE.
        mediaHolder.imageView.setDrawTag(media.getType() == 6);
        // The holder's original scale type is restored because the load callback may have set
        // CENTER_INSIDE on this recycled view.
        mediaHolder.imageView.setScaleType(mediaHolder.defaultScaleType);
        ViewCompat.setPaddingRelative(mediaHolder.itemView
                , mediaHolder.adapter.padding
                , mediaHolder.adapter.padding
                , mediaHolder.adapter.padding
                , mediaHolder.adapter.padding);
        ImageLoader.getInstance().displayImage(url, mediaHolder.imageView, mediaHolder.adapter.displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                if (mediaHolder.adapter.mContext == null) {
                    return;
                }
                if (view == null || view.getContext() == null) {
                    return;
                }
                if (TextUtils.isEmpty(imageUri)) {
                    return;
                }
                ImageView imageView = (ImageView) view;
                String filePath;
                // A local file URI maps straight to a path. A remote URI needs its disk-cache
                // file, and if that file does not exist the callback stops before the scale,
                // background and pixelation steps.
                if (imageUri.startsWith("file://")) {
                    filePath = imageUri.replace("file://", "");
                } else {
                    File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                    if (!file.exists()) {
                        return;
                    }
                    filePath = file.getAbsolutePath();
                }
                // The media is read from the view's tag at completion time, so the values come
                // from whichever item the view is bound to now.
                MomentMedia m = (MomentMedia) view.getTag();
                // Zero dimensions stop the callback here, so the cell keeps its default scale type
                // and no pixelation.
                if (m == null || m.getWidth() == 0 || m.getHeigth() == 0) {
                    return;
                }
                // This matches the cell sizes from the bind: mediumSize for two or four media,
                // smallSize otherwise.
                int maxSize;
                if (m.mediaCount == 2
                        || m.mediaCount == 4) {
                    maxSize = m.mediumSize;
                } else {
                    maxSize = m.smallSize;
                }
                // -1 means the format has not been worked out yet. The result is kept on the
                // media, so the file is read only once for each item.
                if (m.fileType == -1) {
                    m.fileType = FileStorage.getImageFormat(filePath);
                }
                if (m.getType() != 6 && m.fileType == 2
                        && (m.getWidth() < maxSize || m.getHeigth() < maxSize)) {
                    //小图按原尺寸居中显示
                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                // The gray background fills the space left around an image drawn with
                // CENTER_INSIDE.
                view.setBackgroundResource(R.color.gray_weak);
                //不能查看，进行图片马赛克处理
                if (mediaHolder.adapter.moment.getICanViewFlag() == 1 && loadedImage != null) {
                    ImagePixelator imagePixelator = new ImagePixelator();
                    // The bitmap the loader just set is replaced by a pixelated copy, with 7
                    // passed as the second argument.
                    imageView.setImageBitmap(ImagePixelator.pixelate(loadedImage, 7));

                }
            }
        });
        mediaHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media comes from the tag, which is null if no bind has set it. When there is
                // no listener, the click is dropped.
                MomentMedia m = (MomentMedia) v.getTag();
                if (m == null || mediaHolder.adapter.listener == null) {
                    return;
                }
                if (mediaHolder.adapter.moment.getICanViewFlag() == 1) {
                    //不能查看时回调日志点击
                    mediaHolder.adapter.listener.onMomentClick(mediaHolder.adapter.moment);
                } else {
                    //查看图片或视频
                    mediaHolder.adapter.listener.onMediaClick(mediaHolder.adapter.moment, m.getId().intValue());
                }
            }
        });
        mediaHolder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press acts only when the moment status is neither 15 nor 11 and the view
                // flag is not 1. The listener can veto it by returning true from
                // interceptMediaLongClick. Otherwise onMediaAction receives only the media plus
                // the moment's user name, with the moment and video as null. The press is consumed
                // even when there is no listener.
                if (mediaHolder.adapter.moment.getStatus() != 15
                        && mediaHolder.adapter.moment.getStatus() != 11
                        && mediaHolder.adapter.moment.getICanViewFlag() != 1) {
                    MomentMedia m = (MomentMedia) v.getTag();
                    m.username = mediaHolder.adapter.moment.getUserName();
                    if (mediaHolder.adapter.listener != null && !mediaHolder.adapter.listener.interceptMediaLongClick(m)) {
                        mediaHolder.adapter.listener.onMediaAction(null, m, null);
                    }
                    return true;
                }
                // When the long press does not act, returning false leaves it unconsumed, so the
                // view's click handling can still run on release.
                return false;
            }
        });
    }

    /**
     * Keeps a reference to the outer adapter and records the image view's scale type from its
     * layout, so each bind can restore that scale type.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        MomentMediaAdapter adapter;
        TimeLineImageView imageView;
        ImageView.ScaleType defaultScaleType;

        public MediaViewHolder(View itemView) {
            super(itemView);
            imageView = (TimeLineImageView) itemView.findViewById(R.id.media_img);
            defaultScaleType = imageView.getScaleType();
            ViewUtil.setClickEffect(imageView, true);
            this.adapter = MomentMediaAdapter.this;
        }
    }

    public interface MomentMediaListener {

        /**
         * 回调图片、视频信息被点击事件
         */
        void onMediaClick(Moment moment, int itemId);

        /**
         * 日志内容被点击事件
         */
        void onMomentClick(Moment moment);

        /**
         * 图片、视频长按操作事件
         */
        void onMediaAction(Moment moment, MomentMedia media, MomentVideo video);

        /**
         * Returning true stops the long press before onMediaAction is called.
         */
        boolean interceptMediaLongClick(MomentMedia media);
    }

}
