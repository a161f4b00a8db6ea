/*
 * Shows SpecialInfoObject items as rows with a title and a cover image, loaded with a default
 * rounded drawable. Each bind attaches a fresh SpecialDetailClickListener holding the adapter and
 * the bound item. That listener reaches the adapter's context through contextOf and
 * contextForDetail and casts it to BaseActivity, so the adapter must be built with such an
 * activity.
 */
package app.special.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class SpecialAdapter extends BaseListAdapter<SpecialInfoObject, RecyclerView.ViewHolder> {

    public SpecialAdapter(Context context) {
        super(context);
    }

    /**
     * Both accessors return the same mContext, giving listeners in this package the adapter's
     * context.
     */
    public static Context contextOf(SpecialAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForDetail(SpecialAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_choice, parent, false);
        return new SpecialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SpecialViewHolder.
        SpecialViewHolder textHolder = (SpecialViewHolder) holder;

        SpecialInfoObject item = getItems().get(position);
        textHolder.titleTxt.setText(item.pcTitle);
        textHolder.coverImg.loadImage(item.pcBigCoverUrl, R.drawable.ic_news_default_img_round);

        textHolder.itemView.setOnClickListener(new SpecialDetailClickListener(this, item));
    }

    public class SpecialViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView coverImg;
        public TextView titleTxt;

        public SpecialViewHolder(View view) {
            super(view);
            titleTxt = view.findViewById(R.id.content_txt);
            coverImg = view.findViewById(R.id.special_img);
        }
    }

}
