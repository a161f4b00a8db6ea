/*
 * Turns a tag page-by-hotness response into a GameTagHotnessMomentBean: on success it saves the
 * returned moments locally, reads them back filled from the store and copies the paging cursor
 * plus tag and creator details; on any non-zero code it returns null.
 */
package app.sns;

import android.text.TextUtils;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsTagPageByHotnessResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

import java.util.ArrayList;
import java.util.List;

public class GameTagHotnessTask extends AbstractResultCallback<SnsTagPageByHotnessResponse, GameTagHotnessMomentBean> {
    private final SnsManager snsManager;
    private final String tagName;

    public GameTagHotnessTask(SnsManager snsManager, CacheHolder cacheHolder, String tagName) {
        super(cacheHolder);
        this.snsManager = snsManager;
        this.tagName = tagName;
    }

    @Override
    public GameTagHotnessMomentBean transform(int code, String errorMsg, int sendTime, SnsTagPageByHotnessResponse params) {
        GameTagHotnessMomentBean result = null;
        if (code == 0) {
            result = new GameTagHotnessMomentBean();
            // Copying into a new list lets a null ptObjectList become an empty page instead of
            // failing.
            List<SnsObject> sSnsDataList = new ArrayList<>();
            if (params.ptObjectList != null) {
                for (SnsObject snsObject : params.ptObjectList) {
                    sSnsDataList.add(snsObject);
                }
            }
            // Moment type is 1 when tagName is null or empty and 3 otherwise; both are saved with
            // 5 as the second argument.
            int momentType = 1;
            if (!TextUtils.isEmpty(tagName)) {
                momentType = 3;
            }
            ArrayList<Moment> addMomentList = snsManager.getMomentStore().saveSnsObjectsWithType(sSnsDataList, 5, momentType);
            result.moments = snsManager.getMomentStore().fillMomentList(addMomentList);
            // Cursor for the next page, cast to int.
            result.nextSkip = (int) params.iNextSkip;
            result.tTagJson = params.tTagJson.pcBuff;// 话题的详细信息

            // The remaining fields are copied from the response without change.
            result.iGameId = params.iGameId;
            result.pcCreatorUserName = params.pcCreatorUserName;
            result.pcCreatorNickName = params.pcCreatorNickName;
            result.pcCreatorSmallHeadImgUrl = params.pcCreatorSmallHeadImgUrl;
            result.iIsTopic = params.iIsTopic;
            result.iIsRecommendTopic = params.iIsRecommendTopic;
            result.iRewardPoint = params.iRewardPoint;
            result.pcGameName = params.pcGameName;
            result.iModifyAuthority = params.iModifyAuthority;
        }
        return result;
    }

}
