/*
 * Dispatches a moment menu choice by row id. Each row's id is compared with a string resource id,
 * so the menu must give its rows the id of their label resource. Ids that match no case are
 * ignored.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

public class MomentMenuItemClickListener3 implements AdapterView.OnItemClickListener {
    public final MomentDetailHeadViewHolder holder;
    public final Moment moment;
    public final boolean isSelf;

    public MomentMenuItemClickListener3(MomentDetailHeadViewHolder holder, Moment moment, boolean isSelf) {
        this.holder = holder;
        this.moment = moment;
        this.isSelf = isSelf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resource ids fit in an int, so narrowing the long id is lossless for rows built this
        // way.
        switch ((int) id) {
            case R.string.moment_del_delete:
                // The delete and praise rows need an action handler and are dropped without one.
                // The translate and report rows call the holder directly.
                if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
                    MomentDetailHeadViewHolder.getActionHandler(holder).removeMoment(moment);
                }
                break;
            case R.string.moments_group_txt_best:
                if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
                    // Each of the four labels maps to its own code, 9 to 12, passed with isSelf.
                    // For example, a row with id R.string.moments_stick_txt_cancel sends 12.
                    MomentDetailHeadViewHolder.getActionHandler(holder).updateMomentPraise(moment, 9, isSelf);
                }
                break;
            case R.string.moments_best_txt_cancel:
                if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
                    MomentDetailHeadViewHolder.getActionHandler(holder).updateMomentPraise(moment, 10, isSelf);
                }
                break;
            case R.string.moments_group_txt_stick:
                if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
                    MomentDetailHeadViewHolder.getActionHandler(holder).updateMomentPraise(moment, 11, isSelf);
                }
                break;
            case R.string.moments_stick_txt_cancel:
                if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
                    MomentDetailHeadViewHolder.getActionHandler(holder).updateMomentPraise(moment, 12, isSelf);
                }
                break;
            // Both labels lead to the same translate toggle.
            case R.string.moment_copy_translate_cancel_translate:
            case R.string.message_chat_btn_txtoriginal:
                holder.onTranslateClick(moment);
                break;
            case R.string.common_btn_report:
                holder.showReportMenu(moment);
                break;
        }
    }
}
