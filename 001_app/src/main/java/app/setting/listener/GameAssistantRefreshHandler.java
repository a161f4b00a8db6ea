/*
 * Pull-to-refresh handler for the game assistant screen: when a pull starts, it asks the
 * activity's presenter to reload the assistant list. The decision of when a pull may start is
 * inherited from the default handler.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameAssistantRefreshHandler extends PtrDefaultHandler {
    public final GameAssistantActivity activity;

    public GameAssistantRefreshHandler(GameAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().refreshAssistants();
    }
}
