/*
 * Handles a dialog click for one moment and always closes the dialog first. If the moment's
 * can-view flag is set, it opens the moment through viewMoment. Otherwise, it loads the moment's
 * video at the list position captured when the listener was built.
 */
package app.ui.sns.game.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.im.core.dao.model.Moment;

public class DeleteOrEditMomentClickListener implements DialogInterface.OnClickListener {

    public final BaseGameMonentFragment.MomentActionHost host;
    public final Moment moment;
    /**
     * List position, passed unchanged to loadMomentVideo.
     */
    public final int mPlayVideoPos;

    public DeleteOrEditMomentClickListener(BaseGameMonentFragment.MomentActionHost host, Moment moment, int playVideoPos) {
        this.host = host;
        this.moment = moment;
        this.mPlayVideoPos = playVideoPos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (moment.isCanViewFlag()) {
            BaseGameMonentFragment.viewMoment(host.fragment, moment);
        } else {
            BaseGameMonentFragment.loadMomentVideo(host.fragment, moment, mPlayVideoPos);
        }
    }
}
