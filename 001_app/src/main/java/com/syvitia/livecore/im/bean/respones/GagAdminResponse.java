/*
 * Two lists of RoomAudienceModel entries, one for admins and one for gagged users, with no header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.model.RoomAudienceModel;

import java.util.List;

public class GagAdminResponse {
    public List<RoomAudienceModel> admin;
    public List<RoomAudienceModel> gag;
}
