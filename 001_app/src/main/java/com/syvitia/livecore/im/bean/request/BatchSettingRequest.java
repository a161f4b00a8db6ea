/*
 * Request for applying several key/value settings to one studio in one call, with each pair held
 * as a SettingPair.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;

import java.util.ArrayList;
import java.util.List;

public class BatchSettingRequest extends JniRequest {
    public int StudioId;	    //直播间号
    /**
     * Starts as an empty list rather than null, so entries can be added directly.
     */
    public List<BatchSettingRequest.SettingPair> SettingList = new ArrayList<>();

    public static class SettingPair {
        public int Key;
        public int Value;
    }
    /**
     * Count is separate from SettingList, and nothing here updates it from SettingList.size().
     */
    public int Count;
}
