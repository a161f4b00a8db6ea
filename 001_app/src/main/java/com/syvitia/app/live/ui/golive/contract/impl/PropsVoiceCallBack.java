/*
 * Takes the prop-voice list from the server, starts a background download for each entry with a
 * URL, identified by its id, and stores the whole list in the presenter. `findVoiceId` searches
 * that list to build sound file paths for gift and entry sounds.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import android.text.TextUtils;

import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.im.bean.respones.PropsVoiceResponse;
import com.syvitia.livecore.model.PropsVoice;

import java.util.ArrayList;
import java.util.List;

public final class PropsVoiceCallBack extends LiveApiCallBack
{
    final GoLivePresenter presenter;
    
    public PropsVoiceCallBack(final GoLivePresenter presenter, final ApiRecycler apiRecycler) {
        // Uses the presenter's recycler when none is given.
        super(apiRecycler != null ? apiRecycler : presenter.getApiRecycler());
        this.presenter = presenter;
    }
    
    @Override
    public final void onResult(final int iResult, final String errMsg, final Object response) {
        final PropsVoiceResponse propsVoiceResponse = (PropsVoiceResponse)response;
        if (iResult == 0) {
            // Needs a non-empty list and a non-empty language; otherwise the previous list is
            // kept.
            if (propsVoiceResponse != null && propsVoiceResponse.datalist != null && propsVoiceResponse.datalist.size() > 0 && !TextUtils.isEmpty((CharSequence)propsVoiceResponse.lang)) {
                final List<PropsVoice> propsVoices = new ArrayList<PropsVoice>();
                for (final PropsVoice propsVoice : propsVoiceResponse.datalist) {
                    if (propsVoice != null && !TextUtils.isEmpty((CharSequence)propsVoice.url)) {
                        DownloadService.startBulkDownload(this.presenter.getAppContext(), propsVoice.url, String.valueOf(propsVoice.id));
                    }
                    // Entries are kept whether or not they have a URL to download.
                    propsVoices.add(propsVoice);
                }
                this.presenter.propsVoices = propsVoices;
            }
        }
        else if (!TextUtils.isEmpty((CharSequence)errMsg)) {
            ToastUtil.showTextToast(errMsg);
        }
    }
}
