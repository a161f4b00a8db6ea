/*
 * Backs a popup menu with a RecyclerView, one row per title. Each row can have a left and a right
 * icon for its position and a first, middle or last background. Rows store their position as a
 * view tag, and the adapter is each row's click listener, turning taps into
 * AdapterView.OnItemClickListener calls with an id from getItemId. When the context implements
 * SkinInflaterHolder, the row inflater and background drawables come from the skin classes.
 * setIconResources and setRightIconIds only affect rows bound afterwards.
 */
package app.ui.popmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;
import app.ui.helper.DrawableTinter;
import app.view.adapter.ViewFinder;
import app.view.adapter.ViewHolder;

public class PopMenuAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    /**
     * A null array gives zero rows.
     */
    public CharSequence[] titles = null;
    /**
     * These are background drawables. A normalIconRes of 0 leaves row backgrounds untouched.
     */
    public int normalIconRes, firstIconRes, lastIconRes;
    /**
     * Icon ids are indexed by row. Rows beyond an array's length get no icon, and 0 means none.
     */
    public int[] leftIconIds;
    public int[] rightIconIds;
    /**
     * These are optional ids that getItemId prefers over leftIconIds.
     */
    public int[] itemIds;
    /**
     * A value of 0 keeps the layout's text color.
     */
    public int textColor;
    /**
     * The paddings are applied only when both are positive.
     */
    public int paddingLeft;
    public int paddingRight;
    public Context context;
    public LayoutInflater inflater;

    public AdapterView.OnItemClickListener itemClickListener;


    public PopMenuAdapter(Context context, CharSequence[] titles, int[] leftIconIds) {
        this.context = context;
        initInflater(context);
        this.titles = titles;
        this.leftIconIds = leftIconIds;
    }

    public PopMenuAdapter(Context context, CharSequence[] titles, int[] leftIconIds, int padingLeft, int padingRight) {
        this.context = context;
        initInflater(context);
        this.titles = titles;
        this.leftIconIds = leftIconIds;
        this.paddingLeft = padingLeft;
        this.paddingRight = padingRight;
    }

    public PopMenuAdapter(Context context, CharSequence[] titles, int[] leftIconIds, int textColor) {
        this.context = context;
        initInflater(context);
        this.titles = titles;
        this.leftIconIds = leftIconIds;
        this.textColor = textColor;
    }

    /**
     * This form takes itemIds before leftIconIds, and PopMenuSvgAdapter uses it to supply ids.
     */
    public PopMenuAdapter(Context context, CharSequence[] titles, int[] itemIds, int[] leftIconIds) {
        this.context = context;
        initInflater(context);
        this.titles = titles;
        this.leftIconIds = leftIconIds;
        this.itemIds = itemIds;
    }

    /**
     * An SkinInflaterHolder context supplies its own inflater so the row layout inflates through it. Any
     * other context gets a plain LayoutInflater.
     */
    public final void initInflater(Context context) {
        if (isThemedContext(context)) {
            inflater = ((SkinInflaterHolder) context).getInflater();
        } else {
            inflater = LayoutInflater.from(context);
        }
    }

    public void setRightIconIds(int[] rightIconIds) {
        this.rightIconIds = rightIconIds;
    }

    /**
     * 设置默认图标，获取取第一和最后一项特定的背景
     */
    public void setIconResources(int normalIconRes, int firstIconRes, int lastIconRes) {
        this.normalIconRes = normalIconRes;
        this.firstIconRes = firstIconRes;
        this.lastIconRes = lastIconRes;

        // A zero first or last resource falls back to normalIconRes. For example,
        // setIconResources(bg, 0, 0) paints every row with bg.
        if (this.firstIconRes == 0) {
            this.firstIconRes = normalIconRes;
        }

        if (this.lastIconRes == 0) {
            this.lastIconRes = normalIconRes;
        }
    }


    public final boolean isThemedContext(Context context) {
        return context instanceof SkinInflaterHolder;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate through the inflater chosen in initInflater, so skinned contexts get
        // skinned rows.
        View rootView = inflater.inflate(R.layout.item_pop_menu, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView tvMenu = (TextView) ViewFinder.findView(holder.itemView, R.id.tv_menu);

        if (textColor != 0) {
            tvMenu.setTextColor(textColor);
        }

        // With three rows, row 0 gets firstIconRes, row 1 gets normalIconRes and row 2 gets
        // lastIconRes. A single row counts as the first because position 0 is tested first.
        if (normalIconRes != 0) {
            if (position == 0) {
                DrawableTinter.setBackgroundCompat(tvMenu, getDrawable(firstIconRes));
            } else if (position == getItemCount() - 1) {
                DrawableTinter.setBackgroundCompat(tvMenu, getDrawable(lastIconRes));
            } else {
                DrawableTinter.setBackgroundCompat(tvMenu, getDrawable(normalIconRes));
            }
        }

        // onClick reads this position tag back to know which row was tapped.
        ViewTags.setDefaultTag(holder.itemView, position);
        holder.itemView.setOnClickListener(this);

        // Clearing the drawables first stops a recycled row from keeping the icons of the row it
        // showed before.
        RtlCompat.setDrawableResourcesWithIntrinsicBounds(tvMenu, 0, 0, 0, 0);
        tvMenu.setText(titles[position]);
        int leftIcon = 0;
        int rightIcon = 0;
        if (null != leftIconIds && position < leftIconIds.length) {
            leftIcon = leftIconIds[position];
        }
        if (null != rightIconIds && position < rightIconIds.length) {
            rightIcon = rightIconIds[position];
        }

        if (leftIcon != 0 || rightIcon != 0)
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(tvMenu, leftIcon, 0, rightIcon, 0);

        if (paddingLeft > 0 && paddingRight > 0) {
            tvMenu.setPadding(paddingLeft, 0, paddingRight, 0);
        }
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.length;
    }

    /**
     * SkinInflaterHolder contexts take drawables from the skin manager so they follow the current skin.
     */
    public final Drawable getDrawable(int resId) {
        if (isThemedContext(context)) {
            return SkinManager.getInstance().getDrawable(resId);
        } else {
            return ContextCompat.getDrawable(context, resId);
        }
    }

    /**
     * The id comes from itemIds first, then leftIconIds, then the position itself. With itemIds
     * null, leftIconIds of length 1 and position 1, the result is 1.
     */
    @Override
    public long getItemId(int position) {
        int leftIcon;
        if (null != itemIds && position >= 0 && position < itemIds.length) {
            leftIcon = itemIds[position];
        } else if (null != leftIconIds && position >= 0 && position < leftIconIds.length) {
            leftIcon = leftIconIds[position];
        } else {
            return position;
        }
        return leftIcon;
    }

    @Override
    public void onClick(View v) {
        Object tag = ViewTags.getDefaultTag(v);
        // Views without an Integer tag are ignored.
        if (tag instanceof Integer) {
            int position = (int) tag;
            if (itemClickListener != null) {
                // The AdapterView argument is null because a RecyclerView is not an AdapterView,
                // so listeners cannot use it.
                itemClickListener.onItemClick(null, v, position, getItemId(position));
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
}
