/*
 * Gathers data from an XML message as the parser reports each start tag. A msg tag fills
 * memberInfo with the operator name and nickname, and each member tag adds a new MemberInfo to
 * memberList. The caller supplies both objects and reads them after the parse; a failing tag is
 * logged and parsing goes on.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.module.chat.model.MemberInfo;

import app.chat.parser.XmlTagHandler;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;
import app.chat.room.ConvertUtil;

import java.util.List;

public class UnionGagHandler extends XmlTagHandler {

    public final UnionSystemMsgHandler handler;
    public final MemberInfo memberInfo;
    public final List memberList;

    public UnionGagHandler(UnionSystemMsgHandler handler, MemberInfo memberInfo, List memberList) {
        super();
        this.handler = handler;
        this.memberInfo = memberInfo;
        this.memberList = memberList;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        try {
            String currentNodeName = parser.getName();
            if ("msg".equalsIgnoreCase(currentNodeName)) {
                memberInfo.username = parser.getAttributeValue("", "optusername");
                memberInfo.nickname = parser.getAttributeValue("", "optnickname");
            }

            if ("member".equalsIgnoreCase(currentNodeName)) {
                MemberInfo memInfo = new MemberInfo();
                memInfo.username = parser.getAttributeValue("", "username");
                memInfo.nickname = parser.getAttributeValue("", "nickname");
                // The entry is added before shutupseconds is read, so if that conversion throws,
                // the entry stays in the list without the value.
                memberList.add(memInfo);

                memInfo.shutupseconds = ConvertUtil.toLong(parser.getAttributeValue("", "shutupseconds"));
            }
        } catch (Exception e) {
            LogUtils.errorLink("UnionMessageHelper dealUnionGag " + e.getMessage());
        }
    }
}
