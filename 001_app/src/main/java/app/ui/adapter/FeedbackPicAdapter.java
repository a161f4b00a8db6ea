/*
 * Shows up to three picked feedback images from the shared MediaPicker singleton, plus one empty
 * trailing cell while fewer than three are picked. Each getView call inflates a fresh cell and
 * hides the trailing cell when it has no image path. Otherwise it loads the local file through
 * ImageShow with no-cache options and a skin placeholder. The static accessors give
 * BitmapRequestListener, which receives this adapter, the context and display options.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import com.bumptech.glide.request.RequestOptions;
import app.util.DisplayUtils;
import app.imageshow.glide.ListenerHolder;
import app.imageshow.glide.RequestOptionsFactory;
import app.skin3.SkinManager;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;

public class FeedbackPicAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private MediaPicker dataSource;
    private RequestOptions displayOptions;
    private int spacing;
    private int imgWidth;

    public FeedbackPicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        dataSource = MediaPicker.getInstance();
        // Caps the shared picker at three items, which matches the three-cell limit used by
        // getCount.
        dataSource.setMaxCount(3);
        displayOptions = RequestOptionsFactory.withNoCache(SkinManager.getPlaceholder(context));

        int margin = (int) context.getResources().getDimension(R.dimen.MiddleMargin);

        imgWidth = (DisplayUtils.getScreenWidth() - margin * 4) / 3;

        spacing = (int) context.getResources().getDimension(R.dimen.normal_size_dp_six);
    }

    @Override
    public int getCount() {
        MediaPicker dataSource = MediaPicker.getInstance();
        int count = dataSource.getCount();
        // Below three picks, one extra slot is added for the empty cell: two picks give three
        // cells, while three picks give exactly three.
        if(count < 3) {
            return count + 1;
        }
        return dataSource.getCount();
    }

    @Override
    public MediaItem getItem(int position) {
        return dataSource.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call rather than reusing convertView, so no image or
        // visibility carries over between cells.
        convertView = inflater.inflate(R.layout.item_feedback_pic, null);
        GlideImageView img = (GlideImageView) convertView.findViewById(R.id.dynamic_selected_photo_img);

        final MediaItem item = getItem(position);

        img.setImageBitmap(null);
        // Only the last cell can be hidden, and only when its item is missing or its path is
        // empty.
        if (position == getCount() - 1 && (item == null || TextUtils.isEmpty(item.path))) {
            img.setVisibility(View.INVISIBLE);
        } else {
            img.setVisibility(View.VISIBLE);

            String filePath = "file://" + item.path;

            ListenerHolder<Bitmap> requestListener = new BitmapRequestListener(this, img, item);

            ImageShow.getInstance().displayBitmapWithOptions(context, filePath, img, displayOptions, requestListener.getListener());
        }

        return convertView;
    }

    public static Context getContext(FeedbackPicAdapter adapter) {
        return adapter.context;
    }

    public static RequestOptions getDisplayOptions(FeedbackPicAdapter adapter) {
        return adapter.displayOptions;
    }
}
