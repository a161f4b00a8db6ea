/*
 * Handles the LiveCore props-list response for CameraPresenter. On success it starts a download
 * for each prop image, flags recently started unowned props as new, and copies the localized
 * category name into cname. It then stores the list on the presenter and hands it to the view.
 */
package com.syvitia.android.fenbevo.ui.camera.presenter;

import android.text.TextUtils;

import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.im.bean.respones.PropsResponse;
import com.syvitia.livecore.model.PropsModel;
import com.syvitia.livecore.model.PropsSort;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

final class PropsListCallback extends LiveApiCallBack {

    final CameraPresenter presenter;

    PropsListCallback(CameraPresenter cameraPresenter, ApiRecycler apiRecycler) {
        super(null);
        this.presenter = cameraPresenter;
    }

    @Override
    public final void onResult(int code, String msg, Object data) {
        // The cast runs before the code is checked; a null data passes through the cast without
        // error.
        PropsResponse propsResponse = (PropsResponse) data;
        if (code == 0) {
            // An empty or missing proplist leaves presenter.propSorts as it was and sends nothing
            // to the view.
            if (propsResponse != null && propsResponse.proplist != null && propsResponse.proplist.size() > 0) {
                String imgService = SharedPreferencesUtils.getImgServiceUrl(presenter.getAppContext());
                List<PropsSort> propsSortList = new ArrayList<>();
                for (PropsSort propsSort : propsResponse.proplist) {
                    if (propsSort.props != null && propsSort.props.size() > 0) {
                        for (PropsModel propsModel : propsSort.props) {
                            if (propsModel != null && !TextUtils.isEmpty(propsModel.androidsrc)) {
                                // Each download URL is the image-service prefix plus androidsrc,
                                // the key CameraPresenter later matches download events against;
                                // the prop id is passed as a string.
                                DownloadService.startSimpleDownload(presenter.getAppContext(), imgService + propsModel.androidsrc, String.valueOf(propsModel.id));
                            }
                            // props not owned are marked new for 14 days after their start time
                            if (propsModel != null && propsModel.stime != 0 && !propsModel.isNew) {
                                // stime is compared in seconds. With stime one day ago the gap is
                                // 86400, under 1209600, so an unowned prop becomes new; props
                                // already new are not checked again.
                                long currentTimeMillis = System.currentTimeMillis() / 1000;
                                if (currentTimeMillis - propsModel.stime < 1209600 && propsModel.isown == 0) {
                                    propsModel.isNew = true;
                                }
                            }
                        }
                    }
                    if (propsSort.clangdata != null && !TextUtils.isEmpty(propsSort.clangdata.name)) {
                        // cname is only overwritten when clangdata carries a non-empty name.
                        propsSort.cname = propsSort.clangdata.name;
                    }
                    propsSortList.add(propsSort);
                }
                // Once stored, the next loadProps replays this list instead of fetching it again.
                presenter.propSorts = propsSortList;
                if (presenter.view != null) {
                    presenter.view.onPropsLoaded(propsSortList, 0);
                }
            }
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToastText(msg);
        }
    }

}
