/*
 * Presenter for the recording screen's prop list. It loads the list after login, reusing a cached
 * copy or fetching it through PropsListCallback, and it buys props and marks them owned. It also
 * hands a category's download URLs to DownloadService and turns download events into per-prop
 * progress for the view. The constructor registers with EventBus, and onDestroy must be called to
 * unregister. Events arrive on the main thread. propsSorts is state shared with PropsListCallback,
 * which fills it.
 */
package com.syvitia.android.fenbevo.ui.video.presenter.impl;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.video.presenter.VideoView;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 录制视频Presenter
 */
public final class VideoRecordPresenter extends PresenterDelegate implements VideoView {

    /**
     * Package-private so PropsListCallback can reach it; it may be null, and each use checks it
     * first.
     */
    VideoViewListener   view;

    /**
     * Stays null until the first prop list arrives; downloadSortProps iterates it directly, so it
     * relies on a load having finished. The download handler ignores events until then.
     */
    List<PropsSort>     propsSorts;    // 道具表情包列表

    public VideoRecordPresenter(VideoViewListener view) {
        this.view = view;
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 道具资源下载进度/完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DownloadRequest event) {
        // Only MP3 prop downloads are handled; events from other download task types, and those
        // that arrive before the prop list is loaded, are ignored.
        if (!Mp3DownloadTask.class.equals(event.taskClass) || propsSorts == null)
            return ;

        // Props are matched by rebuilding their full URL the way PropsListCallback built it when
        // starting the download; if the stored base URL has changed since then, nothing matches.
        String imgServiceUrl = SharedPreferencesUtils.getImgServiceUrl(getAppContext());
        String url = event.url;

        List<PropsSort> temPropsSorts = new ArrayList<>();

        // Type 0 is progress and type 1 is completion; any other type changes nothing.
        switch(event.type) {
            case 0://进行中
                LogUtils.debug("FUVideoRecordPresenter", "FUVideoRecordPresenter DownloadEvent:PROCESS");
                // Stays 0 when no prop matches, and the view is still called with id 0 as long as
                // the event URL is not null.
                int id = 0;
                for (PropsSort propsSort : propsSorts) {
                    if (propsSort.props != null && propsSort.props.size() > 0) {
                        for (PropsModel mp3Model : propsSort.props) {
                            if (mp3Model == null || TextUtils.isEmpty(mp3Model.androidsrc))
                                continue;
                            if ((imgServiceUrl + mp3Model.androidsrc).equals(url)) {
                                id = mp3Model.id;
                                // For progress events, the value carried in event.fileSize is
                                // stored as the prop's progress, truncated to int.
                                mp3Model.progress = (int) event.fileSize;
                            }
                        }
                    }
                    temPropsSorts.add(propsSort);
                }
                // The new list holds the same category objects in the same order; only the list
                // instance changes, while the models were already changed in place.
                propsSorts = temPropsSorts;
                if (view != null && url != null) {
                    view.onSelectionChanged((int) event.fileSize, id);
                }
                break;
            case 1://完成
                LogUtils.debug("FUVideoRecordPresenter", "FUVideoRecordPresenter DownloadEvent:COMPLETE");
                int idC = 0;
                for (PropsSort propsSort : propsSorts) {
                    if (propsSort.props != null && propsSort.props.size() > 0) {
                        for (PropsModel mp3Model : propsSort.props) {
                            if (mp3Model == null || TextUtils.isEmpty(mp3Model.androidsrc))
                                continue;
                            if ((imgServiceUrl + mp3Model.androidsrc).equals(url)) {
                                idC = mp3Model.id;
                                // Completion forces progress to 100 whatever the last progress
                                // event reported.
                                mp3Model.progress = 100;
                            }
                        }
                    }
                    temPropsSorts.add(propsSort);
                }
                propsSorts = temPropsSorts;
                if (view != null && url != null) {
                    view.onSelectionChanged(100, idC);
                }
                break;
            default:
                break;
        }
    }

    public final void loadProps() {
        // Every load first goes through the login helper; the list is only read or fetched on
        // success.
        LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                // 先从缓存取道具列表
                if (propsSorts != null && !propsSorts.isEmpty()) {
                    if (view != null) {
                        view.onPropsLoaded(propsSorts, 0);
                    }
                } else {
                    // PropsListCallback will store the result in propsSorts and notify the view.
                    LiveCore.getInstance().getPropsList(MingleConfig.getLanguageOrDefault(), new PropsListCallback(VideoRecordPresenter.this, null));
                }
            }

            @Override
            public void onLoginFailure() {
                // The failure toast appears only while a view is attached.
                if (view != null)
                    ToastUtil.showToast(R.string.live_errorcode_509);
            }
        },getApiRecycler());
    }

    public final void buyProps3(final int propsid, final boolean silent) {
        LogUtils.error("FUVideoRecordPresenter", "FUVideoRecordPresenter buyProps");
        // When isReadyToUse(true) is false, no request is sent and the view only gets onLoadStart.
        if (isReadyToUse(true)) {
            LiveCore.getInstance().buyProps(propsid, new LiveApiCallBack(getApiRecycler()) {
                @Override
                public void onResult(int errorCode, String message, Object data) {

                    LogUtils.error("FUVideoRecordPresenter", "FUVideoRecordPresenter buyProps:code:" + errorCode);
                    // On success, the bought prop is marked owned and no longer new in the cached
                    // list, and the view is refreshed with propsid as the selection.
                    if (errorCode == 0) {
                        if (!silent) {
                            ToastUtil.showToast(R.string.gamelive_app_txt_bought);
                        }
                        if (view != null) {
                            if (propsSorts != null && propsSorts.size() > 0) {
                                for (PropsSort propsSort : propsSorts) {
                                    if (propsSort.props != null && propsSort.props.size() > 0) {
                                        for (PropsModel model : propsSort.props) {
                                            // The break leaves only the inner loop, so the
                                            // remaining categories are still scanned.
                                            if (model != null && model.id == propsid) {
                                                model.isown = 1;
                                                model.isNew = false;
                                                break;
                                            } else {
                                                if (AppConfig.debug)
                                                    LogUtils.error("FUVideoRecordPresenter", "FUVideoRecordPresenter getPropsSortList:" + model.id + " name:" + model.name + " url:" + model.androidsrc);

                                            }
                                        }
                                    }
                                }
                                view.onPropsLoaded(propsSorts, propsid);
                            }
                        }
                    } else if (errorCode == 80030) {
                        ToastUtil.showToast(R.string.live_scene_button_coinsout);
                        if (view != null) {
                            view.onLoadEnd();
                        }
                    } else {
                        // silent hides both the success toast and the generic error toast.
                        if (!silent) {
                            LiveErrorHelper.showErrorToast(errorCode, message);
                        }
                    }
                    if (view != null) {
                        // This runs after every result, so the 80030 path calls onLoadEnd and then
                        // onLoadStart.
                        view.onLoadStart();
                    }
                }
            });
        } else {
            if (view != null) {
                view.onLoadStart();
            }
        }
    }

    public final void downloadSortProps(int sortId) {
        String url = SharedPreferencesUtils.getImgServiceUrl(getAppContext());
        // An empty placeholder that is replaced by the first category whose cid equals sortId and
        // which has at least one prop.
        PropsSort propsSort = new PropsSort();
        for (PropsSort item : propsSorts) {
            if (item.props != null && item.props.size() > 0) {
                if (item.cid == sortId) {
                    propsSort = item;
                    break;
                }
            }
        }
        if (propsSort != null && propsSort.props.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (PropsModel model : propsSort.props) {
                // The URLs use the same base-plus-path form as the downloads started in
                // PropsListCallback.
                urls.add(url + model.androidsrc);
            }
            String[] urlArr = urls.toArray(new String[urls.size()]);
            DownloadService.retainUrls(getAppContext(), urlArr);
        }
    }
}
