/*
 * UI-thread task for startProfilePage. It opens the given user's profile with the same arguments
 * as ProfileIntentTask, but does not check whether the name is the current user's.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

import java.util.concurrent.Callable;

/**
 * 功能说明:打开详情页
 */
public class StartProfileTask implements Callable<Object> {
    public final String userName;
    public final JsBridge bridge;

    public StartProfileTask(JsBridge jsBridge, String name) {
        bridge = jsBridge;
        userName = name;
    }

    @Override
    public Object call() throws Exception {
        ProfileRouter.openProfile(JsBridge.getActivity(bridge), userName, 125, "");
        return null;
    }
}
