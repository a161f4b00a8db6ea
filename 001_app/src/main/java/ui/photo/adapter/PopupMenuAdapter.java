/*
 * Pop-up menu adapter that binds each row of item_pop_select_photo_type_menu from the title and
 * right-icon arrays and styling fields held by the PopMenuAdapter base. Each row gets its title,
 * an optional right-hand icon, an optional text color, a position-dependent background and
 * padding, and the adapter itself as click listener with the position stored on the view.
 */
package ui.photo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.ui.popmenu.PopMenuAdapter;
import app.view.adapter.ViewFinder;
import app.view.adapter.ViewHolder;

public class PopupMenuAdapter extends PopMenuAdapter {

    public PopupMenuAdapter(Context context, CharSequence[] titles, int[] rightResIds, int normalIconRes) {
        super(context, titles, rightResIds, normalIconRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TextView tvTitle = (TextView) ViewFinder.findView(viewHolder.itemView, R.id.tv_menu);
        GlideImageView rightImage = (GlideImageView) ViewFinder.findView(viewHolder.itemView, R.id.iv_right);
        if (textColor != 0) {
            tvTitle.setTextColor(textColor);
        }
        // Backgrounds are only set when a normal background resource is given. The first row uses
        // firstIconRes, the last uses lastIconRes and the others use normalIconRes; a one-item
        // list takes the first-row background because position 0 is tested first.
        if (normalIconRes != 0) {
            if (position == 0) {
                tvTitle.setBackgroundResource(firstIconRes);
            } else if (position == getItemCount() - 1) {
                tvTitle.setBackgroundResource(lastIconRes);
            } else {
                tvTitle.setBackgroundResource(normalIconRes);
            }
        }

        // Stores the position on the row view; the adapter itself is the click listener for every
        // row.
        ViewTags.setDefaultTag(viewHolder.itemView, position);
        viewHolder.itemView.setOnClickListener(this);

        // Clears any compound drawables left from an earlier binding, since rows are reused.
        RtlCompat.setDrawableResourcesWithIntrinsicBounds(tvTitle, 0, 0, 0, 0);

        tvTitle.setText(titles[position]);
        // The icon array may be null or shorter than the titles; missing entries count as 0, which
        // hides the right image.
        final int drawableId = rightIconIds != null && position < rightIconIds.length ? rightIconIds[position] : 0;
        if (drawableId != 0) {
            rightImage.setImageResource(drawableId);
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }

        // Padding is applied only when both sides are positive; otherwise the layout's own padding
        // stays.
        if (paddingLeft > 0 && paddingRight > 0) {
            tvTitle.setPadding(paddingLeft, 0, paddingRight, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_pop_select_photo_type_menu, parent, false);
        return new ViewHolder(convertView);
    }
}
