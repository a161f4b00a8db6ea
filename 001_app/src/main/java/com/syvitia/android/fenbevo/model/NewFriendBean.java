/*
 * Plain holder for one new-friend or union-join request row: display fields plus the underlying
 * request records.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;

public class NewFriendBean {
    public String      headUrl;
    public String      signatureTxt;
    public String      nickName;
    public String      userName;
    public int         sex;
    public int         opercode;
    public long        source;
    public boolean     isShowDelete;
    public boolean     isInvite;
    public boolean     isSelected;
    public long        insertTime;
    public UnionMemberRequest unionMemberRequest;
    public RequestFriend      requestFriend;
    {
	    // This instance initializer makes every new bean start selected, while the other flags
	    // start false.
	    isSelected = true;
    }
}
