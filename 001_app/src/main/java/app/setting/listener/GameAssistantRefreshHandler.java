package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameAssistantRefreshHandler extends f_2 {
    public final GameAssistantActivity activity;

    public GameAssistantRefreshHandler(GameAssistantActivity activity) {
        this.activity = activity;
    }

    /**
     * Each refresh of the frame asks the presenter to reload the assistant list.
     */
    @Override
    public void e(PtrFrameLayout frame) {
        activity.getPresenter().refreshAssistants();
    }
}
