/*
 * Handles the moment options menu by switching on the clicked row's id, which holds a string
 * resource id, so each row must be built with its label resource as its item id. Three moderation
 * labels call handleMomentAction with codes 0, 14 and 7. The featured and top labels go through
 * accessConfirmMomentAction with codes 9 to 12 and the stored admin flag. The chat-style top set
 * and cancel use 15 and 16 with admin forced to false. Translation labels toggle translation, and
 * delete and report go to their presenter methods. Unknown ids do nothing.
 */
package app.moment.feed.holder2;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

public class MomentOptionClickListener implements AdapterView.OnItemClickListener {
    public final MomentItemPresenter presenter;
    public final Moment              moment;
    public final boolean             isAdmin;

    public MomentOptionClickListener(MomentItemPresenter presenter, Moment moment, boolean isAdmin) {
        this.presenter = presenter;
        this.moment = moment;
        this.isAdmin = isAdmin;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The long row id is cast to int to match the int resource ids in the cases.
        switch ((int) id) {
            case R.string.gamepage_txt_mod11:
                presenter.handleMomentAction(moment, 0);
                break;
            case R.string.gamepage_txt_mod10:
                presenter.handleMomentAction(moment, 14);
                break;
            case R.string.gamepage_txt_mod12:
                presenter.handleMomentAction(moment, 7);
                break;
            // Set and cancel of featured or top pass codes 9, 11, 10 and 12 along with the stored
            // isAdmin value.
            case R.string.moments_group_txt_best: // Set Featured
                MomentItemPresenter.accessConfirmMomentAction(presenter, moment, 9, isAdmin);
                break;
            case R.string.moments_group_txt_stick: //Set Top
                MomentItemPresenter.accessConfirmMomentAction(presenter, moment, 11, isAdmin);
                break;
            case R.string.moments_best_txt_cancel: //Cancel Featured
                MomentItemPresenter.accessConfirmMomentAction(presenter, moment, 10, isAdmin);
                break;
            case R.string.moments_stick_txt_cancel: //Cancel Top
                MomentItemPresenter.accessConfirmMomentAction(presenter, moment, 12, isAdmin);
                break;
            // These two cases pass false for admin whatever isAdmin holds.
            case R.string.cha_set_btn_top_chat: // set top。
                MomentItemPresenter.accessConfirmMomentAction(presenter, moment, 15, false);
                break;
            case R.string.recent_chat_txt_not_on_top:// cancel top。
                MomentItemPresenter.accessConfirmMomentAction(presenter, moment, 16, false);
                break;
            // Both labels lead to the same toggle.
            case R.string.moment_copy_translate_cancel_translate:
            case R.string.message_chat_btn_txtoriginal:
                presenter.toggleTranslation(moment);
                break;
            case R.string.moment_del_delete:
                presenter.confirmDelete(moment);
                break;
            case R.string.common_btn_report:
                presenter.reportMoment(moment);
                break;
            default:
                break;
        }

    }
}
