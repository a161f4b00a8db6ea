/*
 * Shows a list of MomentCommentMine entries in which the first replyStartPosition rows are bound
 * with a flag set to true and the rest with it set to false. Removing an item moves that boundary
 * so the rows before it keep the same flag. The view type depends on whether an item has reply
 * content, and every type builds the same MomentCommentViewHolder3. It also offers a lookup of the
 * first item with text content and a lookup by client id.
 */
package app.moment.comment.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.moment.comment.ui.MomentCommentViewHolder3;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 评论列表
 */
public class MomentCommentMineAdapter extends BaseListAdapter<MomentCommentMine, RecyclerView.ViewHolder> {


    public long mGroupId;
    public Context mContext;
    /**
     * Rows with an index below this value are bound with true; the default 0 binds every row with
     * false.
     */
    public int replyStartPosition = 0;
    public MomentCommentMineAdapter(Context context, long groupId) {
        super(context);
        this.mGroupId = groupId;
        this.mContext = context;
    }

    public void setReplyStartPosition(int replyStartPosition) {
        this.replyStartPosition = replyStartPosition;
    }

    /**
     * 第一条文字评论, -1 没找到
     */
    public int findFirstContentPosition() {
        // Returns the first index whose content is non-empty; e.g. contents ["", "hi", "yo"] give
        // 1, and an all-empty or empty list gives -1.
        for (int i = 0, count = getItemCount(); i < count; i++) {
            if (!TextUtils.isEmpty(items.get(i).getContent())) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasContentItem() {
        return findFirstContentPosition() != -1;
    }

    public MomentCommentMineListener mListener;
    public void setListener(MomentCommentMineListener observer) {
        this.mListener = observer;
    }

    public interface MomentCommentMineListener {
        void onDeleteClicked(MomentCommentMine commentMine);
        void onLikeClicked(MomentCommentMine commentMine);
        void onReplyClicked(MomentCommentMine commentMine);

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With replyStartPosition 3, rows 0 to 2 bind with true and row 3 onward with false.
        MomentCommentMine viewModel = items.get(position);
        ((MomentCommentViewHolder3) holder).bind(viewModel, position < replyStartPosition, mListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // All three branches build the same holder with the same layout. The view type still keeps
        // separate recycling pools for rows with and without reply content.
        if (viewType == MOMENT_REPLY_CONTENT) {
            viewHolder = new MomentCommentViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_notice, parent, false), mContext, mGroupId);
        } else if (viewType == MOMENT_COMMENT_REPLY_CONTENT) {
            viewHolder = new MomentCommentViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_notice, parent, false), mContext, mGroupId);
        } else {
            viewHolder = new MomentCommentViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_notice, parent, false), mContext, mGroupId);
        }
        return viewHolder;
    }

    public MomentCommentMine findByPcClientId(String pcClientId) {
        // Returns null at once for a null or empty list or an empty id; otherwise the first item
        // with an equal client id wins.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(pcClientId)) {
            for (int i = 0, count = getItemCount(); i < count; i++) {
                MomentCommentMine item = getItems().get(i);
                if (pcClientId.equals(item.getPcClientId())) {
                    return item;
                }
            }
        }
        return null;
    }

    private static final int MOMENT_REPLY_CONTENT = 1;
    private static final int MOMENT_COMMENT_REPLY_CONTENT = 0;


    @Override
    public int getItemViewType(int position) {
        // Type 1 when the item has reply content, type 0 otherwise, including when the reply
        // content is null.
        if (!TextUtils.isEmpty(items.get(position).getReplyContent())) {
            return MOMENT_REPLY_CONTENT;
        }
        return MOMENT_COMMENT_REPLY_CONTENT;
    }

    public void removeComment(MomentCommentMine mine) {

        if (mine == null) {
            return;
        }

        // indexOf matches by equals; an item not found leaves the list and the boundary unchanged,
        // but the redraw still happens.
        int index = items.indexOf(mine);
        if (index != -1) {
            items.remove(index);
            // Removing a row before the boundary moves it back by one. With start 3, removing
            // index 1 sets it to 2, so the old row 2, now at 1, still binds with true. Removing
            // index 3 or later leaves it at 3.
            if (index < replyStartPosition) {
                replyStartPosition--;
            }
        }

        notifyDataSetChanged();
    }
}
