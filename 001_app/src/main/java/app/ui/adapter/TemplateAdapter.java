/*
 * Lists activity templates by title. Each row's container gets a RingClickListener and its more
 * button a ManagerClickListener, both built from the adapter and the row position. The static
 * getter exposes the OnTemplateActionListener stored by setOnTemplateActionListener to those
 * listener classes. View holders are cached in the row's default tag through ViewTags.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

@SuppressLint("DefaultLocale")
public class TemplateAdapter extends BaseListAdapter<ActivitiesTemplate> {

    public OnTemplateActionListener templateListener;

    public void setOnTemplateActionListener(OnTemplateActionListener templateListener) {
        this.templateListener = templateListener;
    }

    public TemplateAdapter(Context context) {
        super(context);
    }

    // Gives the item click listeners of this adapter access to its listener.
    public static OnTemplateActionListener getTemplateListener(TemplateAdapter adapter) {
        return adapter.templateListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TemplateViewHolder viewHolder;

        if (convertView == null) {
            // Inflated against the parent without attaching, since the list attaches the returned
            // view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_union_active_templete, parent, false);
            viewHolder = new TemplateViewHolder();

            viewHolder.moreButton = convertView.findViewById(R.id.btn_more);
            viewHolder.nameText = convertView.findViewById(R.id.txt_name);
            viewHolder.containerView = convertView.findViewById(R.id.rl_container);

            ViewTags.setDefaultTag(convertView, viewHolder);
        } else {
            // The cast holds because every inflated row had its holder tagged in the branch above.
            viewHolder = (TemplateViewHolder) ViewTags.getDefaultTag(convertView);
        }

        // Read straight from items, so a position outside the list throws
        // IndexOutOfBoundsException.
        ActivitiesTemplate activitiesTemplate = items.get(position);
        viewHolder.nameText.setText(activitiesTemplate.getActiveTitle());
        // New listeners are made on each bind so a recycled row reports its current position, not
        // the one it was created for.
        viewHolder.containerView.setOnClickListener(new RingClickListener(this, position));
        viewHolder.moreButton.setOnClickListener(new ManagerClickListener(this, position));
        viewHolder.position = position;

        return convertView;
    }

    protected class TemplateViewHolder {
        public PressedImageButton moreButton;
        public TextView nameText;
        public View containerView;

        public int position;
    }

    /**
     * Position-based callbacks: onItemClick for a tap on the row container, onMoreClick for the
     * more button.
     */
    public interface OnTemplateActionListener {
        void onItemClick(int position);

        void onMoreClick(int position);
    }
}
