/*
 * Reads a member report from XML into objects that the caller passes in and reads back afterwards.
 * The msg tag fills in the operator, the reported member and the counts array, and every member
 * tag adds an entry to the map. All parsing happens on start tags, and any exception inside the
 * handler is logged rather than thrown.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.module.chat.model.MemberInfo;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;
import com.syvitia.util2.LogUtils;
import app.chat.room.ConvertUtil;

import java.util.HashMap;

public class MemberReportParser extends XmlTagHandler {
    public final UnionSystemMsgHandler outer;
    public final MemberInfo optMember;
    public final MemberInfo reportedMember;
    /**
     * Needs at least three slots: the reported count, the left count, and then the silence length
     * in whole hours.
     */
    public final int[] counts;
    public final HashMap memberMap;

    public MemberReportParser(UnionSystemMsgHandler outer, MemberInfo optMember, MemberInfo reportedMember, int[] counts, HashMap memberMap) {
        this.outer = outer;
        this.optMember = optMember;
        this.reportedMember = reportedMember;
        this.counts = counts;
        this.memberMap = memberMap;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        try {
            String name = parser.getName();
            if ("msg".equalsIgnoreCase(name)) {
                optMember.username = parser.getAttributeValue("", "optusername");
                optMember.nickname = parser.getAttributeValue("", "optnickname");
                reportedMember.nickname = parser.getAttributeValue("", "reportednickname");
                reportedMember.username = parser.getAttributeValue("", "reportedusername");
                String leftcount = parser.getAttributeValue("", "leftcount");
                String reportedcount = parser.getAttributeValue("", "reportedcount");
                String shutupseconds = parser.getAttributeValue("", "shutupseconds");
                counts[0] = ConvertUtil.toInt(reportedcount);
                counts[1] = ConvertUtil.toInt(leftcount);
                // seconds to hours
                counts[2] = (int) (ConvertUtil.toLong(shutupseconds) / 60 / 60);
            }
            if ("member".equalsIgnoreCase(name)) {
                MemberInfo memberInfo = new MemberInfo();
                String username = parser.getAttributeValue("", "username");
                memberInfo.username = username;
                memberInfo.nickname = parser.getAttributeValue("", "nickname");
                // Entries are keyed by user name, so a repeated member replaces the earlier entry.
                memberMap.put(username, memberInfo);
            }
        }
        catch (Exception e) {
            // A counts array shorter than three also ends up here.
            LogUtils.errorLink("UnionMessageHelper dealFenneVanReportSysMsg " + e.getMessage());
        }
    }
}
