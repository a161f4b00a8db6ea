/*
 * Base fragment that passes its lifecycle callbacks to one main presenter and to extra lifecycle
 * listeners. It also offers shared helpers for the progress dialog, status bar colour, login
 * checks and permission results. getPresenter builds the main presenter lazily from
 * createPresenter and falls back to a BasePresenter. Listeners added with addPresenter before the
 * presenter exists wait in a pending list and are handed over once it is built. Each lifecycle
 * method calls the presenter first, then any listeners still pending. onDestroy drops the
 * presenter, so a later getPresenter call builds a new one.
 */
package com.syvitia.android.fenbevo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.android.fenbevo.ui.view.StatusCallback;
import com.syvitia.android.fenbevo.utils.StatusBarUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.listener.ListenerTag;
import com.syvitia.im.core.module.EntityModule;
import com.syvitia.skin.core.manager.SkinManager;
import com.syvitia.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<T extends LifecycleListener> extends Fragment {
    protected ProgressDialog progressDialog;

    /**
     * Built lazily by getPresenter; null before the first call and again after onDestroy.
     */
    private LifecycleListener presenter;

    /**
     * Holds listeners added while presenter is null. It is non-null only until getPresenter
     * registers them with the presenter and sets the list to null.
     */
    private List<LifecycleListener> pendingPresenters;

    /** 第一次访问 */
    private boolean freshStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True only when the fragment is created without saved state, not when it is restored from
        // saved state; checkLoggedIn shows its toast only in that case.
        freshStart = (savedInstanceState == null);

        FragmentActivity activity = getActivity();
        // getPresenter moves any queued listeners into the presenter through addLifecycleListener
        // and sets the pending list to null, so the loop below skips them.
        getPresenter().onCreate(activity, savedInstanceState);

        if (pendingPresenters != null) {
            for (LifecycleListener presenter : pendingPresenters) {
                presenter.onCreate(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onFinish is a subclass hook that runs before teardown; the dialog is dismissed before
        // its reference is dropped.
        onFinish();
        setLoading(false);
        progressDialog = null;
        // If no presenter was ever built, getPresenter creates one here, so onDestroy reaches a
        // presenter before the field is cleared.
        getPresenter().onDestroy();
        presenter = null;

        if (pendingPresenters != null) {
            for (LifecycleListener presenter : pendingPresenters) {
                presenter.onDestroy();
            }
            pendingPresenters.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getPresenter().onResume();

        if (pendingPresenters != null) {
            for (LifecycleListener presenter : pendingPresenters) {
                presenter.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        getPresenter().onPause();
        if (pendingPresenters != null) {
            for (LifecycleListener presenter : pendingPresenters) {
                presenter.onPause();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        getPresenter().onSaveInstanceState(outState);

        if (pendingPresenters != null) {
            for (LifecycleListener presenter : pendingPresenters) {
                presenter.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        getPresenter().onRestoreInstanceState(savedInstanceState);

        if (pendingPresenters != null) {
            for (LifecycleListener presenter : pendingPresenters) {
                presenter.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    public void onFinish() {}

    /**
     * A host activity that implements StatusCallback handles the colour itself; any other host has
     * its window tinted directly. Does nothing when the fragment is detached or the activity is
     * finishing.
     */
    public final void setStatusBarColor(int color) {
        FragmentActivity activity = getSafeActivity();
        if (activity != null) {
            Activity a = activity;
            if (a instanceof StatusCallback) {
                ((StatusCallback)a).onStatusChanged(color);
            } else {
                StatusBarUtils.setColor(activity, activity.getWindow(), color);
            }
        }
    }

    /**
     * Uses the same dispatch as setStatusBarColor. A StatusCallback host gets onRetry instead, and
     * other hosts get the skin's status bar colour from SkinManager.
     */
    public final void applySkinStatusBar() {
        FragmentActivity activity = getSafeActivity();
        if (activity != null) {
            Activity a = activity;
            if (a instanceof StatusCallback) {
                ((StatusCallback)a).onRetry();
            } else {
                StatusBarUtils.setColor(activity, activity.getWindow(), SkinManager.getInstance().getColor(R.color.skin_color_statusbar));
            }
        }
    }

    /**
     * Subclass hook for the main presenter; returning null makes getPresenter use a plain
     * BasePresenter.
     */
    public T createPresenter() {
        return null;
    }

    /**
     * Creation is double-checked under the fragment's lock. The pending hand-off runs inside the
     * same lock, so queued listeners are registered and the list is dropped together with
     * creation.
     */
    public final T getPresenter() {
        if (presenter == null) {
            synchronized (this) {
                if (presenter == null) {
                    presenter = createPresenter();
                    if (presenter == null) {
                        presenter = new BasePresenter();
                    }
                }
                if (pendingPresenters != null) {
                    for (LifecycleListener presenter : pendingPresenters) {
                        this.presenter.addLifecycleListener(presenter);
                    }
                    pendingPresenters = null;
                }
            }
        }
        return (T) presenter;
    }

    /**
     * Registers the listener directly when the presenter exists; otherwise queues it until
     * getPresenter creates the presenter. Duplicates are not filtered.
     */
    public final void addPresenter(LifecycleListener presenter) {
        if (this.presenter != null) {
            this.presenter.addLifecycleListener(presenter);
        } else {
            if (pendingPresenters == null) {
                pendingPresenters = new ArrayList<>();
            }
            pendingPresenters.add(presenter);
        }
    }

    /**
     * Mirrors addPresenter: removes the listener from the presenter if it exists, else from the
     * pending list.
     */
    public final void removePresenter(LifecycleListener presenter) {
        if (this.presenter != null) {
            this.presenter.removeLifecycleListener(presenter);
        } else if (pendingPresenters != null) {
            pendingPresenters.remove(presenter);
        }
    }

    /**
     * Hands the entity and tag to the presenter's addTask, creating the presenter first if needed.
     */
    public final void dispatchEvent(EntityModule entity, ListenerTag task) {
        getPresenter().addTask(entity, task);
    }

    /**
     * One ProgressDialog is reused per fragment, and each show updates its message. Hiding only
     * dismisses and does nothing if no dialog was ever made. A show request without an attached
     * activity falls through to the dismiss branch.
     */
    public final void showProgress(String message, boolean isShow) {
        FragmentActivity activity = getActivity();
        if (isShow && activity != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.setMessage(message);
            // The back key may cancel the dialog; touches outside it may not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void setLoading(boolean loading) {
        // Example: setLoading(true) shows the msg_waiting text, while setLoading(false) passes
        // null and false, which only dismisses.
        showProgress(loading ? getString(R.string.msg_waiting) : null, loading);
    }

    /**
     * Returns true only when the network is connected and the IM login module reports a login; the
     * login check is skipped when offline. On failure, the network-error toast appears only if
     * handleError is true and the fragment started without saved state.
     */
    public final boolean checkLoggedIn(boolean handleError) {
        FragmentActivity activity = getSafeActivity();
        // Check network status
        boolean connected = NetworkUtils.isConnected(activity);
        // Check account status
        boolean loggedIn = connected && ImCore.getInstance().getLoginModule().isLogined();
        if (connected && loggedIn) {
            return true;
        }
        if (handleError && freshStart) {
            ToastUtil.showNetworkError();
        }
        return false;
    }

    public final FragmentActivity getSafeActivity() {
        FragmentActivity activity = super.getActivity();
        // Null when the fragment is detached or the activity is finishing, so callers can bail out
        // before touching the window.
        return activity == null || activity.isFinishing() ? null : activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only permissions and grant results are passed on; requestCode is dropped and the
        // superclass method is not called.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
}
