/*
 * Handles the reply to the prop-list request. On success with a non-empty list, it starts a
 * download for each prop's Android resource and flags unbought props whose start time falls within
 * two weeks as new. It also copies each category's localized name, stores the list on the
 * presenter and tells the presenter's view with selection 0. On an error code, it toasts the
 * server message if there is one.
 */
package com.syvitia.android.fenbevo.ui.video.presenter.impl;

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
    final VideoRecordPresenter presenter;

    PropsListCallback(VideoRecordPresenter recordPresenter, ApiRecycler apiRecycler) {
        super(null);
        this.presenter = recordPresenter;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        PropsResponse response = (PropsResponse) data;
        // Code 0 means success; a null or empty list leaves the presenter's state unchanged, and
        // the view is not told.
        if (code == 0) {
            if (response != null && response.proplist != null && response.proplist.size() > 0) {

                // 获取资源服务器地址
                String url = SharedPreferencesUtils.getImgServiceUrl(this.presenter.getAppContext());

                List<PropsSort> propsSorts = new ArrayList<>();

                // 下载道具资源
                for (PropsSort propsSort : response.proplist) {
                    if (propsSort.props != null && propsSort.props.size() > 0) {
                        for (PropsModel mp3Model : propsSort.props) {
                            if (mp3Model != null && !TextUtils.isEmpty(mp3Model.androidsrc)) {
                                // The download URL is the resource server base plus the prop's
                                // relative path, and the prop id as a string goes along with it;
                                // the presenter later rebuilds URLs the same way to match download
                                // events.
                                DownloadService.startSimpleDownload(this.presenter.getAppContext(), url + mp3Model.androidsrc, String.valueOf(mp3Model.id));
                            }
                            // stime is compared in seconds since the epoch; props already flagged
                            // new are skipped, and nothing here ever clears the flag.
                            if (mp3Model != null && mp3Model.stime != 0 && !mp3Model.isNew) {
                                // 14 days is 1,209,600 seconds; a prop that started 10 days ago
                                // (864,000 s) counts as new if it is not owned.
                                if ((System.currentTimeMillis() / 1000 - mp3Model.stime) < 14 * 24 * 60 * 60) { // 两周内属New道具
                                    if (mp3Model.isown == 0)  // 没购买
                                        mp3Model.isNew = true;
                                }
                            }
                        }
                    }
                    // A non-empty localized name replaces cname; otherwise cname is kept as
                    // received.
                    if (propsSort.clangdata != null && !TextUtils.isEmpty(propsSort.clangdata.name)) {
                        propsSort.cname = propsSort.clangdata.name;
                    }
                    propsSorts.add(propsSort);
                }

                // The presenter keeps these same model objects, and its download handler and buy
                // callback later change them in place.
                presenter.propsSorts = propsSorts;

                if (presenter.view != null) {
                    // The selection argument is 0 here, whereas a successful purchase passes the
                    // bought prop's id.
                    presenter.view.onPropsLoaded(propsSorts, 0);
                }
            }
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.showTextToast(message);
        }
    }
}
