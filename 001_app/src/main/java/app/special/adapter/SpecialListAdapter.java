/*
 * Shows SpecialInfoObject items as 16:9 cards sized from the screen width, each with a title and a
 * cover image. Each bind sizes the card, fills it and attaches a SpecialListClickListener holding
 * the adapter and the item. That listener reaches the adapter's context through contextOf and
 * contextForDetail and casts it to BaseActivity, so the adapter must be built with such an
 * activity.
 */
package app.special.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;

public class SpecialListAdapter extends BaseListAdapter<SpecialInfoObject, RecyclerView.ViewHolder> {
    public int itemWidth;
    public int itemHeight;

    public SpecialListAdapter(Context context) {
        super(context);

        // Card width is the screen width less special_list_margin on each side, and the height is
        // 9/16 of that width using integer math. A 1080 px screen with a 30 px margin gives 1020
        // by 573. Both values are computed once, in the constructor.
        itemWidth = DisplayUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.special_list_margin) * 2;
        itemHeight = itemWidth * 9 / 16;
    }

    public static Context contextOf(SpecialListAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForDetail(SpecialListAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_special_list, parent, false);
        return new SpecialListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialListViewHolder textHolder = (SpecialListViewHolder) holder;

        SpecialInfoObject item = getItems().get(position);

        // The existing layout params are changed in place on every bind, so recycled cards keep
        // the same size.
        textHolder.bgLayout.getLayoutParams().width = itemWidth;
        textHolder.bgLayout.getLayoutParams().height = itemHeight;

        textHolder.titleTxt.setText(item.pcTitle);
        textHolder.coverImg.loadImage(item.pcBigCoverUrl, R.drawable.ic_news_default_img_round);

        textHolder.bgLayout.setOnClickListener(new SpecialListClickListener(this, item));
    }

    public class SpecialListViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView coverImg;
        public TextView titleTxt;
        public RelativeLayout bgLayout;

        public SpecialListViewHolder(View view) {
            super(view);
            bgLayout = view.findViewById(R.id.bg_rl);
            titleTxt = view.findViewById(R.id.content_txt);
            coverImg = view.findViewById(R.id.special_img);
        }
    }

}
