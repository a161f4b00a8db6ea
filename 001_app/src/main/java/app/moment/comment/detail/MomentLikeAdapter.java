/*
 * Shows a list of MomentCommentMine items, each bound by a MomentCommentViewHolder2 that reports
 * item taps to one shared listener. The adapter has a single view type and one row layout.
 */
package app.moment.comment.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.moment.comment.ui.MomentCommentViewHolder2;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class MomentLikeAdapter extends BaseListAdapter<MomentCommentMine, RecyclerView.ViewHolder> {


    /**
     * The group id and context are passed unchanged to each view holder at creation.
     */
    public long mGroupId;
    public Context mContext;

    public MomentLikeAdapter(Context context, long groupId) {
        super(context);
        this.mGroupId = groupId;
        this.mContext = context;
    }

    /**
     * It may be null; each holder receives whatever is set at the time it is bound.
     */
    public MomentLikeListener mListener;
    public void setListener(MomentLikeListener observer) {
        this.mListener = observer;
    }

    public interface MomentLikeListener {
        void onItemClicked(MomentCommentMine commentMine);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because this adapter only creates MomentCommentViewHolder2 instances.
        MomentCommentMine viewModel = items.get(position);
        ((MomentCommentViewHolder2) holder).bindData(viewModel, mListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // The viewType argument is ignored; every row inflates item_new_notice without attaching
        // it to the parent.
        return new MomentCommentViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_notice, parent, false),
                mContext, mGroupId);
    }


}
