/*
 * Relays photo browser events back to the moment list. Moment updates go to the adapter, and
 * comment taps open the moment detail with true. close does nothing.
 */
package app.ui.sns.game.listener;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.im.core.dao.model.Moment;

public class PhotoBrowserCallback extends PhotoBrowserFragment.PhotoActionListener{

    public final BaseGameMonentFragment fragment;

   public PhotoBrowserCallback(BaseGameMonentFragment fragment){
       this.fragment=fragment;
   }
    @Override
    public void onMomentUpdated(String momentId, long timeSend, String[] imgPath, boolean translation, boolean isShow, boolean isSelf, boolean isMomentHidden, int num) {
        // timeSend and translation are not forwarded. The adapter receives only the id, image
        // paths, the three flags and the count.
        fragment.adapter.updateMomentDetails(momentId, imgPath, isShow, isSelf, isMomentHidden, num);
    }

    @Override
    public void onCommentClick(Moment moment) {
        BaseGameMonentFragment.openMomentDetail(fragment, moment,true);
    }

    @Override
    public void close() {

    }
}
