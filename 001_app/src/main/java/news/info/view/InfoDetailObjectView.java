/*
 * Contract for a detail screen that loads, edits and replies to one information object and exposes
 * the loaded object. Its callback reports loading, deletion, like state and errors.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.model.InformationObject;

public interface InfoDetailObjectView extends ActivityDelegate {

    interface InfoDetailObjectCallback {
        void onInfoLoaded(int errCode, InformationObject result);

        void onInfoDeleted(long updateTime);

        void onLikeResult(int errCode, long likeState);

        void onError(int errCode);
    }

    void replyInfo(String infoId, long commentId, String text, String replyId);

    void loadInfo(String infoId);

    void editInfo(String infoId, String text);

    InformationObject getInfoObject();
}
