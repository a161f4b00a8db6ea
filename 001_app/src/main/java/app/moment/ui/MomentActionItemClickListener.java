/*
 * Maps taps in a moment's action list to calls on the binder's action listener. The adapter's row
 * id must be the string resource id of the row's label, because the switch matches the id against
 * those resource ids. Ids that match no case do nothing.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

public class MomentActionItemClickListener implements AdapterView.OnItemClickListener {
    public final MomentViewBinder binder;
    public final Moment moment;
    /**
     * Passed unchanged with every updateMomentPraise call; it is fixed when the listener is built.
     */
    public final boolean isFlagged;

    public MomentActionItemClickListener(MomentViewBinder binder, Moment moment, boolean isFlagged) {
        this.binder = binder;
        this.moment = moment;
        this.isFlagged = isFlagged;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The long row id is cast to int to match the int resource ids in the case labels.
        switch ((int) id){
            case R.string.moment_del_delete:
                if (this.binder.actionListener != null) {
                    this.binder.actionListener.removeMoment(this.moment);
                }
                break;
            case R.string.moments_group_txt_best:
                if (this.binder.actionListener != null) {    //设置最佳
                    // The four best and stick rows all go through updateMomentPraise and differ
                    // only in the code: 9 for best, 10 for cancelling best, 11 for stick and 12
                    // for cancelling stick.
                    binder.actionListener.updateMomentPraise(this.moment,
                            9, this.isFlagged);
                }
                break;
            case R.string.moments_best_txt_cancel:
                if (this.binder.actionListener != null) {   //取消最佳
                    binder.actionListener.updateMomentPraise(this.moment,
                            10, this.isFlagged);
                }
                break;
            case R.string.moments_group_txt_stick:
                if (this.binder.actionListener != null){   //置顶
                    binder.actionListener.updateMomentPraise(this.moment,
                            11, this.isFlagged);
                }
                break;
            case R.string.moments_stick_txt_cancel:
                if (this.binder.actionListener != null){   //取消置顶
                    binder.actionListener.updateMomentPraise(this.moment,
                            12, this.isFlagged);
                }
                break;
            // Both labels lead to the same updateMomentTime call with only the moment, so the two
            // rows cannot be told apart from here on.
            case R.string.moment_copy_translate_cancel_translate:
            case R.string.message_chat_btn_txtoriginal:
                if (this.binder.actionListener != null){   //翻译，取消
                    binder.actionListener.updateMomentTime(this.moment);
                }
                break;
            // Collect and cancel collect both call clearMoments with no argument; neither the
            // moment nor the direction is passed.
            case R.string.wg_collection_button_cancelcollect:
            case R.string.message_collection_button_collect1:
                if (this.binder.actionListener != null){   //收藏，取消收藏
                    binder.actionListener.clearMoments();
                }
                break;
            // Report goes straight to the binder without the actionListener check, so it still
            // works when no listener is set.
            case R.string.common_btn_report:   //举报
                binder.showReportDialog(moment);
                break;
        }
    }
}
