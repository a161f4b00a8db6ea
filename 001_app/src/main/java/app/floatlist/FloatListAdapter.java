package app.floatlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * Rows for the floating list. Row 0 carries a header chosen by its item's curFlag, and row 1 opens
 * the "others" section with a divider. All later rows have neither.
 */
public class FloatListAdapter extends BaseListAdapter<FloatListBean, RecyclerView.ViewHolder> {
    /**
     * Index of the last clicked row. It starts at 0, so a click on the first row is ignored until
     * another row has been picked.
     */
    public int selectedPosition = 0;

    public Context mContext;
    public FloatListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_assist_item,parent,false);
        return new FloatItemHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FloatItemHolder floatItemHolder = (FloatItemHolder)holder;
        FloatListBean floatListBean = items.get(position);
        // curFlag 1 and 2 pick their own header; any other value falls back to the "selected"
        // header.
        if (0 == position) {
            floatItemHolder.dividerView.setVisibility(View.GONE);
            floatItemHolder.titleView.setVisibility(View.VISIBLE);
            if (1 == floatListBean.curFlag) {
                floatItemHolder.titleView.setText(mContext.getResources().getString(R.string.wg_susball_concall_txt_gamegroup));
            } else if (2 == floatListBean.curFlag) {
                floatItemHolder.titleView.setText(mContext.getResources().getString(R.string.wg_susball_concall_txt_lastused));
            } else {
                floatItemHolder.titleView.setText(mContext.getResources().getString(R.string.wg_susball_concall_txt_selected));
            }
        } else if (1 == position) {
            floatItemHolder.dividerView.setVisibility(View.VISIBLE);
            floatItemHolder.titleView.setVisibility(View.VISIBLE);
            floatItemHolder.titleView.setText(mContext.getResources().getString(R.string.officialaccounts_report_txt_others));
        } else {
            floatItemHolder.dividerView.setVisibility(View.GONE);
            floatItemHolder.titleView.setVisibility(View.GONE);
        }
        if (floatListBean != null && !TextUtils.isEmpty(floatListBean.cname)) {
            floatItemHolder.nameView.setText(floatListBean.cname);
        }

        if (floatListBean!= null && !TextUtils.isEmpty(floatListBean.imgSrc)) {
            floatItemHolder.avatarView.setAvatarOther(floatListBean.imgSrc);
        }

        // Hidden explicitly when num is 0 or the item is null, because a reused holder may still
        // show an earlier count.
        if(floatListBean != null && floatListBean.num != 0) {
            floatItemHolder.numView.setVisibility(View.VISIBLE);
            floatItemHolder.numView.setText(floatListBean.num + "");
        } else {
            floatItemHolder.numView.setVisibility(View.GONE);
        }
        // Kept on the holder so the click handler reports the row as it was last bound.
        floatItemHolder.position = position;
    }

    public class FloatItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarImageView avatarView;
        public TextView nameView;
        public TextView numView;
        public TextView titleView;
        public View dividerView;
        public int position;
        public LinearLayout itemLayout;

        public FloatItemHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView)itemView.findViewById(R.id.avatar_view);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            numView = (TextView)itemView.findViewById(R.id.tv_num);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            dividerView = itemView.findViewById(R.id.devider_view);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_float_item);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A click on the row that is already selected does nothing. The selection is updated
            // before the listener runs, and every row is rebound afterwards.
            if (itemClickListener != null && selectedPosition != position) {
                selectedPosition = position;
                itemClickListener.onItemClick(view, position);
                notifyDataSetChanged();
            }
        }
    }
}
