/*
 * Carries the user name and follow flag of a finished follow request to each listener. The
 * listener is cast to GroupCallbackAdapter and told of the changed follow state.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;

    final class FollowUserNotifyTask extends AsyncCallbackTask {
        final FollowUserCallback followCallback;

        FollowUserNotifyTask(FollowUserCallback followCallback) {
            this.followCallback = followCallback;
        }

        @Override
        public void notifyListener(CallbackMarker listener) throws Exception {
            ((GroupCallbackAdapter) listener).onFollowStateChange(followCallback.userName, followCallback.follow);
        }
    }
