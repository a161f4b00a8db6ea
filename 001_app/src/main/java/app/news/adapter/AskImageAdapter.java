/*
 * Feeds a horizontal thumbnail strip from a list of AskImg, loading each small image URL into an
 * image view with the skin's placeholder and no caching. Each holder attaches one
 * AskImageClickListener when it is built and stores its position on each bind, so a tap opens the
 * photo browser at the image now shown.
 */
package app.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.imageshow.glide.RequestOptionsFactory;
import app.skin3.SkinManager;

public class AskImageAdapter extends BaseListAdapter<AskImg, RecyclerView.ViewHolder> {

    private LayoutInflater inflater;


    public AskImageAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Lets AskImageClickListener launch the photo browser with this adapter's context.
     */
    Context getBrowserContext() {
        return mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View convertView = inflater.inflate(R.layout.item_news_ask_pic, viewGroup, false);
        return new AskImageViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof AskImageViewHolder) {
            final AskImg img = items.get(i);
            ((AskImageViewHolder) viewHolder).bind(i, img);
        }
    }

    class AskImageViewHolder extends RecyclerView.ViewHolder {

        private GlideImageView photoView;

        /**
         * Read by AskImageClickListener as the browser's starting index.
         */
        int position;

        AskImageViewHolder(View convertView) {
            super(convertView);
            photoView = (GlideImageView) convertView.findViewById(R.id.dynamic_selected_photo_img);
            photoView.setOnClickListener(new AskImageClickListener(this, AskImageAdapter.this));
        }

        void bind(int position, AskImg image) {
            this.position = position;
            // a trailing item without a thumbnail is hidden but keeps its space
            if (getItemCount() - 1 == position && (image == null || TextUtils.isEmpty(image.pcSmallImgUrl))) {
                photoView.setVisibility(View.INVISIBLE);
            } else {
                photoView.setVisibility(View.VISIBLE);
                ImageShow.getInstance().displayImage(mContext, image.pcSmallImgUrl, photoView,
                        RequestOptionsFactory.withNoCache(SkinManager.getPlaceholder(mContext)));
            }
        }
    }
}
