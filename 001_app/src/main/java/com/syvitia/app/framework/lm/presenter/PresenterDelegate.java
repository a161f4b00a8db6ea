/*
 * Runs the presenter lifecycle for one Activity. bindModule adds a listener to a module and
 * records the binding. onPause removes bindings according to their level and the pause policy, and
 * onResume adds them back. onDestroy removes them all, releases the API recycler and destroys the
 * child presenters. Every lifecycle call is forwarded to the children. attach does its work only
 * once, and a child added after attach is attached at once with the stored activity and bundle.
 */
package com.syvitia.app.framework.lm.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.apicallback.ApiCallbackRecycler;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class PresenterDelegate implements ActivityPresenter{

    private Context mAppContext;


    /**
     * Filled by registerModule. Reads and writes are synchronized on the list itself.
     */
    private List<ModuleCallback> mModuleCallbacks;
    /**
     * onPause时是否解绑JNI回调<br>
     * 类型为1的回调总是解绑, 类型为2的回调在onPause时不解绑
     */
    public boolean mUnbindJniOnPause = true;

    /**
     * 执行过OnPause去除绑定了,则需要重新绑定
     */
    private boolean mHasUnbindOnPause = false;
    /**
     * Gates the not-ready toast in isReadyToUse so that it only shows while the Activity is in
     * front.
     */
    private boolean isVisible = false;
    public boolean mIsDestroy = false;
    protected List<ActivityPresenter> mPresenters;
    private ApiCallbackRecycler mDefaultApiRecycler;
    private Bundle mSavedInstanceState;
    private boolean mIsCreated;
    private Activity mActivity;

    /**
     * Tries the activity's application context first, then the core module holder's. A non-null
     * result is cached.
     */
    public final Context getAppContext() {
        if (mAppContext == null) {
            mAppContext = AppUtil.getApplicationContext(mActivity);
            if (mAppContext == null) {
                mAppContext = CoreModuleHolder.getInstance().getAppContext();
            }
        }
        return mAppContext;
    }

    @Override
    public final <T extends CallbackMarker> void bindModule(ListenerModule<T> listenerModule, T moduleArg) {
        // Level 0 follows mUnbindJniOnPause: the binding is removed on pause while the flag is
        // true and re-added on resume.
        registerModule(listenerModule, moduleArg, 0);
    }


    protected final <T extends CallbackMarker> void registerModule(ListenerModule<T> listenerModule, T moduleArg, int bindLevel) {
        // The listener is added before the binding is recorded, so it is active as soon as this
        // call returns.
        listenerModule.addListener(moduleArg);
        if (mModuleCallbacks == null) {
            mModuleCallbacks = new ArrayList<ModuleCallback>(1);
        }
        synchronized (mModuleCallbacks) {
            mModuleCallbacks.add(new ModuleCallback(listenerModule, moduleArg, bindLevel));
        }
    }


    private void dispatchUnbind(boolean onlyAtOnPause) {
        if (mModuleCallbacks == null
                || mModuleCallbacks.size() == 0) {
            return;
        }
        synchronized (mModuleCallbacks) {
            for (ModuleCallback cb : mModuleCallbacks) {
                // During a pause, level 1 is always removed and level 2 is never removed. Other
                // levels are removed only when mUnbindJniOnPause is true. With the flag false, a
                // level 0 entry is skipped and a level 1 entry is removed. On destroy,
                // onlyAtOnPause is false and every entry is removed.
                if (onlyAtOnPause && (!mUnbindJniOnPause || cb.moduleType == 2) && cb.moduleType != 1) {
                    continue;
                }
                cb.module.removeListener(cb.moduleArg);
                // Becomes true once a pause removes at least one listener, so onResume knows to
                // re-add. The pass in onDestroy sets it false.
                mHasUnbindOnPause = onlyAtOnPause;
            }
        }
    }

    @Override
    public final void setUnbindJniOnPause(boolean unbindJniOnPause) {
        this.mUnbindJniOnPause = unbindJniOnPause;
    }


    @Override
    public final ApiRecycler getApiRecycler() {
        // Double-checked lazy creation, locked on this, so concurrent callers share one recycler.
        if (mDefaultApiRecycler == null) {
            synchronized (this) {
                if (mDefaultApiRecycler == null) {
                    mDefaultApiRecycler = new ApiCallbackRecycler();
                }
            }
        }
        return mDefaultApiRecycler;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (mPresenters != null) {
            for (ActivityPresenter activityPresenter : mPresenters) {
                activityPresenter.onSaveInstanceState(outState);
            }
        }
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mPresenters != null) {
            for (ActivityPresenter activityPresenter : mPresenters) {
                activityPresenter.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    public void onActivityReady() {
    }

    @Override
    public void attach(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        mSavedInstanceState = savedInstanceState;
        // Later calls only update the stored activity and bundle. They do not reattach the
        // children or call onActivityReady again.
        if (!mIsCreated) {
            final boolean isFirstCreate = savedInstanceState == null;
            mIsCreated = true;
            // Before the first resume, visible only on a fresh create with no saved state. After
            // that, onResume and onPause keep it current.
            isVisible = isFirstCreate;
            if (mPresenters != null) {
                for (ActivityPresenter activityPresenter : mPresenters) {
                    activityPresenter.attach(activity, savedInstanceState);
                }
            }
            // Hook for subclasses. It runs after all child presenters have been attached.
            onActivityReady();
        }
    }


    @Override
    public void onResume() {
        isVisible = true;
        // Re-adds listeners only when an earlier pause removed some.
        if (mHasUnbindOnPause
                && (mModuleCallbacks != null)
                && (mModuleCallbacks.size() != 0)
                ) {
            synchronized (mModuleCallbacks) {
                for (ModuleCallback cb : mModuleCallbacks) {
                    // Mirrors the pause rule and reads the flag's current value. With the flag
                    // true, levels 0 and 1 are re-added. With it false, only level 1 is re-added.
                    // Changing the policy between pause and resume changes which bindings come
                    // back.
                    if (mUnbindJniOnPause && cb.moduleType != 2 || cb.moduleType == 1) {
                        cb.module.addListener(cb.moduleArg);
                    }
                }
            }
        }

        if (mPresenters != null) {
            for (ActivityPresenter activityPresenter : mPresenters) {
                activityPresenter.onResume();
            }
        }

    }


    @Override
    public void onPause() {
        // Clears visibility first, so isReadyToUse shows no toast while paused.
        isVisible = false;
        dispatchUnbind(true);

        if (mPresenters != null) {
            for (ActivityPresenter activityPresenter : mPresenters) {
                activityPresenter.onPause();
            }
        }
    }


    @Override
    public void onDestroy() {
        mIsDestroy = true;
        // Removes every recorded listener, then clears the records below, so a later onResume
        // re-adds nothing.
        dispatchUnbind(false);
        if (mDefaultApiRecycler != null) {
            mDefaultApiRecycler.releaseAll();
        }
        if (mModuleCallbacks != null) {
            synchronized (mModuleCallbacks) {
                mModuleCallbacks.clear();
            }
        }

        if (mPresenters != null) {
            for (ActivityPresenter activityPresenter : mPresenters) {
                activityPresenter.onDestroy();
            }
            mPresenters.clear();
        }

        // With mActivity null, a presenter added after destroy is not attached.
        mActivity = null;
    }

    @Override
    public final void addPresenter(ActivityPresenter activityPresenter) {
        if (mPresenters == null) {
            mPresenters = new ArrayList<ActivityPresenter>(2);
        }
        mPresenters.add(activityPresenter);
        // A child added after attach still receives attach, so it does not miss creation.
        if (mActivity != null) {
            activityPresenter.attach(mActivity, mSavedInstanceState);
        }
    }

    @Override
    public final void removePresenter(ActivityPresenter activityPresenter) {
        if (mPresenters != null) {
            mPresenters.remove(activityPresenter);
        }
    }

    /**
     * One binding: a module, its listener and a level. Level 1 is always removed on pause, level 2
     * is kept, and other levels follow mUnbindJniOnPause.
     */
    private static final class ModuleCallback {
        ListenerModule module;
        CallbackMarker moduleArg;
        int moduleType = 0;

        ModuleCallback(ListenerModule module, CallbackMarker moduleArg, int moduleType) {
            this.module = module;
            this.moduleArg = moduleArg;
            this.moduleType = moduleType;
        }
    }


    public final boolean isReadyToUse(boolean showNotice) {
        // Ready means the network is connected and the account module reports a login. The toast
        // shows only when the caller asks for it and the Activity is visible.
        boolean isReady = DeviceUtil.isNetworkConnected(getAppContext())
                && CoreModuleHolder.getInstance().getAccountModule().isLogined();
        if (!isReady && showNotice && isVisible) {
            ToastUtil.showNotReadyTip();
        }
        return isReady;
    }
}
