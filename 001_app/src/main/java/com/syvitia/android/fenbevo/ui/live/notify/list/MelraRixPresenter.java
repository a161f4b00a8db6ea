/*
 * Holds a listener that receives a list of LiveNotification objects; the constructor only stores
 * it in a public field, and nothing in this class calls it.
 */
package com.syvitia.android.fenbevo.ui.live.notify.list;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.dao.model.LiveNotification;

import java.util.List;

public final class MelraRixPresenter extends PresenterDelegate {
    
    public Listener listener;
    
    public interface Listener {
        
        void onNotifications(List<LiveNotification> notifyList);
    }
    
    public MelraRixPresenter(Listener listener) {
        this.listener = listener;
    }
    
}
