/*
 * Base fragment that owns a lazily created presenter delegate and forwards the lifecycle calls to
 * it. It also runs a page loading overlay, an empty-state view found in the layout, a progress
 * dialog, the status bar colour, frame-rate sampling and a refresh hook on the default EventBus.
 * Children passed to addPresenter before the presenter exists wait in a list, and the first
 * getPresenter call moves them into it; onCreate makes that call early. onCreateView registers the
 * refresh handler, and onDestroy unregisters it before destroying the presenter. The empty view is
 * looked up by id inside the root view that onViewCreated records, and the lookup is repeated
 * after each root change.
 */
package com.pelvobex.appres.base;

import app.analytics2.IGGAgent;
import android.support.v7.app.AppCompatDelegate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvobex.appres.view.widget.LayoutEmptyView;

import com.syvitia.common.widget.toast.error.ErrorToast;
import app.lifecycle.delegate.ActivityDelegate;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.perf.frame.FrameRateMonitor;
import app.ui.util.ViewUtils;
import app.permission.PermissionManager;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import app.resources.strings.CoreProvider;
import app.listener.Listener;
import app.presenter.CallbackPresenter;
import app.ref.RefTracker;
import app.skin.callback.SkinChangeListener;
import app.skin.core.SkinManager;
import core.app.res.ColorRes;
import core.res.app.IdRes;
import core.res.app.StringRes;
import app.dialog.RefreshEventHandler;
import app.ui.loading.PageLoadingBinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends ActivityDelegate> extends Fragment implements SkinChangeListener
{
    /**
     * Created by showLoading over the root view of that moment; setRootView does not replace it.
     */
    public PageLoadingBinder loadingHelper;
    /**
     * Cached result of the id lookup in ensureEmptyView; setRootView clears it, and it stays null
     * when the layout has no view with that id.
     */
    public LayoutEmptyView emptyView;
    /**
     * Used only when the host activity is not a BaseActivity; it is created once and reused for
     * each later show.
     */
    public ProgressDialog progressDialog;
    /**
     * 为true表示首次创建（没有保存的状态），为false表示从保存的状态中恢复。
     */
    public boolean flag = false;
    /**
     * A new handler replaces the old one each time a view is created, so at most one of them sits
     * on the bus.
     */
    public RefreshEventHandler refreshHandler;
    /**
     * The view passed to onViewCreated or initEmptyView; every empty-view and loading helper
     * depends on it.
     */
    public View rootView;
    /**
     * Children queued by addPresenter before the presenter exists; getPresenter sets this to null
     * once it has moved them.
     */
    public List<ActivityDelegate> presenters;
    /**
     * Built on the first getPresenter call and never reset afterwards, so a refresh reuses the
     * same delegate.
     */
    public ActivityDelegate presenter;

    /**
     * Runs once when the class is loaded, letting AppCompat inflate vector drawables from
     * resources for every fragment.
     */
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Double-checked creation: createPresenter is asked first, and an ActivityDelegateImpl is used
     * when it returns null. Queued children are then attached with addChild in insertion order and
     * the queue is dropped, so later addPresenter calls go straight to the presenter.
     */
    public final T getPresenter()
    {
        if (this.presenter == null)
        {
            synchronized (this)
            {
                if (this.presenter == null)
                {
                    this.presenter = createPresenter();
                    if (this.presenter == null)
                    {
                        this.presenter = new ActivityDelegateImpl();
                    }
                }
                if (this.presenters != null)
                {
                    for (ActivityDelegate presenter : this.presenters)
                    {
                        this.presenter.addChild(presenter);
                    }
                    this.presenters = null;
                }
            }
        }
        return (T) this.presenter;
    }

    /**
     * Hook for subclasses; the default null makes getPresenter fall back to ActivityDelegateImpl.
     */
    public T createPresenter()
    {
        return null;
    }

    /**
     * Checked by the refresh handler; returning false makes a refresh event leave the presenter
     * untouched.
     */
    public boolean shouldRefresh()
    {
        return true;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Recording the root also drops any cached empty view, so the next lookup searches this
        // layout.
        this.setRootView(view);
    }

    /**
     * Attaches the child directly once the presenter exists, otherwise queues it; the queue starts
     * with room for three entries.
     */
    public void addPresenter(ActivityDelegate presenter)
    {
        final ActivityDelegate target;
        if ((target = this.presenter) != null)
        {
            target.addChild(presenter);
        } else
        {
            if (this.presenters == null)
                this.presenters = new ArrayList<>(3);
            this.presenters.add(presenter);
        }
    }

    /**
     * Mirrors addPresenter: detaches from the presenter when it exists, otherwise removes from the
     * queue; removing an item that is not there changes nothing.
     */
    public void removePresenter(ActivityDelegate presenter)
    {
        final ActivityDelegate target;
        if ((target = this.presenter) != null)
        {
            target.removeChild(presenter);
        } else
        {
            List<ActivityDelegate> presenters = this.presenters;
            if (presenters != null)
                presenters.remove(presenter);
        }
    }

    /**
     * Sends the tag as an event to the analytics agent; it is static, so it needs no fragment
     * instance.
     */
    public static void trackEvent(String tag)
    {
        IGGAgent.getInstance().onEvent(tag);
    }

    /**
     * Does nothing when the host is gone or finishing. A PresenterView host applies the colour
     * itself, and other hosts get it set on their window.
     */
    public final void setStatusBarColor(int color)
    {
        Activity activity = this.getSafeActivity();
        if (activity != null)
        {
            if (activity instanceof PresenterView)
            {
                ((PresenterView) activity).setStatusBarColor(color);
            } else
            {
                ViewUtils.setStatusBarColor(activity, activity.getWindow(), color);
            }
        }
    }

    /**
     * Same routing as setStatusBarColor, with skin colour c1 as the default for hosts that are not
     * a PresenterView.
     */
    public void setStatusBarDefault()
    {
        Activity activity = this.getSafeActivity();
        if (activity != null)
        {
            if (activity instanceof PresenterView)
            {
                ((PresenterView) activity).updateStatusBar();
            } else
            {
                final SkinManager loader = SkinManager.getInstance();
                final int color = loader.getColor(ColorRes.c1);
                ViewUtils.setStatusBarColor(activity, activity.getWindow(), color);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.flag = (savedInstanceState == null);
        FragmentActivity activity = this.getActivity();
        // This call creates the presenter, so children queued before this point are attached
        // before onCreate2 runs.
        final T target = this.getPresenter();
        target.onCreate2(activity, savedInstanceState);
        List<ActivityDelegate> presenters = this.presenters;
        if (presenters != null)
        {
            for (ActivityDelegate presenter : presenters)
            {
                presenter.onCreate2(activity, savedInstanceState);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The default Fragment implementation returns null; the monitor, handler and skin
        // registrations below happen either way.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final Bundle bundle = savedInstanceState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            FrameRateMonitor.getInstance().startTest(this);
        }
        // Drops the handler of a previous view, so a recreated view never leaves two handlers on
        // the bus.
        unregisterRefreshHandler();
        // On each refresh event, unless shouldRefresh returns false, the presenter is destroyed
        // and re-created. It gets the activity of that moment and the state bundle captured when
        // this view was created.
        refreshHandler = new RefreshEventHandler(() ->
        {
            Logger.d("RefreshEvent " + BaseFragment.this.getClass().getName());
            if (!BaseFragment.this.shouldRefresh())
            {
                return;
            }
            BaseFragment.this.getPresenter().onDestroy();
            BaseFragment.this.getPresenter().onCreate2(BaseFragment.this.getActivity(), bundle);
        });
        // Registers for skin change callbacks; onSkinChanged is empty in this class.
        SkinManager.getInstance().addSkinChangeListener(this);
        EventBus.getDefault().register(refreshHandler);
        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        this.getPresenter().onPause();
        List<ActivityDelegate> presenters = this.presenters;
        if (presenters != null)
        {
            for (ActivityDelegate child : presenters)
            {
                child.onPause();
            }
        }
        // The handler is null when onCreateView has not run yet.
        if (this.refreshHandler != null)
        {
            this.refreshHandler.reset();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.d("onResume " + getClass().getName());
        this.getPresenter().onResume();
        List<ActivityDelegate> presenters = this.presenters;
        if (presenters != null)
        {
            for (ActivityDelegate child : presenters)
            {
                child.onResume();
            }
        }
    }

    /** The refresh handler is registered once per view; it leaves the bus before a new one or at destroy. */
    private void unregisterRefreshHandler()
    {
        // Only a handler currently on the bus is unregistered, so repeated calls do nothing after
        // the first.
        if (refreshHandler != null && EventBus.getDefault().isRegistered(refreshHandler))
        {
            EventBus.getDefault().unregister(refreshHandler);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // onFinish runs first, before the dialog is hidden and the presenter destroyed.
        this.onFinish();
        // Goes through showProgressDialog(null, false), which hides the page loading overlay and
        // whichever dialog is showing.
        this.showWaiting(false);
        this.progressDialog = null;
        unregisterRefreshHandler();
        this.getPresenter().onDestroy();
        // Children still in the queue are destroyed here, and the queue is emptied.
        if (presenters != null)
        {
            for (ActivityDelegate presenter : presenters)
            {
                presenter.onDestroy();
            }
            presenters.clear();
        }
    }

    public void onFinish()
    {
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Ends the frame sampling started in onCreateView; the API check matches the one on the
        // start calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            FrameRateMonitor.getInstance().endTest(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            // Hiding pauses frame sampling and showing resumes it, so only a visible fragment is
            // measured.
            if (hidden)
            {
                FrameRateMonitor.getInstance().endTest(this);
            } else
            {
                FrameRateMonitor.getInstance().startTest(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only permissions and results are forwarded; the request code is not passed and super is
        // not called.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * Empty by default; subclasses override it to restyle after a skin change.
     */
    @Override
    public void onSkinChanged()
    {

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle the fragment saves.
        this.getPresenter().onSaveInstanceState(outState);
        List<ActivityDelegate> presenters = this.presenters;
        if (presenters != null)
        {
            for (ActivityDelegate presenter : presenters)
            {
                presenter.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // The framework passes null here when there is no saved state, so on first creation the
        // presenter receives null.
        this.getPresenter().onRestoreInstanceState(savedInstanceState);
        List<ActivityDelegate> presenters = this.presenters;
        if (presenters != null)
        {
            for (ActivityDelegate presenter : presenters)
            {
                presenter.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            // The visibility hint also starts or ends frame sampling, matching onHiddenChanged.
            if (isVisibleToUser)
            {
                FrameRateMonitor.getInstance().startTest(this);
            } else
            {
                FrameRateMonitor.getInstance().endTest(this);
            }
        }
    }

    public void showWaiting(boolean waiting)
    {
        this.showProgress(StringRes.msg_waiting, waiting);
    }

    // The waiting dialog under the names most fragments call it by.
    public void showProgress(boolean progress)
    {
        this.showWaiting(progress);
    }

    public void showWaitDialog(boolean waiting)
    {
        this.showWaiting(waiting);
    }

    /**
     * No-op until showLoading has created the binder.
     */
    public void hideLoading()
    {
        if (this.loadingHelper == null)
        {
            return;
        }
        this.loadingHelper.hide();
    }

    public void showProgress(int resId, boolean progress)
    {
        // The string is resolved only when showing; hiding passes a null message.
        this.showProgressDialog(progress ? this.getString(resId) : null, progress);
    }

    /**
     * When hiding, the page overlay goes first. A BaseActivity host handles the dialog itself, and
     * the fragment's own dialog is left alone. Otherwise the dialog is created once and can be
     * cancelled by Back but not by touching outside. Example: showProgressDialog("x", true) with a
     * null activity skips the show branch and dismisses any existing dialog.
     */
    public void showProgressDialog(String message, boolean progress)
    {
        FragmentActivity activity = getActivity();
        if (!progress)
        {
            hideLoading();
        }
        if (activity instanceof BaseActivity)
        {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showLoading(message, progress);
            return;
        }
        if (progress && activity != null)
        {
            if (this.progressDialog == null)
            {
                this.progressDialog = new ProgressDialog(activity);
            }
            this.progressDialog.setMessage(message);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        } else if (this.progressDialog != null)
        {
            this.progressDialog.dismiss();
        }
    }

    /**
     * True only when the host is alive, the network is up and the account module reports a login.
     * The error toast appears only when it is requested and flag shows a fresh creation.
     */
    public boolean ensureLogin(boolean needToast)
    {
        if (this.getSafeActivity() != null
                && NetworkUtils.isNetworkAvailable(this.getSafeActivity())
                && CoreProvider.getInstance().getAccountModule().isLogined())
        {
            return true;
        }
        if (needToast && this.flag)
        {
            ErrorToast.show();
        }
        return false;
    }

    /**
     * 确认一个安全的FragmentActivity
     *
     * @return FragmentActivity
     */
    public FragmentActivity getSafeActivity()
    {
        FragmentActivity activity = super.getActivity();
        // A finishing activity counts as gone, so callers skip UI work during teardown.
        if (activity == null || activity.isFinishing())
            return null;
        return activity;
    }

    /**
     * Every empty-view setter except setEmptyImageVisible also makes the view visible. All of them
     * do nothing when there is no root view or the layout has no empty view.
     */
    public void setEmptyButton(int textId, int colorId, View.OnClickListener onClickListener)
    {
        ensureEmptyView();
        if (emptyView != null)
        {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.addButton(textId, colorId, onClickListener);
        }
    }

    public void setEmptyText(int textResId)
    {
        ensureEmptyView();
        if (emptyView != null)
        {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyViewTxt(textResId);
        }

    }

    public void setEmptyImageVisible(boolean feature)
    {
        ensureEmptyView();
        if (emptyView != null)
        {
            emptyView.setEmptyViewImageShow(feature);
        }

    }

    public void setEmptyTextColor(int colorId)
    {
        ensureEmptyView();
        if (emptyView != null)
        {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyViewTxtColor(colorId);
        }
    }

    public void setEmptyVisible(boolean visible)
    {
        ensureEmptyView();
        if (emptyView != null)
        {
            if (visible)
            {
                emptyView.setVisibility(View.VISIBLE);
            } else
            {
                // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the current root back through initEmptyView, which clears the cache and repeats the
     * lookup.
     */
    public LayoutEmptyView getEmptyView()
    {
        return initEmptyView(rootView);
    }

    /**
     * A null view gives nothing to search, so a new, detached LayoutEmptyView is built on the host
     * activity. Otherwise the view found in the layout is returned, and it may be null.
     */
    public LayoutEmptyView initEmptyView(View view)
    {
        setRootView(view);
        if (ensureEmptyView())
        {
            return new LayoutEmptyView(getSafeActivity());
        } else
        {
            return emptyView;
        }
    }

    /**
     * @return true if there is no root view yet
     */
    public final boolean ensureEmptyView()
    {
        if (rootView == null)
        {
            return true;
        }
        if (emptyView == null)
        {
            // The lookup runs once per root view; the cast fails if that id belongs to a view of
            // another type.
            emptyView = (LayoutEmptyView) rootView.findViewById(IdRes.layout_view_empty);
        }
        return false;
    }

    /**
     * False before the first onCreateView; after that it reports the handler's pending refresh
     * mode.
     */
    public boolean isRefreshPending()
    {
        if (refreshHandler == null)
        {
            return false;
        }
        return refreshHandler.hasRefreshMode();
    }

    public <L extends Listener> void attachView(CallbackPresenter<L> account, L listener)
    {
        // Registers the request and its listener with the presenter, creating the presenter if
        // needed.
        this.getPresenter().addRequest(account, listener);
    }

    public RefTracker getViewModel()
    {
        return getPresenter().getRouter();
    }

    public void showEmptyNetworkError()
    {
        ensureEmptyView();
        if (emptyView != null)
        {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showNoNetwork();
        }
    }

    public void showEmptyNoData()
    {
        ensureEmptyView();
        if (emptyView != null)
        {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showNoData();
        }
    }

    /**
     * Needs a root view; the binder is built once and reused even if the root view changes later.
     */
    public void showLoading()
    {
        if (rootView == null)
        {
            return;
        }
        if (loadingHelper == null)
        {
            loadingHelper = new PageLoadingBinder(rootView);
        }
        loadingHelper.show();
    }

    public void setVisible(boolean visible)
    {
        // Visibility decides whether the presenter acts on resume.
        this.getPresenter().setResumeEnabled(visible);
    }

    /**
     * Final, so no subclass can skip clearing the cached empty view when the root changes.
     */
    public final void setRootView(View rootView)
    {
        this.emptyView = null;
        this.rootView = rootView;
    }
}
