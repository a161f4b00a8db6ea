/*
 * Converts the reply for the hot moments page into a HotMomentBean. On code 0 the stored list of
 * type 2 is cleared, and the new objects are saved as type 2 moments and filled out. The tag ids,
 * tag JSON, and optional highlight flags and icons are copied into parallel arrays. Any non-zero
 * code yields null.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.model.SnsHotTagInfo;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsHotPageResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.HotMomentBean;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 热门数据
 */
public final class HotPageCallback extends TransferCallback {
    final SnsModule module;

    public HotPageCallback(SnsModule module, ResultCallback callback) {
        super(callback);

        this.module = module;
    }

    @Override
    protected final Object transfer(int iRet, String message, int errorType, Object response) {
        SnsHotPageResponse resp = (SnsHotPageResponse) response;
        HotMomentBean bean = null;
        if (iRet == 0) {
            bean = new HotMomentBean();

            // The type 2 moments are cleared before the new page is saved, so only this page's
            // objects remain under that type.
            module.momentDb.deleteMomentsByTag("", 2, false);

            List<SnsObject> list = new ArrayList<>();
            if (resp.ptObjectList != null) {
                list = Arrays.asList(resp.ptObjectList);
            }
            List<Moment> momentList = new ArrayList<>();
            // An empty or null object list leaves moments as an empty list.
            if (list.size() > 0) {
                List<Moment> newList = module.momentDb.saveSnsObjectsWithType(list, 5, 2);
                momentList = module.momentDb.fillMomentList(newList);
            }
            bean.moments = momentList;
            bean.nextSkip = resp.iNextSkip;
            bean.pllTagId = resp.pllTagId;

            if (resp.pllTagId != null) {
                // All three arrays are sized by the tag id count, and index i of each belongs to
                // tag id i.
                String[] ptTagJson = new String[resp.pllTagId.length];
                int[] iHighLightFlag = new int[resp.pllTagId.length];
                String[] pcImg = new String[resp.pllTagId.length];
                for (int i = 0; i < resp.pllTagId.length; i++) {
                    ptTagJson[i] = resp.ptTagJson[i].pcBuff;
                }
                bean.ptTagJson = ptTagJson;
                // Highlight flags and icons are filled only when hot tag info exists; otherwise
                // those bean fields stay unset.
                if (resp.ptSnsHotTagInfo != null) {
                    for (int i = 0; i < resp.ptSnsHotTagInfo.length; i++) {
                        SnsHotTagInfo snsHotTagInfo = resp.ptSnsHotTagInfo[i];
                        iHighLightFlag[i] = ValueUtils.parseInt(snsHotTagInfo.iHighLightFlag);
                        pcImg[i] = snsHotTagInfo.pcImg;
                    }
                    bean.highLightFlag = iHighLightFlag;
                    bean.ptTagIcon = pcImg;
                }
            }
        }
        return bean;
    }
}
