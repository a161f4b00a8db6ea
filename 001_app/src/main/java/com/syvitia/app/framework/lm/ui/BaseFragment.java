/*
 * Fragment counterpart of the base activity: a lazily built presenter and any queued extra
 * presenters are driven through the fragment's create, resume, pause, save, restore and destroy
 * callbacks. Progress dialogs go through the host's shared dialog when the host is a BaseActivity
 * and otherwise use one owned by the fragment. Status bar calls are routed to a host that
 * implements TitleBarCallback, and getSafeActivity reports a missing or finishing host as null so
 * callers can skip their work.
 */
package com.syvitia.app.framework.lm.ui;

import android.content.Context;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.callback.TitleBarCallback;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.util2.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<T extends ActivityPresenter> extends Fragment {
    private ProgressDialog progressDialog;

    /**
     * True when onCreate had no saved state; checkLogin toasts only then.
     */
    private boolean firstLaunch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLaunch = savedInstanceState == null;

        // This getPresenter call builds the presenter, moves the presenters queued by addPresenter
        // into it and nulls the queue list.
        FragmentActivity activity = getActivity();
        getPresenter().attach(activity, savedInstanceState);
        if (mPresenters != null) {
            for (ActivityPresenter p : mPresenters) {
                p.attach(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onFinish runs first, then the dialog is dismissed and dropped.
        onFinish();
        showWaitingDialog(false);

        progressDialog = null;
        getPresenter().onDestroy();
        // Nulled after its onDestroy, so any later getPresenter call builds a fresh presenter.
        presenter = null;
        if (mPresenters != null) {
            for (ActivityPresenter p : mPresenters) {
                p.onDestroy();
            }
            mPresenters.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each callback reaches the main presenter first, then every presenter still in the queue
        // list.
        getPresenter().onResume();
        if (mPresenters != null) {
            for (ActivityPresenter p : mPresenters) {
                p.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
        if (mPresenters != null) {
            for (ActivityPresenter p : mPresenters) {
                p.onPause();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSaveInstanceState(outState);
        if (mPresenters != null) {
            for (ActivityPresenter p : mPresenters) {
                p.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        getPresenter().onRestoreInstanceState(savedInstanceState);
        if (mPresenters != null) {
            for (ActivityPresenter p : mPresenters) {
                p.onRestoreInstanceState(savedInstanceState);
            }
        }
    }


    protected void onFinish() {
    }

    // 设置状态栏相关
    public final void setStatusBarColor(int color) {
        // Nothing happens while the host is missing or finishing. A TitleBarCallback host colours
        // through onSelected, which checks its own isStatusBarEnabled; any other host goes
        // straight to ViewUtil.
        final Activity activity = getSafeActivity();
        if (activity != null) {
            if (activity instanceof TitleBarCallback) {
                ((TitleBarCallback) activity).onSelected(color);
            } else {
                ViewUtil.setStatusBarColor(activity, activity.getWindow(), color);
            }
        }
    }

    public final void updateStatusBar() {
        final Activity activity = getSafeActivity();
        if (activity != null) {
            if (activity instanceof TitleBarCallback) {
                ((TitleBarCallback) activity).onCancel2();
            } else {
                // Without a TitleBarCallback host, skin_color_c1 is resolved through SkinManager
                // to the current skin's colour.
                final int color = SkinManager.getInstance()
                        .getColor(R.color.skin_color_c1);
                ViewUtil.setStatusBarColor(activity, activity.getWindow(), color);
            }
        }
    }

    // ////////////////////////////////////////////////////
    // MVP
    protected T createPresenter() {
        return null;
    }

    private ActivityPresenter presenter;

    @SuppressWarnings("unchecked")
    public final T getPresenter() {
        if (presenter == null) {
            synchronized (this) {
                if (presenter == null) {
                    presenter = createPresenter();
                    if (presenter == null) {
                        presenter = new PresenterDelegate();
                    }
                }
                // Queued presenters move into the main presenter under the lock, then the list is
                // dropped, so addPresenter forwards directly from now on.
                if (mPresenters != null) {
                    for (ActivityPresenter p : mPresenters) {
                        presenter.addPresenter(p);
                    }
                    mPresenters = null;
                }
            }
        }
        return (T) presenter;
    }

    /**
     * Holds presenters added before the main presenter exists, sized for three.
     */
    private List<ActivityPresenter> mPresenters;

    protected final void addPresenter(ActivityPresenter presenter) {
        if (this.presenter != null) {
            this.presenter.addPresenter(presenter);
        } else {
            if (mPresenters == null) {
                mPresenters = new ArrayList<>(3);
            }
            mPresenters.add(presenter);
        }
    }

    /**
     * Mirrors addPresenter: removes from the main presenter once it exists, otherwise from the
     * queue, where an absent entry changes nothing.
     */
    protected final void removePresenter(ActivityPresenter presenter) {
        if (this.presenter != null) {
            this.presenter.removePresenter(presenter);
        } else if (mPresenters != null) {
            mPresenters.remove(presenter);
        }
    }

    public final ApiRecycler getModel() {
        return getPresenter().getApiRecycler();
    }

    public final void bindModel(ListenerModule listener, CallbackMarker marker) {
        getPresenter().bindModule(listener, marker);
    }

    public final void setPresenterActive(boolean active) {
        getPresenter().setUnbindJniOnPause(false);
    }

    // MVP

    public final void showProgress(String text, boolean show) {
        // A BaseActivity host shows its own cancelable dialog. Any other host gets a dialog kept
        // by this fragment, and a hide request dismisses that dialog even with no host.
        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity<?>) {
            ((BaseActivity<?>) activity).showProgress2(text, show, true);
        } else if (show && activity != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.setMessage(text);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showWaitingRes(int resId, boolean show) {
        // With show false no string is loaded, and the call only hides.
        showProgress(show ? getString(resId) : null, show);
    }

    public final void showWaitingDialog(boolean show) {
        showWaitingRes(R.string.msg_waiting, show);
    }

    // The names the screens use for the waiting dialog.

    public void showLoading(boolean show) {
        showWaitingDialog(show);
    }

    public void setLoading(boolean show) {
        showWaitingDialog(show);
    }

    public void showWaiting(boolean show) {
        showWaitingDialog(show);
    }

    /**
     * 快捷检测登录方法
     */
    public final boolean checkLogin(boolean shouldToast) {
        boolean isValid = true;
        // Fails when the network is down or no user is logged in; the not-logged-in toast shows
        // only with shouldToast on a first launch.
        if (!DeviceUtil.isNetworkConnected(getSafeActivity())
                || !CoreModuleHolder.getInstance().getAccountState().isLogined()) {
            isValid = false;
            if (shouldToast && firstLaunch) {
                ToastUtil.showNotLoggedIn();
            }
        }

        return isValid;
    }

    /**
     * Null when detached or while the host is finishing; the helpers here skip their work on null.
     */
    public final FragmentActivity getSafeActivity() {
        FragmentActivity activity = super.getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called here, unlike in the activity; results go straight to the shared
        // PermissionManager.
        PermissionManager.getInstance().handleResult(permissions, grantResults);
    }

    /**
     * The host activity as the Context the fragment's screens are started from; null while
     * detached.
     */
    public Context getHostContext() {
        return super.getActivity();
    }
}
