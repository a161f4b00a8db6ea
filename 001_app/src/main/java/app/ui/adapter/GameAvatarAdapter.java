/*
 * Shows a grid of selectable game avatars grouped under game title rows, and remembers one
 * selected cell. Each bean's type picks the row kind: type 1 is a title row, and anything else is
 * an avatar cell. Tapping an avatar stores its index in selectedPosition, rebinds every row so
 * only that cell shows the selection marker and background, and then passes the chosen head image
 * to the listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameAvatarBean;
import com.syvitia.android.im.core.model.SysHeadImgItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.view.adapter.ViewFinder;
import app.view.adapter.ViewHolder;

public class GameAvatarAdapter extends BaseListAdapter<GameAvatarBean, RecyclerView.ViewHolder> {
    /**
     * Index of the selected cell in the item list; -1 means nothing is selected, since no position
     * equals it.
     */
    public int selectedPosition = -1;
    public AvatarSelectListener listener;

    public GameAvatarAdapter(Context context) {
        super(context);
    }

    public void setListener(AvatarSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Must agree with getItemViewType, which returns the bean's type, so both methods treat 1
        // as a title row.
        if (viewType == 1)
            return new ViewHolder(inflater.inflate(R.layout.item_select_game_avatar, parent, false));
        else
            return new ViewHolder(inflater.inflate(R.layout.item_grid_game_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        int type = getItemViewType(position);
        if (type == 1) {
            bindGameTitle(mContext, itemView, position);
        } else {
            bindAvatar(mContext, itemView, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return (getItems().get(position)).type;
    }

    public final void bindAvatar(Context context, View view, final int position) {
        final GameAvatarBean info = getItems().get(position);
        AvatarImageView iv_avatar = (AvatarImageView) ViewFinder.findView(view, R.id.iv_avatar);
        GlideImageView sel_icon_btn = (GlideImageView) ViewFinder.findView(view, R.id.sel_icon_btn);
        View bg_view = ViewFinder.findView(view, R.id.bg_view);
        final SysHeadImgItem headImg = info.ptHeadImg;
        // Cells without a head image hide the avatar and markers and have no click handler.
        if (null != headImg) {
            iv_avatar.setVisibility(View.VISIBLE);
            iv_avatar.setAvatarGame(headImg.pcSmallHeadImgUrl);
            // Example: with selectedPosition 4, only the cell bound at position 4 shows the marker
            // and background, and every other cell hides both, which also clears markers left on
            // recycled views.
            if (position == selectedPosition) {
                sel_icon_btn.setVisibility(View.VISIBLE);
                bg_view.setVisibility(View.VISIBLE);
            } else {
                sel_icon_btn.setVisibility(View.GONE);
                bg_view.setVisibility(View.GONE);
            }
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    // The full rebind is what clears the marker from the previously selected cell;
                    // position is the value captured when this cell was bound.
                    notifyDataSetChanged();
                    if(listener!=null){
                        listener.onAvatarSelected(headImg);
                    }
                }
            });
        } else {
            iv_avatar.setVisibility(View.INVISIBLE);
            // Cleared so a recycled view does not keep the click handler of the avatar it showed
            // before.
            iv_avatar.setOnClickListener(null);
            sel_icon_btn.setVisibility(View.GONE);
            bg_view.setVisibility(View.GONE);
        }
    }

    public final void bindGameTitle(Context context, View view, final int position) {
        final GameAvatarBean info = getItems().get(position);
        TextView tv_gametype_title = (TextView) ViewFinder.findView(view, R.id.tv_gametype_title);
        tv_gametype_title.setText(info.pcGameName);
    }

    public interface AvatarSelectListener {
        public void onAvatarSelected(SysHeadImgItem headImg);
    }
}
