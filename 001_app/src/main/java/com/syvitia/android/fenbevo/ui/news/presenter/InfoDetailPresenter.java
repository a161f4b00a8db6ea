/*
 * Loads one information item for a detail screen and listens to the news manager for change
 * events. An event reaches the view only when it names the item last loaded successfully.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.InformationDetailView;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.profile.ProfileCallbackAdapter;

public final class InfoDetailPresenter extends PresenterDelegate implements InformationDetailView {

    final InformationDetailCallback view;
    /**
     * Last item returned with code 0; until then it is null, and every change event is ignored.
     */
    InformationObject info;


    public InfoDetailPresenter(InformationDetailCallback v) {
        this.view = v;
    }

    @Override
    public void onActivityReady() {
        mUnbindJniOnPause = false;
        // Only onInformationChanged is overridden on the adapter, so other news events do nothing
        // here.
        this.registerModule(CoreModuleHolder.getInstance().getNewsManager(), new ProfileCallbackAdapter(){

            @Override
            public void onInformationChanged(String infoId, long timelineId) {
                if (info == null || !info.llId.equals(infoId)) {
                    return;
                }
                if (view != null) {
                    // A change to the loaded item reaches the view as onInformationDeleted, with
                    // the event's timeline id.
                    view.onInformationDeleted(timelineId);
                }
            }
        }, 0);
    }

    @Override
    public void loadInformation(String infoId) {
        CoreModuleHolder.getInstance().getNewsManager().getInfoDetail(infoId, new ResultCallback(getApiRecycler()) {

            @Override
            public void onResult(int errCode, Object data) {
                InformationObject infoObjData = (InformationObject) data;
                if (errCode == 0) {
                    // A failed load keeps the previous item, but the view still gets the code and
                    // the data.
                    info = infoObjData;
                }
                if (view != null) {
                    view.onInformationLoaded(errCode, infoObjData);
                }
            }
        });
    }
}
