/*
 * Renders task items in a list grouped into sections. A row flagged first shows a section header,
 * a row flagged last shows a footer, and every bound row gets an action button whose text,
 * background and clickability depend on the task's display type and finish state. Items come from
 * the base list adapter through getItems(), and all per-row work happens in the holder's bind
 * method. Taps on an enabled button go through a MissionClickListener, which looks up this
 * adapter's OnMissionClickListener at click time, so a listener set after binding still receives
 * the tap.
 */
package app.game.points.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import album.media.ChatTextHelper;
import app.points.GameTaskItem;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class MissionAdapter extends BaseListAdapter<GameTaskItem, RecyclerView.ViewHolder> {

    /**
     * Used for resource lookups during binding (colors, strings, time formatting). The holder
     * reads it through the static getContext.
     */
    public Context mContext;
    public OnMissionClickListener listener;

    public MissionAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * These static accessors let the inner holder and MissionClickListener read the fields through
     * an explicit adapter reference.
     */
    public static Context getContext(MissionAdapter adapter) {
        return adapter.mContext;
    }

    public static OnMissionClickListener getListener(MissionAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_points_list, parent, false);
        return new MissionViewHolder(view);

    }

    /**
     * The cast relies on onCreateViewHolder creating only MissionViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MissionViewHolder)holder).bind(position);
    }

    public void setListener(OnMissionClickListener listener) {
        this.listener = listener;
    }

    class MissionViewHolder extends RecyclerView.ViewHolder {
        public TextView subTitleView;
        public TextView titleView;
        public TextView typeView;
        public TextView subView;
        public TextView buttonView;
        public LinearLayout headLayout;
        public LinearLayout bottomLayout;

        // owning adapter, reached from MissionClickListener
        final MissionAdapter adapter = MissionAdapter.this;

        public MissionViewHolder(View itemView) {
            super(itemView);
            buttonView = (TextView) itemView.findViewById(R.id.tv_btn);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            typeView.getPaint().setFakeBoldText(true);
            subView = (TextView) itemView.findViewById(R.id.tv_sub);
            typeView.getPaint().setFakeBoldText(true);
            headLayout = (LinearLayout) itemView.findViewById(R.id.ll_head);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        }

        public void bind(int position) {
            GameTaskItem pointsMission = getItems().get(position);
            // A null entry skips all binding below.
            if (pointsMission != null) {
                if (!TextUtils.isEmpty(pointsMission.label)) {
                    subTitleView.setText(pointsMission.label);
                } else {
                    // Cleared explicitly so a recycled row does not keep the previous task's
                    // label.
                    subTitleView.setText("");
                }
                if (!TextUtils.isEmpty(pointsMission.title)) {
                    // The two spaces always follow the title, even without a description, and the
                    // span offsets below assume exactly two.
                    String content = pointsMission.title+"  ";
                    if(!TextUtils.isEmpty(pointsMission.desc)){
                        content += pointsMission.desc;
                    }

                    SpannableString spannableString = new SpannableString(content);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext(MissionAdapter.this).getResources().getColor(R.color.new_points_btn_unfinish));
                    // Color and normal style cover only the title characters, from 0 up to the
                    // title length, and leave the separator and description out.
                    spannableString.setSpan(colorSpan, 0, pointsMission.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                    spannableString.setSpan(styleSpan, 0, pointsMission.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if(!TextUtils.isEmpty(pointsMission.desc)){
                        // Example: title "Sign in" (length 7) and desc "+5" give "Sign in  +5" of
                        // length 11, so the size span runs from 9 to 11 and covers only "+5".
                        int start = pointsMission.title.length() + 2;
                        // The true flag makes the size 10 density-independent pixels rather than
                        // raw pixels.
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
                        spannableString.setSpan(sizeSpan, start, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    titleView.setText(spannableString);
                }

                if (pointsMission.isFirst) {
                    headLayout.setVisibility(View.VISIBLE);
                    // Types 0 and 2 also show a restart line whose time comes from
                    // ChatTextHelper.formatTimeAgo on lastTime, with the today and yesterday
                    // strings passed in. Type 1 hides that line.
                    switch (pointsMission.itemViewType) {
                        case 0:
                            typeView.setText(R.string.points_txt_mission);
                            subView.setVisibility(View.VISIBLE);
                            String day = ChatTextHelper.formatTimeAgo(pointsMission.lastTime, getContext(MissionAdapter.this),
                                    R.string.common_txt_today, R.string.date_yesterday, true);
                            subView.setText(getContext(MissionAdapter.this).getString(R.string.userlevel_txt_restarttime) + day);
                            break;
                        case 1:
                            typeView.setText(R.string.userlevel_title_txt_new);
                            subView.setVisibility(View.GONE);
                            break;
                        case 2:
                            typeView.setText(R.string.userlevel_title_txt_week);
                            subView.setVisibility(View.VISIBLE);
                            // day was declared in case 0, and all switch cases share one scope, so
                            // case 2 reuses it by plain assignment.
                            day = ChatTextHelper.formatTimeAgo(pointsMission.lastTime, getContext(MissionAdapter.this),
                                    R.string.common_txt_today, R.string.date_yesterday, true);
                            subView.setText(getContext(MissionAdapter.this).getString(R.string.userlevel_txt_restarttime) + day);
                            break;
                        default:
                            subView.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    headLayout.setVisibility(View.GONE);
                }

                if (pointsMission.isLast) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                // Rules by showType. 1 and 2 show a clickable go button while isFinish is not 1,
                // and a non-clickable done state once it is 1 (type 1 with a days text, type 2
                // with a transparent background). 3 always shows a clickable view button. 4 shows
                // non-clickable done text when finished and hides the button otherwise. Any other
                // value is clickable and leaves the button's look as it was.
                boolean clickAble = false;
                if (pointsMission.showType == 1) {
                    if(pointsMission.isFinish == 1) {
                        buttonView.setVisibility(View.VISIBLE);
                        // endTime is converted to a string, formatted into the common days text
                        // and appended to the no-sign-in text.
                        String text = getContext(MissionAdapter.this).getResources().getString(R.string.group_nosignin_txt_btn) +
                                String.format(getContext(MissionAdapter.this).getResources().getString(R.string.common_txt_days), String.valueOf(pointsMission.endTime));
                        buttonView.setText(text);
                        buttonView.setBackgroundResource(R.drawable.skinning_background_b6);
                        clickAble = false;
                    } else{
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setText(R.string.points_txt_missiongo);
                        buttonView.setBackgroundResource(R.drawable.skinning_background_b6);
                        clickAble = true;
                    }
                } else if(pointsMission.showType == 2) {
                    if(pointsMission.isFinish == 1) {
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setText(R.string.points_txt_missiondone);
                        buttonView.setBackgroundColor(getContext(MissionAdapter.this).getResources().getColor(R.color.transparent));
                        clickAble = false;
                    } else{
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setText(R.string.points_txt_missiongo);
                        buttonView.setBackgroundResource(R.drawable.skinning_background_b6);
                        clickAble = true;
                    }
                } else if (pointsMission.showType == 3) {
                    buttonView.setVisibility(View.VISIBLE);
                    buttonView.setText(R.string.points_txt_missionview);
                    buttonView.setBackgroundResource(R.drawable.skinning_background_b6);
                    clickAble = true;
                } else if(pointsMission.showType == 4) {
                    if(pointsMission.isFinish == 1) {
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setText(R.string.points_txt_missiondone);
                        buttonView.setBackgroundColor(getContext(MissionAdapter.this).getResources().getColor(R.color.transparent));
                        clickAble = false;
                    } else{
                        buttonView.setVisibility(View.GONE);
                        clickAble = false;
                    }
                } else {
                    clickAble = true;
                }

                // The click listener is replaced or cleared on every bind because the holder is
                // reused. Without the null, a recycled row could still fire the previous task's
                // click. The position and task are captured now, at bind time.
                if(clickAble) {
                    buttonView.setOnClickListener(new MissionClickListener(this, position, pointsMission));
                } else {
                    buttonView.setOnClickListener(null);
                }

            }
        }
    }

    /**
     * Receives the row position as captured at bind time, together with that row's task.
     */
    public interface OnMissionClickListener {
        void onMissionClick(int position, GameTaskItem mission);
    }
}
