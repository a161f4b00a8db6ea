/*
 * RecyclerView adapter for a horizontal row of emoji, where each item is a drawable resource id
 * and one index is marked as selected. Each holder records the position it was last bound to and
 * sends taps and long presses, with that position, to the base adapter's itemClickListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

@SuppressLint("DefaultLocale")
public class EmojiAdapter extends BaseListAdapter<Integer, EmojiAdapter.EmojiViewHolder> {

    public Context mContext;
    /**
     * Starts at 0, so the first item shows the selected mark until setSelection is called.
     */
    public int selectedIndex;

    public EmojiAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setSelection(int selection) {
        selectedIndex = selection;
        // A full refresh is used because both the old and the new selected rows must be redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        // Each item is a drawable resource id that is set directly on the image view.
        holder.emojiImage.setImageResource(items.get(position));
        // Stored on every bind because recycled holders are reused for other positions, and the
        // click handlers read this value.
        holder.position = position;
        // The mark is set to either visible or gone on every bind, so a recycled holder never
        // keeps a stale mark.
        if(position == selectedIndex) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_emoji, parent, false);
        return new EmojiViewHolder(view);
    }

    protected class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        public GlideImageView emojiImage;
        public View selectedMark;
        public int position;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            emojiImage = (GlideImageView) itemView.findViewById(R.id.iv_emoji);
            selectedMark = itemView.findViewById(R.id.v_selected);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                // The listener's result decides whether the long press is consumed; with no
                // listener it is not consumed.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }
}
