/*
 * Converts the reply for a game tag page sorted by hotness into a GameTagHotnessMomentBean. On
 * code 0 the returned objects are saved as moments, filled out, and returned with the next skip
 * value. Any other code gives null.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsTagPageByHotnessResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据热度获游戏标签页得更多数据
 */
public final class TagHotnessCallback extends TransferCallback {
    final SnsModule module;
    final String tagKeyword;

    public TagHotnessCallback(SnsModule module, ResultCallback callback, String tagKeyword) {
        super(callback);

        this.module = module;
        this.tagKeyword = tagKeyword;
    }

    @Override
    protected final Object transfer(int iRet, String message, int errorType, Object response) {
        SnsTagPageByHotnessResponse resp = (SnsTagPageByHotnessResponse) response;
        GameTagHotnessMomentBean bean = null;

        if (iRet == 0) {
            bean = new GameTagHotnessMomentBean();

            List<SnsObject> tempList = new ArrayList<>();
            // A null object list still saves an empty list and yields a bean with no moments.
            if (resp.ptObjectList != null) {
                for (SnsObject snsObject : resp.ptObjectList) {
                    tempList.add(snsObject);
                }
            }

            // Moments are saved with type 1 when no tag keyword was given and type 3 when one was.
            int type = TextUtils.isEmpty(tagKeyword) ? 1 : 3;
            List<Moment> momentList = module.momentDb.saveSnsObjectsWithType(tempList, 5, type);
            bean.moments = module.momentDb.fillMomentList(momentList);
            bean.nextSkip = resp.iNextSkip;
        }

        return bean;
    }
}
