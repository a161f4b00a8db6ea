/*
 * Shows a list of MomentCommentMine items, each bound by a translate-capable view holder that
 * reports delete, like and reply actions to one shared listener. It also offers a lookup by client
 * id and a removal that redraws the whole list.
 */
package app.moment.comment.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.moment.comment.ui.MomentCommentTranslateViewHolder;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 评论列表
 */
public class MomentCommentListAdapter extends BaseListAdapter<MomentCommentMine, RecyclerView.ViewHolder> {


    /**
     * The group id and context are handed to every view holder it creates.
     */
    public long mGroupId;
    public Context mContext;

    public MomentCommentListAdapter(Context context, long groupId) {
        super(context);
        this.mGroupId = groupId;
        this.mContext = context;
    }

    /**
     * It may stay null; it is passed to each holder on bind as is.
     */
    public MomentCommentListListener mListener;
    public void setListener(MomentCommentListListener observer) {
        this.mListener = observer;
    }

    public interface MomentCommentListListener {
        void onDeleteClicked(MomentCommentMine commentMine);
        void onLikeClicked(MomentCommentMine commentMine);
        void onReplyClicked(MomentCommentMine commentMine);

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // MomentCommentTranslateViewHolder.
        MomentCommentMine viewModel = items.get(position);
        ((MomentCommentTranslateViewHolder) holder).bind(viewModel, mListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Every row uses item_new_notice, whatever the view type.
        return new MomentCommentTranslateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_notice, parent, false),
                 mContext, mGroupId);
    }

    public MomentCommentMine findByPcClientId(String pcClientId) {
        // A null or empty list, or an empty id, returns null without scanning.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(pcClientId)) {
            // Linear scan, returning the first item whose client id equals the argument; with
            // duplicate ids, later matches are never returned.
            for (int i = 0, count = getItemCount(); i < count; i++) {
                MomentCommentMine item = getItems().get(i);
                if (pcClientId.equals(item.getPcClientId())) {
                    return item;
                }
            }
        }
        return null;
    }

    public void removeComment(MomentCommentMine mine) {
        if (mine == null) {
            return;
        }

        // Removal relies on List.remove(Object), so the match goes by equals; an item not in the
        // list leaves it as is.
        items.remove(mine);


        // The full data set is redrawn even when nothing was removed.
        notifyDataSetChanged();
    }

}
