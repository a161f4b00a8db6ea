/*
 * After a recruitment request, mirrors the new recruit state into the locally stored game detail
 * row and returns the server response unchanged.
 */
package app.game.community;

import com.syvitia.android.im.core.response.CommunityAdminRecruitResponse;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class RecruitCallback extends AbstractResultCallback<CommunityAdminRecruitResponse,CommunityAdminRecruitResponse> {
    private final CommunityAdminRepository repository;

    public final long gameId;
    public final boolean isRecruit;

    public RecruitCallback(CommunityAdminRepository repository,CacheHolder<CommunityAdminRecruitResponse> callback, long gameId, boolean isRecruit) {
        super(callback);
        this.repository = repository;
        this.gameId = gameId;
        this.isRecruit = isRecruit;
    }

    @Override
    public CommunityAdminRecruitResponse transform(int errorCode, String errorMsg, int identity, CommunityAdminRecruitResponse response) {
        // Only a zero error code triggers the local update, and only when a detail row for gameId
        // already exists; a missing row is not created. isRecruit true stores 1 and false stores
        // 2, matching the code that recruitCommunityAdmin sent.
        if(errorCode == 0){
            GameDetailInfoTable gameDetailInfoTable = repository.findGameDetail(gameId);
            if (gameDetailInfoTable != null) {
                if (isRecruit) {
                    gameDetailInfoTable.setIIsRecruit(1L);
                } else {
                    gameDetailInfoTable.setIIsRecruit(2L);
                }
                repository.saveGameDetail(gameDetailInfoTable);
            }
        }
        // The response is returned as received whether the request succeeded or failed.
        return response;
    }
}
