/*
 * Shows a list of MomentCommentMine items through MomentCommentViewHolder, each reporting item
 * taps to a single shared listener. There is one view type and the item_new_notice row layout.
 */
package app.moment.comment.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.moment.comment.ui.MomentCommentViewHolder;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 评论列表
 */
public class MomentNoticeAdapter extends BaseListAdapter<MomentCommentMine, RecyclerView.ViewHolder> {


    /**
     * The group id and context are handed to every view holder this adapter creates.
     */
    public long mGroupId;
    public Context mContext;

    public MomentNoticeAdapter(Context context, long groupId) {
        super(context);
        this.mGroupId = groupId;
        this.mContext = context;
    }

    /**
     * The listener may be null; bind passes the value set at the time each row is bound.
     */
    public MomentNoticeListener mListener;
    public void setListener(MomentNoticeListener observer) {
        this.mListener = observer;
    }

    public interface MomentNoticeListener {
        void onItemClicked(MomentCommentMine commentMine);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder building only MomentCommentViewHolder.
        MomentCommentMine viewModel = items.get(position);
        ((MomentCommentViewHolder) holder).bind(viewModel, mListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // viewType plays no part; each row is inflated from item_new_notice with attachToRoot
        // false, as RecyclerView needs.
        return new MomentCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_notice, parent, false),
                mContext, mGroupId);
    }

}
