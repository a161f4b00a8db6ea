package com.syvitia.im.core.module.news;

import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.android.im.core.response.GetInformationModulesResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

import java.util.Arrays;
import java.util.List;

/**
 * The answer to MM_InformationModules: hands on the news modules (tabs) the server lists, or null
 * when the request failed or listed none.
 */
public final class ModuleListCallback extends TransferCallback<GetInformationModulesResp, List<InformationModule>> {

    public ModuleListCallback(NewsManager newsManager, ResultCallback<List<InformationModule>> callback) {
        super(callback);
    }

    @Override
    protected List<InformationModule> transfer(int code, String msg, int responseCmdId, GetInformationModulesResp data) {
        return code == 0 && data != null && data.ptList != null ? Arrays.asList(data.ptList) : null;
    }
}
