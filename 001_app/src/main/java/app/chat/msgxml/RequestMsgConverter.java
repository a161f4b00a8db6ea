/*
 * Turns an AddMsg into a friend request or a union member request by running XML handlers over its
 * content buffer; both methods return null when the buffer is empty.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;

public class RequestMsgConverter {


    public static RequestFriend toRequestFriend(AddMsg addMsg) {
        String buff = addMsg.tContent.pcBuff;
        String exInfo = addMsg.pcExternalInfo;
        if (TextUtils.isEmpty(buff)) {
            return null;
        }

        RequestFriend requestFriend = new RequestFriend();
        XmlUtil.parseXml(buff, new RequestFriendParser(requestFriend));
        // Only the content buffer is checked; the external info is parsed even when empty, and its
        // handler writes into the same RequestFriend after the main parse.
        XmlUtil.parseXml(exInfo, new ExternalInfoParser(requestFriend));
        return requestFriend;
    }

    public static UnionMemberRequest toUnionMemberRequest(AddMsg addMsg) {
        String buff = addMsg.tContent.pcBuff;
        if (TextUtils.isEmpty(buff)) {
            return null;
        }

        UnionMemberRequest request = new UnionMemberRequest();
        XmlUtil.parseXml(buff, new UnionMemberRequestParser(request));
        return request;
    }
}
