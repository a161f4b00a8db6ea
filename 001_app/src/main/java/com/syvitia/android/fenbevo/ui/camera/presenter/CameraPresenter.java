/*
 * Keeps the camera screen's prop catalogue in propSorts and pushes changes to a View2. loadProps
 * logs in first, then either replays the cached list or asks LiveCore for it; PropsListCallback
 * fills propSorts and notifies the view. Download events handled on the main thread are matched to
 * props by the image-service prefix joined with androidsrc, and become progress for one prop on
 * the view. buyProps2 marks a bought prop as owned in the same list and sends the list again, and
 * downloadSortImages passes one category's prop URLs to DownloadService.retainUrls.
 */
package com.syvitia.android.fenbevo.ui.camera.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.camera.contract.CameraContract;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.service.download.task.Mp3DownloadTask;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.PropsModel;
import com.syvitia.livecore.model.PropsSort;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CameraPresenter extends PresenterDelegate implements CameraContract {

    /**
     * Category list shared with PropsListCallback, which assigns it. It stays null until the first
     * successful load, and each handled download event replaces it with a rebuilt list of the same
     * PropsSort objects.
     */
    List<PropsSort> propSorts;

    /**
     * May be null; every call on it is guarded by a null check.
     */
    CameraContract.View2 view;

    public CameraPresenter(CameraContract.View2 view2) {
        this.view = view2;
        EventBus.getDefault().aS(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().aT(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DownloadRequest downloadEvent) {
        // Only Mp3DownloadTask events are handled. The match key is the image-service URL, read
        // fresh from preferences, joined with androidsrc, the same string PropsListCallback
        // downloads from: with prefix P and androidsrc s, only an event whose url is P+s matches.
        if (Mp3DownloadTask.class.equals(downloadEvent.taskClass) && propSorts != null) {
            String imgService = SharedPreferencesUtils.getImgServiceUrl(getAppContext());
            String url = downloadEvent.url;
            List<PropsSort> propsSortList = new ArrayList<>();
            // id stays 0 when no prop matches; when several props share the URL, the last one
            // visited wins.
            int id;
            switch (downloadEvent.type) {
                case 0:
                    id = 0;
                    // Download events that arrive before propSorts is loaded are ignored
                    // above, so this loop always has a list to walk.
                    for (PropsSort propsSort : propSorts) {
                        if (propsSort.props != null && propsSort.props.size() > 0) {
                            for (PropsModel propsModel : propsSort.props) {
                                if (propsModel != null && !TextUtils.isEmpty(propsModel.androidsrc)) {
                                    if ((imgService + propsModel.androidsrc).equals(url)) {
                                        id = propsModel.id;
                                        // For type 0 the event's fileSize field carries the
                                        // progress value, cut to an int, and it is stored on the
                                        // matching prop.
                                        propsModel.progress = (int) downloadEvent.fileSize;
                                    }
                                }
                            }
                        }
                        // Every sort goes into the new list in its original order, matched or not,
                        // so only the list object changes.
                        propsSortList.add(propsSort);
                    }
                    propSorts = propsSortList;
                    // The view is told even when nothing matched, and then gets prop id 0.
                    if (view != null && url != null) {
                        view.onDownloadProgress((int) downloadEvent.fileSize, id);
                    }
                    break;
                case 1:
                    // Type 1 is completion: matching works as above, but the prop's progress is
                    // forced to 100.
                    LogUtils.debug("FUCameraPresenter", "FUCameraPresenter DownloadEvent:COMPLETE");
                    id = 0;
                    for (PropsSort propsSort : propSorts) {
                        if (propsSort.props != null && propsSort.props.size() > 0) {
                            for (PropsModel propsModel : propsSort.props) {
                                if (propsModel != null && !TextUtils.isEmpty(propsModel.androidsrc)) {
                                    if ((imgService + propsModel.androidsrc).equals(url)) {
                                        id = propsModel.id;
                                        propsModel.progress = 100;
                                    }
                                }
                            }
                        }
                        propsSortList.add(propsSort);
                    }
                    propSorts = propsSortList;
                    if (view != null && url != null) {
                        view.onDownloadProgress(100, id);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * When login succeeds, a cached non-empty propSorts is replayed to the view with startType 0.
     * Otherwise the list is fetched, and PropsListCallback stores and delivers it.
     */
    public final void loadProps() {
        LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public final void onLoginSuccess() {
                if (propSorts == null || propSorts.isEmpty()) {
                    LiveCore.getInstance().getPropsList(MingleConfig.getLanguageOrDefault(), new PropsListCallback(CameraPresenter.this, null));
                } else {
                    if (view != null) {
                        view.onPropsLoaded(propSorts, 0);
                    }
                }
            }

            @Override
            public final void onLoginFailure() {
                if (view != null) {
                    // The failure toast shows only while a view is attached.
                    ToastUtil.showToast(R.string.live_errorcode_509);
                }
            }
        }, getApiRecycler());
    }

    /**
     * silent hides the success toast and the generic error toast, but not the out-of-coins toast.
     * hideLoading runs at the end of every result, whatever the code.
     */
    public final void buyProps2(int propId, boolean silent) {
        LogUtils.error("FUCameraPresenter", "FUCameraPresenter buyProps");
        if (checkLogin(true)) {
            LiveCore.getInstance().buyProps(propId, new LiveApiCallBack(getApiRecycler()) {
                @Override
                public final void onResult(int code, String msg, Object data) {
                    LogUtils.error("FUCameraPresenter", "FUCameraPresenter buyProps:code:" + code);
                    // On success, each sort's first prop with propId is marked owned and no longer
                    // new, so a prop listed in several sorts is updated in each. Then the whole
                    // list is sent again with propId as startType.
                    if (code == 0) {
                        if (!silent) {
                            ToastUtil.showToast(R.string.gamelive_app_txt_bought);
                        }
                        if (view != null && propSorts != null && propSorts.size() > 0) {
                            for (PropsSort propsSort : propSorts) {
                                if (!(propsSort.props == null || propsSort.props.size() <= 0 || propsSort.props == null || propsSort.props.size() <= 0)) {
                                    for (PropsModel propsModel : propsSort.props) {
                                        if (propsModel != null && propsModel.id == propId) {
                                            propsModel.isown = 1;
                                            propsModel.isNew  = false;
                                            break;
                                        } else if (AppConfig.debug) {
                                            LogUtils.error("FUCameraPresenter", "FUCameraPresenter getPropsSortList:" + propsModel.id + " name:" + propsModel.name + " url:" + propsModel.androidsrc);
                                        }
                                    }
                                }
                            }
                            view.onPropsLoaded(propSorts, propId);
                        }
                    } else if (code == 80030) {
                        ToastUtil.showToast(R.string.live_scene_button_coinsout);
                        if (view != null) {
                            view.onCoinsInsufficient();
                        }
                    } else if (!silent) {
                        LiveErrorHelper.showErrorToast(code, msg);
                    }
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        } else if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * id is compared with each sort's cid, and only the first matching sort that has props is
     * used. Its URLs are built the same way as in the download matching above.
     */
    public final void downloadSortImages(int id) {
        PropsSort propsSort;
        String imageService = SharedPreferencesUtils.getImgServiceUrl(getAppContext());
        PropsSort fallbackSort = new PropsSort();
        Iterator<PropsSort> it = propSorts.iterator();
        // first sort with props and the given category id, else the empty fallback sort
        do {
            if (!it.hasNext()) {
                propsSort = fallbackSort;
                break;
            }
            propsSort = it.next();
        } while (propsSort.props == null || propsSort.props.size() <= 0 || propsSort.cid != id);
        if (propsSort != null && propsSort.props.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (PropsModel propsModel : propsSort.props) {
                urls.add(imageService + propsModel.androidsrc);
            }
            DownloadService.retainUrls(getAppContext(), (String[]) urls.toArray(new String[urls.size()]));
        }
    }

}
