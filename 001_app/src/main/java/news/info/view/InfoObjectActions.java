/*
 * Comment actions for one information item that also hold its id, liked state and object; its
 * callback adds a notice when the object itself changes.
 */
package news.info.view;

import com.syvitia.android.im.core.model.InformationObject;

public interface InfoObjectActions extends InfoCommentActions {
    void setInfoId(String infoId);

    boolean isLiked();

    void setLiked(boolean isLiked);

    InformationObject getInfo();

    interface InfoObjectCommentCallback extends InfoCommentActions.InfoCommentCallback {
        void onInfoUpdated(InformationObject informationObject);
    }
}
