/*
 * Presenter for an information item's detail. setInfoId asks the information module for the item,
 * and InfoObjectLoadCallback stores it in infoObject and notifies the listener. The liked state is
 * only a local flag held in isSubscribed and is never sent anywhere.
 */
package app.info.reply;

import com.syvitia.android.im.core.model.InformationObject;
import app.resources.strings.CoreProvider;
import news.info.view.InfoObjectActions;

public class InfoDetailPresenter extends BaseInfoPresenter implements InfoObjectActions {

    public InfoObjectCommentCallback listener;
    public InformationObject infoObject;
    public boolean isSubscribed;

    public InfoDetailPresenter(InfoObjectCommentCallback listener) {
        this.listener = listener;
        // The same listener is also stored in the base-class field, so both fields point to one
        // object.
        super.listener = listener;
    }

    @Override
    public boolean isLiked() {
        return isSubscribed;
    }

    @Override
    public void setLiked(boolean liked) {
        isSubscribed = liked;
    }

    @Override
    public void setInfoId(String infoId) {
        CoreProvider.getInstance().getInformationModule().getInformationDetail(infoId,
                new InfoObjectLoadCallback(this, getRouter()));
    }

    @Override
    public InformationObject getInfo() {
        return infoObject;
    }
}
