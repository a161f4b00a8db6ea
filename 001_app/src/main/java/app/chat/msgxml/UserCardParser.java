/*
 * Copies a user card's msg element into the given ChatMsg: user name, account id, display name and
 * signature text.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * <p>个人名片 解析</p>
 * <p/>
 * |> &lt;username&gt;<br/>
 * |> &lt;msg<br/>
 * |> username="..."<br/>
 * |> aid="..."<br/>
 * |> displayname="..."<br/>
 * |> content="..."<br/>
 * |> /&gt;<br/>
 * |> &lt;/username&gt;
 */
public final class UserCardParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public UserCardParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String tag = parser.getName();

        if ("msg".equalsIgnoreCase(tag)) {
            String username = parser.getAttributeValue("", "username");
            String aid = parser.getAttributeValue("", "aid");
            String nickName = parser.getAttributeValue("", "displayname");
            String content = parser.getAttributeValue("", "content");

            // An empty or absent username keeps any member name already on chatMsg. The other
            // three fields are always overwritten with whatever the attribute lookup returns.
            if (!TextUtils.isEmpty(username)) {
                // 用户名
                chatMsg.setGroupMemberName(username);
            }

            // aid
            chatMsg.setAccountId(aid);
            // 名字
            chatMsg.setGroupMemberDisplayName(nickName);
            // 签名
            chatMsg.setContent(content);
        }
    }
}
