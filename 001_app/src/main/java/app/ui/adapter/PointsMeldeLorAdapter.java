/*
 * List adapter for the receive records of a points gift bag. Each row shows a ReceiveRecord's
 * avatar, nickname, receive time and reward, or a placeholder layout when the entry is null.
 * bestLuck, currentUserName and halfRewardFlag are set through setters and read on every getView
 * call, so they apply to rows bound after they change. setData swaps the list without notifying,
 * so the caller has to refresh the list view.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.ui.util.DateFormatUtils;

import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.List;

public class PointsMeldeLorAdapter extends BaseAdapter {
    /**
     * Pattern used to format each record's receive time, given in seconds. It is static, so it is
     * shared by all instances.
     */
    public static String dataFormat = "yyyy-MM-dd HH:mm";

    public final Context mContext;
    /**
     * 领取记录
     */
    public List<ReceiveRecord> list = null;
    /**
     * 是否是手气最佳人
     */
    public boolean bestLuck = false;
    public String currentUserName;
    /**
     * Parsed as an int on every bind. A positive value halves each displayed reward, and text that
     * is not a number throws NumberFormatException.
     */
    public String halfRewardFlag;

    public PointsMeldeLorAdapter(Context mContext, List<ReceiveRecord> list) {
        this.mContext = mContext;
        this.list = list;

    }

    public static Context getContext(PointsMeldeLorAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; each null element still counts as a row.
        return list.size();
    }

    @Override
    public ReceiveRecord getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setBestLuck(boolean bestLuck) {
        this.bestLuck = bestLuck;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public void setHalfRewardFlag(String halfRewardFlag) {
        this.halfRewardFlag = halfRewardFlag;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PointsMeldeLorViewHolder holder = null;

        // The holder is built once per inflated view and stored as its tag; recycled views read it
        // back instead of repeating the findViewById calls.
        if (view == null) {
            holder = new PointsMeldeLorViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_points_gift_bag_list, viewGroup, false);
            holder.mainLayout = view.findViewById(R.id.ll_main);
            holder.userNameView = view.findViewById(R.id.tv_user_name);
            holder.eventDateView = view.findViewById(R.id.tv_event_date);
            holder.rankingView = view.findViewById(R.id.tv_ranking);
            holder.topPointsView = view.findViewById(R.id.tv_top_points);
            holder.iv_avatar = view.findViewById(R.id.iv_avatar);
            holder.cancellationView = view.findViewById(R.id.tv_cacellation);
            holder.checkPointsDetailView = view.findViewById(R.id.tv_checkpointsdetail);
            holder.nullDataLayout = view.findViewById(R.id.ll_null_data);
            ViewTags.setDefaultTag(view, holder);
        } else {
            holder = (PointsMeldeLorViewHolder) ViewTags.getDefaultTag(view);
        }
        ReceiveRecord record = list.get(position);
        if (record != null) {
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.nullDataLayout.setVisibility(View.GONE);
            // Prefers the group head image and falls back to the user's own head image when the
            // group one is empty.
            if (!TextUtils.isEmpty(record.pcGroupSmallHeadImgUrl)) {
                holder.iv_avatar.loadAvatar(record.pcUserName, 3, record.pcGroupSmallHeadImgUrl);
            } else {
                holder.iv_avatar.loadAvatar(record.pcUserName, 3, record.pcSmallHeadImgUrl);
            }
            holder.userNameView.setText(record.pcNickName);
            holder.eventDateView.setText(DateFormatUtils.formatSeconds(record.iReceiveTime, dataFormat));
            if (!TextUtils.isEmpty(halfRewardFlag) && Integer.parseInt(halfRewardFlag) > 0) {
                String halfRewardCode = String.valueOf(Integer.parseInt(record.tGiftInfo.pcRewordCode) / 2);
                holder.rankingView.setText("+\u200E" + halfRewardCode );
                RtlCompat.setDrawableResourcesWithIntrinsicBounds(holder.rankingView,R.drawable.ic_gift_christmas_x2, 0, 0, 0);
            } else {
                holder.rankingView.setText("+\u200E" + record.tGiftInfo.pcRewordCode);
                // Drawables are cleared explicitly, because a recycled view may still carry the x2
                // icon from a halved row.
                RtlCompat.setDrawables(holder.rankingView,null,null,null,null);
            }

            // currentUserName must be set before any record row is bound. The label appears only
            // on the current user's row when bestLuck is true; INVISIBLE keeps its space so rows
            // stay aligned.
            if (currentUserName.equals(record.pcUserName) && bestLuck) {
                holder.topPointsView.setText(mContext.getResources().getString(R.string.group_pointsgiftbag_txt_bestluck));
                holder.topPointsView.setVisibility(View.VISIBLE);
            } else {
                holder.topPointsView.setText("");
                holder.topPointsView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mainLayout.setVisibility(View.GONE);
            holder.nullDataLayout.setVisibility(View.VISIBLE);
            // In the placeholder layout, the cancellation text is hidden when bestLuck is set and
            // shown otherwise.
            if (bestLuck) {
                holder.cancellationView.setVisibility(View.GONE);
            } else {
                holder.cancellationView.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on each bind. It opens the points page with this
            // adapter's context.
            holder.checkPointsDetailView.setOnClickListener(new PointsGiftClickListener(this));
        }
        return view;
    }

    /**
     * Does not call notifyDataSetChanged.
     */
    public void setData(List<ReceiveRecord> list) {
        this.list = list;

    }

    class PointsMeldeLorViewHolder {
        public RelativeLayout mainLayout;
        public TextView userNameView;
        public TextView eventDateView;
        public TextView rankingView;
        public TextView topPointsView;
        public AvatarImageView iv_avatar;//头像
        /**
         * 查看积分明细
         */
        public TextView checkPointsDetailView;
        /**
         * 注销语
         */
        public TextView cancellationView;

        public RelativeLayout nullDataLayout;
    }
}
