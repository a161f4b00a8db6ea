/*
 * Contract for an object that follows an Activity's lifecycle. It is attached at creation and then
 * receives save, restore, resume, pause and destroy. It can hold child presenters, bind listeners
 * to listener modules, and expose an ApiRecycler.
 */
package com.syvitia.app.framework.lm.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.ListenerModule;

public interface ActivityPresenter {

    void attach(Activity activity, Bundle savedInstanceState);

    void addPresenter(ActivityPresenter presenter);

    void removePresenter(ActivityPresenter presenter);

    /**
     * 设置onPause时是否解绑SDK回调
     */
    void setUnbindJniOnPause(boolean callbackPolicy);

    <T extends CallbackMarker> void bindModule(ListenerModule<T> module, T listener);

    ApiRecycler getApiRecycler();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

}
