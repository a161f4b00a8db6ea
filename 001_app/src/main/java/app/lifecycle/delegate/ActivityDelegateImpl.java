/*
 * Implements the delegate as a node in a tree: each lifecycle call is handled here first and then
 * forwarded to every registered child. Presenter callbacks are attached as soon as they are queued
 * and are recorded with a mode, so that onPause can detach them and onResume can reattach them.
 * onDestroy detaches all of them and drops the records. onCreate2 supplies the activity used by
 * getActivity and getAppContext and by children added later.
 */
package app.lifecycle.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.error.ErrorMessages;
import app.listener.Listener;
import app.presenter.CallbackPresenter;
import app.ref.RefPool;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityDelegateImpl implements ActivityDelegate {
    public List<ActivityDelegate> children;
    public List<PendingRequest> pendingRequests;
    public RefPool router;
    /**
     * True when the first onCreate2 received a null bundle, meaning a fresh start rather than a
     * restore; only then may isUserLoggedIn show its network-error toast.
     */
    public boolean flag;
    public Activity mActivity;
    /**
     * Set by the first onCreate2 and cleared by onDestroy, so the one-time creation steps run once
     * per create/destroy cycle.
     */
    public boolean created;
    public Bundle savedState;
    public boolean destroyed;

    /**
     * When this is false at pause time, mode 0 requests stay attached; when it is false at resume
     * time, they are not reattached.
     */
    public boolean resumeEnabled = true;
    /**
     * Set when pauseRequests detaches an entry; onResume reattaches only while this is true.
     */
    public boolean resumePending;
    public Context appContext;

    public ActivityDelegateImpl() {
        resumePending = false;
        flag = false;
        destroyed = false;
    }

    /**
     * Creates the RefPool lazily under a lock on this, checking again inside the lock so two
     * racing callers do not each create one.
     */
    public RefTracker getRouter() {
        if (router == null) {
            synchronized (this) {
                if (router == null) {
                    router = new RefPool();
                }
            }
        }
        return router;
    }

    /**
     * Returns true only when the network is connected and the account module reports a login. On
     * false, the toast appears only if stale is true and this delegate started fresh.
     */
    public boolean isUserLoggedIn(boolean stale) {
        if (DeviceUtils.isNetworkConnected(getAppContext())
                && CoreProvider.getInstance().getAccountModule().isLogined()) {
            return true;
        } else {
            if (stale && flag) {
                ErrorMessages.toastNetErrorIfStale();
            }
            return false;
        }
    }

    public void setResumeEnabled(boolean enabled) {
        resumeEnabled = enabled;
    }

    /**
     * Caches the first non-null context found, from the activity through AppUtil or else from
     * CoreProvider; if both are null, the lookup is repeated on the next call.
     */
    public Context getAppContext() {
        if (appContext == null) {
            appContext = AppUtil.getAppContext(mActivity);
            if (appContext == null) {
                appContext = CoreProvider.getInstance().getAppContext();
            }
        }
        return appContext;
    }

    public <T extends Listener> void addRequest(CallbackPresenter<T> request, T iCallback) {
        // Mode 0 is detached on pause only while resumeEnabled is true.
        enqueueRequest(request, iCallback, 0);
    }

    public void addChild(ActivityDelegate child) {
        if (children == null) {
            children = new ArrayList(2);
        }
        children.add(child);
        // A child added after creation catches up with the stored activity and bundle; a child
        // added before creation gets onCreate2 when this delegate is created.
        if (mActivity != null) {
            child.onCreate2(mActivity, savedState);
        }
    }

    public Context getActivity() {
        // Falls back to the application context when there is no activity or it is finishing, so
        // callers do not receive a finishing activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return getAppContext();
        }
        return mActivity;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Records a presenter/listener pair with its mode: 0 follows resumeEnabled, 1 is detached on
     * every pause and reattached on resume, 2 stays attached through pause.
     */
    private static class PendingRequest {
        public CallbackPresenter request;
        public Listener listener;

        public int priority;

        public PendingRequest(CallbackPresenter presenter, Listener listener, int requestPriority) {
            priority = 0;
            request = presenter;
            this.listener = listener;
            priority = requestPriority;
        }
    }


    /**
     * With isPause true, priority 2 stays attached, and priority 0 stays attached only while
     * resumeEnabled is false. Priority 1 is always detached. With isPause false, every entry is
     * detached. resumePending changes only when some entry is detached.
     */
    public final void pauseRequests(boolean isPause) {
        if (pendingRequests != null && pendingRequests.size() != 0) {
            synchronized (pendingRequests) {
                for (PendingRequest pendingRequest : pendingRequests) {
                    if (isPause && (!resumeEnabled || pendingRequest.priority == 2)
                            && pendingRequest.priority != 1) {
                        continue;
                    }
                    pendingRequest.request.removeCallback(pendingRequest.listener);
                    // Set to isPause, so a pause that detaches anything marks a resume as needed,
                    // and the full detach in onDestroy clears the mark when entries exist.
                    resumePending = isPause;
                }
            }
        }
    }

    /**
     * Reattaches mode 1 entries always and mode 0 entries only if resumeEnabled is true now; mode
     * 2 entries are skipped because a pause never detached them. Example: with resumeEnabled
     * false, only mode 1 is reattached.
     */
    public final void resumeRequests() {
        if (pendingRequests != null && pendingRequests.size() != 0) {
            synchronized (pendingRequests) {
                for (PendingRequest pendingRequest : pendingRequests) {
                    if ((resumeEnabled && pendingRequest.priority != 2)
                            || pendingRequest.priority == 1) {
                        pendingRequest.request.addCallback(pendingRequest.listener);
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        destroyed = true;
        created = false;
        // Listeners are detached from their presenters before the records are cleared; clearing
        // first would leave them attached with nothing recorded to detach them.
        pauseRequests(false);
        if (router != null) {
            router.recycleAll();
        }
        if (pendingRequests != null) {
            synchronized (pendingRequests) {
                pendingRequests.clear();
            }
        }
        if (children != null) {
            for (ActivityDelegate child : children) {
                child.onDestroy();
            }
            children.clear();
        }

        // Without an activity, getActivity falls back to the application context.
        mActivity = null;
    }

    public void onPause() {
        // This delegate's own requests are paused before the children's.
        pauseRequests(true);
        if (children != null) {
            for (ActivityDelegate child : children) {
                child.onPause();
            }
        }
    }

    public void onRestoreInstanceState(Bundle bundle) {
        if (children != null) {
            for (ActivityDelegate child : children) {
                child.onRestoreInstanceState(bundle);
            }
        }
    }

    public void onResume() {
        // Reattach only if the last pause detached something.
        if (resumePending) {
            resumeRequests();
        }
        if (children != null) {
            for (ActivityDelegate child : children) {
                child.onResume();
            }
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (children != null) {
            for (ActivityDelegate child : children) {
                child.onSaveInstanceState(bundle);
            }
        }
    }

    public <T extends Listener> void addRequestWithMode(CallbackPresenter<T> presenter, T listener, boolean detachOnPause) {
        // detachOnPause true maps to mode 1, and false to mode 2, which is kept attached through
        // pause.
        enqueueRequest(presenter, listener, detachOnPause ? 1 : 2);
    }

    public final <T extends Listener> void enqueueRequest(CallbackPresenter<T> presenter, T listener, int priority) {
        // The callback is attached immediately; the record only lets pause and resume toggle it
        // later.
        presenter.addCallback(listener);
        if (pendingRequests == null) {
            pendingRequests = new ArrayList(1);
        }
        synchronized (pendingRequests) {
            pendingRequests.add(new PendingRequest(presenter, listener, priority));
        }
    }

    public void onCreate2(Activity activity, Bundle bundle) {
        // The activity and bundle are refreshed on every call, but the steps below run only on the
        // first call after construction or onDestroy.
        this.mActivity = activity;
        this.savedState = bundle;
        if (!this.created) {
            this.created = true;
            this.flag = bundle == null;
            if (this.children != null) {
                for (ActivityDelegate child : this.children) {
                    child.onCreate2(activity, bundle);
                }
            }
            clearRecent();
        }
    }

    public void removeChild(ActivityDelegate child) {
        // This only unlinks the child; the child receives no onDestroy from here.
        if (this.children != null) {
            this.children.remove(child);
        }
    }

    /**
     * Empty hook that runs once per creation, after the children are created; subclasses may
     * override it.
     */
    public void clearRecent() {
    }
}
