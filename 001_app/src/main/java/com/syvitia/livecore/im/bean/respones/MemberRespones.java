/*
 * Member list reply. Nothing here ties Count or ShowCount to MemberList.size().
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

import java.util.List;

public class MemberRespones extends JniResponse {
    public int ShowCount;
    public int Count;	//总成员列表数目
    public List<Member> MemberList;
}
