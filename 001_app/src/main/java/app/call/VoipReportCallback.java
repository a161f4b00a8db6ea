/*
 * Receives the reply to a voip report request and only logs the report type it was created with;
 * neither the error code nor the reply body is read.
 */
package app.call;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.im.core.response.VoipReportResp;

public class VoipReportCallback extends CacheHolder<VoipReportResp> {

    public final ChatVoicePresenter presenter;
    public final int reportType;

    public VoipReportCallback(ChatVoicePresenter presenter, RefTracker refTracker, int reportType) {
        super(refTracker);
        this.presenter = presenter;
        this.reportType = reportType;
    }

    @Override
    public void onEvent2(int errCode, VoipReportResp rsp) {
        LogUtils.debug("11111111111", "getVoipReport:" + reportType);
    }
}
