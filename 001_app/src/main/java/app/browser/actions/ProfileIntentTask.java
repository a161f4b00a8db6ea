/*
 * UI-thread task for intentProfile. It opens the profile screen only when the name is non-empty
 * and equals the current user's name, using the same arguments as StartProfileTask. Any other name
 * does nothing.
 */
package app.browser.actions;

import android.text.TextUtils;

import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

import java.util.concurrent.Callable;

public class ProfileIntentTask implements Callable<Object> {
    public final String userName;
    public final JsBridge bridge;

    public ProfileIntentTask(JsBridge jsBridge, String name) {
        bridge = jsBridge;
        userName = name;
    }

    @Override
    public Object call() throws Exception {
        if (!TextUtils.isEmpty(userName) && userName.equals(CoreProvider.getInstance().getUserInfo().getUserName())) {
            ProfileRouter.openProfile(JsBridge.getActivity(bridge), userName, 125, "");
        }
        return null;
    }
}
