/*
 * Shows a list of TaskInfo records as RecyclerView rows, each with a title, a subtitle and an
 * action button. onCreateViewHolder inflates a row, registers the adapter's skin listener with
 * SkinManager and builds a TaskViewHolder. onBindViewHolder fills the texts and button style from
 * the task, then stores the row position on the holder. The click handlers use that stored
 * position to find the item, open a screen chosen by reward type, send an IGGAgent event and pass
 * the click on to the inherited itemClickListener. Colors and drawables are read from SkinManager
 * on every bind, so rows follow the current skin.
 */
package app.moment.feed.adapter;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.sns.home.SnsCommonActivity;
import com.syvitia.android.im.core.model.TaskInfo;
import com.syvitia.android.pelvobex.R;

import app.moment.feed.MomentFeedView;
import app.skin.callback.SkinChangeListener;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class TaskListAdapter extends BaseListAdapter<TaskInfo, RecyclerView.ViewHolder> {

    public MomentFeedView     itemClickListener3;
    /**
     * Built once for this adapter, but added to SkinManager again on every onCreateViewHolder
     * call.
     */
    public SkinChangeListener skinListener = new TaskCardListener(this);

    public TaskListAdapter(Context context, MomentFeedView itemClickListener3) {
        super(context);
        this.itemClickListener3 = itemClickListener3;
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        public TextView titleView;
        public TextView subtitleView;
        public TextView buttonView;

        /**
         * Written at the end of onBindViewHolder; both click handlers read it to find the item, so
         * it stays 0 until the holder is first bound.
         */
        public int position;

        public TaskViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            buttonView = (TextView) itemView.findViewById(R.id.tv_btn);
            buttonView.setOnClickListener(this);
            buttonView.setOnLongClickListener(this);
            // Only the button gets a click handler; a long press is handled on either the button
            // or the whole row.
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final TaskInfo item = items.get(position);
            // A screen opens only for a non-null item and a click from the button. Reward type 1
            // opens the game profile only when iGameId is non-zero. Types 2 and 3 open the same
            // SnsCommonActivity screen but send different event ids. Any other type opens nothing.
            if (item != null && v.getId() == R.id.tv_btn) {
                if (item.iRewardType == 1) {
                    if (item.iGameId != 0) {
                        IGGAgent.getInstance().onEvent("04020542");
                        GameProfileActivityNew.a(mContext, item.iGameId, 1);
                    }

                } else if (item.iRewardType == 2) {
                    IGGAgent.getInstance().onEvent("04020543");
                    SnsCommonActivity.Ja(mContext);

                } else if (item.iRewardType == 3) {
                    IGGAgent.getInstance().onEvent("04020544");
                    SnsCommonActivity.Ja(mContext);

                }
            }

            // Runs whether or not a screen was opened, including when the item is null.
            if (TaskListAdapter.this.itemClickListener != null) {
                TaskListAdapter.this.itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (TaskListAdapter.this.itemClickListener != null) {
                // The listener's result decides whether the long press is consumed; with no
                // listener it returns false and the press is not consumed.
                return TaskListAdapter.this.itemClickListener.onItemLongClick(position);
            }

            return false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        TaskInfo task = items.get(position);

        if (task != null) {
            // Empty strings are set explicitly because holders are reused, so text from an earlier
            // row would otherwise stay on screen.
            if (!TextUtils.isEmpty(task.pcPointDesc)) {
                viewHolder.subtitleView.setText(task.pcPointDesc);
            } else {
                viewHolder.subtitleView.setText("");
            }

            if (!TextUtils.isEmpty(task.pcTaskDesc)) {
                // Two spaces separate the task text from the progress text. For example, "Post"
                // plus "1/3" gives "Post  1/3" with length 9, so the color span covers 0 to 4 and
                // the size span covers 9 - 3 = 6 to 9.
                String content = task.pcTaskDesc + "  ";
                if (!TextUtils.isEmpty(task.pcProcessDesc)) {
                    content += task.pcProcessDesc;
                }


                SpannableString spanStr = new SpannableString(content);
                ForegroundColorSpan colorSpan =
                        new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t1));
                spanStr.setSpan(colorSpan, 0, task.pcTaskDesc.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (!TextUtils.isEmpty(task.pcProcessDesc)) {
                    int position1 = content.length() - task.pcProcessDesc.length();
                    // The second argument is true, so 12 is read as dip rather than pixels.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                    spanStr.setSpan(sizeSpan, position1, content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                viewHolder.titleView.setText(spanStr);
            } else {
                viewHolder.titleView.setText("");
            }


            // Finished rows use t2 text on the _t17 stroke, while unfinished and unknown rows use
            // t3 text on the _t18 stroke.
            final int pbColor2 = SkinManager.getInstance().getColor(R.color.t3);
            final int pbColor6 = SkinManager.getInstance().getColor(R.color.t2);
            Drawable pbBackgroundDrawable17 = SkinManager.getInstance().getDrawable(R.drawable.skinning_bg_round_stroke_3_t17);
            Drawable pbBackgroundDrawable18 = SkinManager.getInstance().getDrawable(R.drawable.skinning_bg_round_stroke_3_t18);
            // button text and style depend on the show type and whether the task is finished
            if (task.iShowType == 1) {
                // to get "GO" button title
                String title = mContext.getResources().getString(R.string.points_txt_missiongo);
                viewHolder.buttonView.setText(title);

                // Show type 1 always shows the GO text; iIsFinish changes only its style, whereas
                // type 2 also switches the text between done and go.
                if (task.iIsFinish == 1) {
                    viewHolder.buttonView.setBackgroundDrawable(pbBackgroundDrawable17);
                    viewHolder.buttonView.setTextColor(pbColor6);
                } else {
                    viewHolder.buttonView.setBackgroundDrawable(pbBackgroundDrawable18);
                    viewHolder.buttonView.setTextColor(pbColor2);
                }
            } else if (task.iShowType == 2) {
                if (task.iIsFinish == 1) {
                    viewHolder.buttonView
                            .setText(R.string.points_txt_missiondone);
                    viewHolder.buttonView.setBackgroundDrawable(pbBackgroundDrawable17);
                    viewHolder.buttonView.setTextColor(pbColor6);
                } else {
                    viewHolder.buttonView
                            .setText(R.string.points_txt_missiongo);
                    viewHolder.buttonView.setBackgroundDrawable(pbBackgroundDrawable18);
                    viewHolder.buttonView.setTextColor(pbColor2);
                }
            } else if (task.iShowType == 3) {//3:view
                // Show type 3 ignores iIsFinish and always uses the unfinished style.
                viewHolder.buttonView
                        .setText(R.string.points_txt_missionview);
                viewHolder.buttonView.setBackgroundDrawable(pbBackgroundDrawable18);
                viewHolder.buttonView.setTextColor(pbColor2);

            } else {
                viewHolder.buttonView.setText("");
                viewHolder.buttonView.setBackgroundDrawable(pbBackgroundDrawable18);
                viewHolder.buttonView.setTextColor(pbColor2);
            }
        }

        // This sits outside the null check, so a row with a null task still records its position
        // for the click handlers.
        viewHolder.position = position;
    }


    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.item_sns_task_list, parent, false);
        // Runs once per created holder, not once per adapter.
        SkinManager.getInstance().addSkinChangeListener(skinListener);
        return new TaskViewHolder(v);
    }

}
