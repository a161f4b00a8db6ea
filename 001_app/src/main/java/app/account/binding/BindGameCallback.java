/*
 * Reply handler for a game bind request from GameBindPresenter2. It keeps the request's arguments
 * so that a failed reply can be logged and reported with its context. A zero code counts as
 * success and does nothing here.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.BindGameResponse;

import app.listener.CacheHolder;
import app.net.error.ServerErrorReport;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class BindGameCallback extends CacheHolder<BindGameResponse> {
    private final GameBindPresenter2 presenter;
    /**
     * Request code, passed on as the first argument of the error report.
     */
    private final int optCode;
    private final String accountId;
    private final String gameId;
    private final String token;
    private final String gameName;
    private final String subGameId;
    private final String verifyGameId;

    public BindGameCallback(GameBindPresenter2 presenter, RefTracker refTracker,
                            int optCode, String accountId, String gameId,
                            String token, String gameName, String subGameId,
                            String verifyGameId) {
        super(refTracker);
        this.presenter = presenter;
        this.optCode = optCode;
        this.accountId = accountId;
        this.gameId = gameId;
        this.token = token;
        this.gameName = gameName;
        this.subGameId = subGameId;
        this.verifyGameId = verifyGameId;
    }

    @Override
    public void onEvent2(int nCod, BindGameResponse result) {
        // Only a failed reply is logged and reported; the presenter's bind listener tells the view.
        if (nCod == 0) {
            return;
        }
        // The token itself is not written to the log or the report.
        String error = "BindGamesPresenter bindGame onResult nCod: " + nCod +
                " optCode = " + optCode + " accountId = " + accountId +
                " gameId = " + gameId + " token = " + (token == null ? "null" : "***") +
                " gameName = " + gameName + " subGameId = " + subGameId +
                " verifyGameId = " + verifyGameId;
        // For nCod 7 and a non-null token, the text holds "nCod: 7" and "token = ***". It goes
        // both to the error log and to ServerErrorReport at level 5 under optCode, with null as
        // the third argument.
        LogUtils.errorLink(error);
        ServerErrorReport.reportErrorWithLevel(optCode,
                error, null, 5);
    }
}
