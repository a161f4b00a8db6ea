/*
 * Relays the community report info reply and, on success, copies its iReportSnsCount into the
 * stored game detail row for gameId.
 */
package app.game.community;

import com.syvitia.android.im.core.response.GetCommunityReportInfoResponse;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class ReportInfoCallback extends AbstractResultCallback<GetCommunityReportInfoResponse,GetCommunityReportInfoResponse> {

    private final CommunityAdminRepository repository;

    public final long gameId;

    public ReportInfoCallback(CommunityAdminRepository repository,CacheHolder<GetCommunityReportInfoResponse> callback, long gameId) {
        super(callback);
        this.repository = repository;
        this.gameId = gameId;
    }

    @Override
    public GetCommunityReportInfoResponse transform(int errorCode, String errorMsg, int identity, GetCommunityReportInfoResponse response) {
        // The update runs only on a zero error code and only when findGameDetail finds a row for
        // gameId; no row is created when none exists.
        if (errorCode == 0) {
            GameDetailInfoTable gameDetailInfoTable = repository.findGameDetail(gameId);
            if (gameDetailInfoTable != null) {
                gameDetailInfoTable.setIReportCount(response.iReportSnsCount);
                repository.saveGameDetail(gameDetailInfoTable);
            }
        }
        // The response is returned as received, whatever the error code.
        return response;
    }
}
