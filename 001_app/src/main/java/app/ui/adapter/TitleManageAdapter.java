/*
 * List adapter for union member titles, where each row shows the title text and a delete image.
 * getView attaches a TitleDeleteListener to the text, which calls onTitleClick. It attaches a
 * TitleRemoveListener to the image, which calls onTitleDelete. Both reach the TitleListener
 * through the static getListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

public class TitleManageAdapter extends BaseListAdapter<UnionMemberTitle> {

    /**
     * Can stay null, because both row listeners check it before calling.
     */
    public TitleListener listener;

    public TitleManageAdapter(Context context) {
        super(context);
    }

    public void setListener(TitleListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent. The ViewHolder is kept in the view's tag so later binds
            // skip the view lookups.
            convertView = inflater.inflate(R.layout.item_post_manage_lst, null);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title_name);
            holder.delImage = (GlideImageView) convertView.findViewById(R.id.iv_title_del_pic);
            ViewTags.setDefaultTag(convertView, holder);
        }
        else {
            holder = (ViewHolder) ViewTags.getDefaultTag(convertView);
        }
        UnionMemberTitle title = getItem(position);
        // getItem must not return null here, because getTTitleInfo is called on the result
        // directly.
        holder.titleText.setText(title.getTTitleInfo());

        // Listeners are rebuilt on each bind so a recycled row acts on its current title.
        holder.titleText.setOnClickListener(new TitleDeleteListener(this, title));
        holder.delImage.setOnClickListener(new TitleRemoveListener(this, title));
        return convertView;
    }

    protected class ViewHolder {
        public TextView titleText;
        public GlideImageView delImage;
    }

    public static TitleListener getListener(TitleManageAdapter adapter) {
        return adapter.listener;
    }


    public interface TitleListener {
        void onTitleClick(UnionMemberTitle title);
        void onTitleDelete(UnionMemberTitle title);
    }
}
