/*
 * Shows a list of admin applications, one row per CommunityAdminApply. Each row has the
 * applicant's name, avatar and apply date at the top, five bolded question labels with the
 * applicant's answers, and accept and delete buttons. onCreateViewHolder builds rows from one
 * layout, and ApplyViewHolder.bind fills them from the base adapter's item list. Clicks on the
 * header, accept or delete go to the ApplyActionListener set through setListener, and that field
 * is read at click time.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.CommunityAdminApply;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_7;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.DateFormatUtils;

import java.util.TimeZone;

public class ApplyAdapter extends BaseListAdapter<CommunityAdminApply, RecyclerView.ViewHolder> {

    /**
     * Pattern for the apply date: a four-digit year, then a two-digit month and day, joined by
     * hyphens.
     */
    public final String FORMAT = "yyyy-MM-dd";

    public Context mContext;
    /**
     * Receives header, accept and delete clicks. It may stay null, and then every click is
     * ignored.
     */
    public ApplyActionListener listener;

    public ApplyAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * This is an inner class, so bind can read the outer adapter's items and listener directly.
     */
    class ApplyViewHolder extends RecyclerView.ViewHolder {
        public CommonFeed2_7 feedView;
        public TextView languageView, onlineDescView, qualifiedView, goodPostView, manageDescView, okButton, deleteButton;

        public ApplyViewHolder(View itemView) {
            super(itemView);
            feedView = itemView.findViewById(R.id.feed2_7);
            feedView.setBackgroundResource(R.color.transparent);

            languageView = itemView.findViewById(R.id.tv_apply1);
            onlineDescView = itemView.findViewById(R.id.tv_apply2);
            qualifiedView = itemView.findViewById(R.id.tv_apply3);
            goodPostView = itemView.findViewById(R.id.tv_apply4);
            manageDescView = itemView.findViewById(R.id.tv_apply5);

            // The question labels are only styled here and not kept in fields, because bind never
            // changes their text.
            TextView qlanguageView = itemView.findViewById(R.id.tv_question1);
            TextView qonlineDescView = itemView.findViewById(R.id.tv_question2);
            TextView qqualifiedView = itemView.findViewById(R.id.tv_question3);
            TextView qgoodPostView = itemView.findViewById(R.id.tv_question4);
            TextView qmanageDescView = itemView.findViewById(R.id.tv_question5);

            // Fake bold thickens the strokes through each label's own paint, which sets the
            // questions apart from the answer texts.
            TextPaint paint1 = qlanguageView.getPaint();
            TextPaint paint2 = qonlineDescView.getPaint();
            TextPaint paint3 = qqualifiedView.getPaint();
            TextPaint paint4 = qgoodPostView.getPaint();
            TextPaint paint5 = qmanageDescView.getPaint();
            paint1.setFakeBoldText(true);
            paint2.setFakeBoldText(true);
            paint3.setFakeBoldText(true);
            paint4.setFakeBoldText(true);
            paint5.setFakeBoldText(true);

            okButton = itemView.findViewById(R.id.btn_apply_ok);
            deleteButton = itemView.findViewById(R.id.btn_apply_del);
        }

        /**
         * The name, avatar and time are written only when non-empty, so an empty one keeps the text
         * from the row this holder showed before; an empty answer is cleared. A null item leaves the whole row, listeners
         * included, unchanged.
         */
        public void bind(final int position) {
            // The position is the one RecyclerView passes to onBindViewHolder, so it must be a
            // valid index into the current item list.
            final CommunityAdminApply item = getItems().get(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.pcNickName)) {
                    feedView.getTvName().setText(item.pcNickName);
                }
                if (!TextUtils.isEmpty(item.pcHeadImgUrl)) {
                    feedView.getIvAvatar().setAvatarUser(item.pcHeadImgUrl);
                }
                // Because of the 1000L factor, iApplyTime is taken as seconds and the product is
                // computed as a long. For example, 90 becomes 90,000 ms before formatTime shifts
                // it by the zone offset.
                String time = formatTime(item.iApplyTime * 1000L, FORMAT);
                if (!TextUtils.isEmpty(time)) {
                    feedView.getTvSecondTip().setText(time);
                }

                // Writing a blank for a missing answer stops a recycled holder from still showing
                // the previous applicant's answer.
                if (!TextUtils.isEmpty(item.pcLanguagesFluent)) {
                    languageView.setText(item.pcLanguagesFluent);
                } else {
                    languageView.setText("");
                }
                if (!TextUtils.isEmpty(item.pcOnlineDesc)) {
                    onlineDescView.setText(item.pcOnlineDesc);
                } else {
                    onlineDescView.setText("");
                }
                if (!TextUtils.isEmpty(item.pcQualifiedDesc)) {
                    qualifiedView.setText(item.pcQualifiedDesc);
                } else {
                    qualifiedView.setText("");
                }
                if (!TextUtils.isEmpty(item.pcGoodPost)) {
                    goodPostView.setText(item.pcGoodPost);
                } else {
                    goodPostView.setText("");
                }
                if (!TextUtils.isEmpty(item.pcManageDesc)) {
                    manageDescView.setText(item.pcManageDesc);
                } else {
                    manageDescView.setText("");
                }

                // Each bind replaces all three click listeners, so they point at the item bound
                // last. The lambdas read the listener field when clicked, not when bound.
                feedView.setOnClickListener(view -> {
                    if (listener != null) {
                        // Reports the position this row had at its latest bind.
                        listener.onApplyItemClick(position, item);
                    }
                });

                okButton.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onApplyAccept(item);
                    }
                });

                deleteButton.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onApplyDelete(item);
                    }
                });

            }
        }

    }

    /**
     * Adds the default zone's raw offset to the epoch milliseconds before DateFormatUtils formats
     * them. The raw offset leaves out daylight saving. For example, in a UTC+8 zone the value
     * grows by 28,800,000 ms.
     */
    public static String formatTime(long time, String format) {
        return DateFormatUtils.formatMillis(time + TimeZone.getDefault().getRawOffset(), format);
    }

    /**
     * Every holder comes from onCreateViewHolder below, so the cast to ApplyViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ApplyViewHolder)viewHolder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it. RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_manage_apply_list, parent, false);
        return new ApplyViewHolder(v);
    }

    /**
     * Can be called before or after binding, because the click lambdas read this field only when a
     * click happens.
     */
    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * onApplyItemClick gets the header click with its position. Accept and delete receive only the
     * application.
     */
    public  interface ApplyActionListener {
        void onApplyItemClick(int position, CommunityAdminApply apply);
        void onApplyAccept(CommunityAdminApply item);
        void onApplyDelete(CommunityAdminApply item);
    }
}
