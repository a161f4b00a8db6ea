/*
 * Gathers data from an XML message as each start tag is reported. A msg tag fills reportInfo with
 * the reported user's nickname and name, and each member tag becomes a MemberInfo in memberMap
 * keyed by username. The caller supplies both objects and reads them after the parse; a failing
 * tag is logged and parsing goes on.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.module.chat.model.MemberInfo;

import app.chat.parser.XmlTagHandler;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

import java.util.HashMap;

public class UnionReportFailHandler extends XmlTagHandler {

    public final UnionSystemMsgHandler handler;
    public final MemberInfo reportInfo;
    public final HashMap memberMap;

    public UnionReportFailHandler(UnionSystemMsgHandler handler, MemberInfo reportInfo, HashMap memberMap) {
        super();
        this.handler = handler;
        this.reportInfo = reportInfo;
        this.memberMap = memberMap;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        try {
            String currentNodeName = parser.getName();
            if ("msg".equalsIgnoreCase(currentNodeName)) {
                reportInfo.nickname = parser.getAttributeValue("", "reportednickname");
                reportInfo.username = parser.getAttributeValue("", "reportedusername");
            }

            if ("member".equalsIgnoreCase(currentNodeName)) {
                MemberInfo memInfo = new MemberInfo();
                memInfo.username = parser.getAttributeValue("", "username");
                memInfo.nickname = parser.getAttributeValue("", "nickname");

                // Keyed by username, so when a username repeats only the last member is kept.
                memberMap.put(memInfo.username, memInfo);
            }
        } catch (Exception e) {
            LogUtils.errorLink("UnionMessageHelper dealFenneVanReportFail " + e.getMessage());
        }
    }
}
