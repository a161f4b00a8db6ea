/*
 * Wraps a list of ClarityResponse entries, each pairing a resolution with bitrate, bandwidth, fps
 * and name.
 */
package com.syvitia.livecore.im.bean.model;

import com.syvitia.livecore.im.bean.respones.ClarityResponse;

import java.util.List;

public class ClarityList {
    public List<ClarityResponse> mClarityList;
}
