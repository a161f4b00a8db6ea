package app.chat.msg.helper;

import com.syvitia.im.core.module.chat.model.MemberInfo;

import java.util.HashMap;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.util.xml.XmlParser;

/**
 * Reads a member report notice: the msg tag names the operator and the reported member and
 * gives the report count, the reports left and the mute length (staffs[0], [1] and, in whole
 * hours, [2]); each member tag adds a member keyed by user name.
 */
public class MemberStatusCallback extends XmlTagHandler {

    public final MemberInfo operator;
    public final MemberInfo receiver;
    public final int[] staffs;
    public final HashMap<String, MemberInfo> members;

    public MemberStatusCallback(MemberInfo operator, MemberInfo receiver, int[] staffs, HashMap<String, MemberInfo> members) {
        this.operator = operator;
        this.receiver = receiver;
        this.staffs = staffs;
        this.members = members;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            operator.username = parser.getAttributeValue("", "optusername");
            operator.nickname = parser.getAttributeValue("", "optnickname");
            receiver.username = parser.getAttributeValue("", "reportedusername");
            receiver.nickname = parser.getAttributeValue("", "reportednickname");
            staffs[0] = ConvertUtil.toInt(parser.getAttributeValue("", "reportedcount"));
            staffs[1] = ConvertUtil.toInt(parser.getAttributeValue("", "leftcount"));
            staffs[2] = (int) (ConvertUtil.toLong(parser.getAttributeValue("", "shutupseconds")) / 3600L);
        } else if ("member".equalsIgnoreCase(name)) {
            MemberInfo member = new MemberInfo();
            member.username = parser.getAttributeValue("", "username");
            member.nickname = parser.getAttributeValue("", "nickname");
            members.put(member.username, member);
        }
    }
}
