/*
 * A variant of PopMenuAdapter for a menu of up to three columns whose icons sit above the text.
 * Each icon is tinted using the matching svgRightIconIds entry and given a pressed state. Each
 * bound row also starts an entrance animation whose delay grows with its column, and bottom menus
 * use their own animation resource and timings. Clicks reuse PopMenuAdapter.onClick and getItemId.
 */
package app.ui.popmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.widget.PressedDrawable;

import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;
import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;
import app.view.adapter.ViewHolder;

/**
 * Pop menu with tinted top icons and an entrance animation per item.
 */

public class PopMenuSvgAdapter extends PopMenuAdapter {
    public boolean isBottom = false;
    /**
     * Each entry is passed alongside the left icon as the second argument to the tinting call.
     * Shorter arrays give 0.
     */
    public int[] svgRightIconIds;

    /**
     * The icon array becomes leftIconIds.
     */
    public PopMenuSvgAdapter(Context context, String[] toStrings, int[] icon, int[] svgRightIconIds, boolean isBottom) {
        super(context, toStrings, icon);

        this.svgRightIconIds = svgRightIconIds;
        this.isBottom = isBottom;
    }

    /**
     * id becomes itemIds and icon becomes leftIconIds through the four-argument parent
     * constructor.
     */
    public PopMenuSvgAdapter(Context context, String[] toStrings, int[] id, int[] icon, int[] svgRightIconIds, boolean isBottom) {
        super(context, toStrings, id, icon);

        this.svgRightIconIds = svgRightIconIds;
        this.isBottom = isBottom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_pop_menu_svg, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView tvMenu = (TextView) holder.itemView;

        // Without an explicit color the text uses R.color.t1, taken from the skin for SkinInflaterHolder
        // contexts.
        if (textColor != 0) {
            tvMenu.setTextColor(textColor);
        } else {
            if (context instanceof SkinInflaterHolder) {
                SkinManager skinManager = SkinManager.getInstance();
                tvMenu.setTextColor(skinManager.getColor(R.color.t1));
            } else {
                tvMenu.setTextColor(context.getResources().getColor(R.color.t1));
            }
        }

        // The click listener is attached only if one was set before binding, so rows bound earlier
        // stay unclickable.
        if (null != itemClickListener) {
            ViewTags.setDefaultTag(tvMenu, position);
            tvMenu.setOnClickListener(this);
        }

        RtlCompat.setDrawableResourcesWithIntrinsicBounds(tvMenu, 0, 0, 0, 0);
        tvMenu.setText(titles[position]);
        int leftIcon = 0;
        int rightSvgIcon = 0;
        if (null != leftIconIds && position < leftIconIds.length) {
            leftIcon = leftIconIds[position];
        }

        if (null != svgRightIconIds && position < svgRightIconIds.length) {
            rightSvgIcon = svgRightIconIds[position];
        }

        // Without a left icon there is no top drawable, and the row stays text-only after the
        // clear above.
        if (leftIcon != 0) {
            Drawable top;
            if (context instanceof SkinInflaterHolder) {
                top = SkinManager.getInstance().getDrawableWithTint(leftIcon, rightSvgIcon);
            } else {
                top = DrawableTinter.getTintedDrawable(context, leftIcon, rightSvgIcon);
            }
            // StateListDrawable icons are used unchanged. Other icons are wrapped by
            // PressedDrawable and sized to a 44dp square.
            if (top != null && !(top instanceof StateListDrawable)) {
                top = PressedDrawable.get(top);
                top.setBounds(0, 0, DisplayUtils.dpToPx(44.0F), DisplayUtils.dpToPx(44.0F));
            }
            RtlCompat.setDrawables(tvMenu, null, top, null, null);
        }


        //动画
        Animation animation = null;
        // There are up to three columns, and fewer items make fewer columns.
        int column = limitColumns(getItemCount());
        if (!isBottom) {
            //控制每个列表动画执行时间
            int i = position % column;  //当前列;
            // (position / column + 1) * column always exceeds position, so animPosition is 0 and
            // start equals the column index. Position 4 with 3 columns gives start 1 and an offset
            // of 120 + 55 = 175 ms.
            int animPosition = Math.max(0, position - ((position / column + 1) * column));
            int start = animPosition + i;
            animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.pop_menu_icon_item_in);
            animation.setStartOffset((120 + start * 55));


        } else {

            //控制每个列表动画执行时间
            int i = position % column;  //当前列;
            int animPosition = Math.max(0, position - ((position / column + 1) * column));
            int start = animPosition + i;
            animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.pop_bottom_menu_icon_item_in);
            // Bottom menus add the row index, counted for 3 columns. Position 4 gives itemNum 1
            // and start 1, so the offset is 170 + 2 * 55 = 280 ms.
            int itemNum = position / 3;
            animation.setStartOffset((170 + ((itemNum + start) * 55)));
        }

        holder.itemView.startAnimation(animation);
    }

    public final int limitColumns(int size) {
        return size >= 3 ? 3 : size;
    }
}
