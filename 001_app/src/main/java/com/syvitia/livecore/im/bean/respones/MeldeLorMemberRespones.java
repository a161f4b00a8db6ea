/*
 * Response pairing one MeldeLorDetail record with a list of MeldeLorMember entries over the
 * JniResponse header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;
import com.syvitia.livecore.model.MeldeLorDetail;
import com.syvitia.livecore.model.MeldeLorMember;

import java.util.List;

public class MeldeLorMemberRespones extends JniResponse {
    public MeldeLorDetail info;
    public List<MeldeLorMember> list;
}
