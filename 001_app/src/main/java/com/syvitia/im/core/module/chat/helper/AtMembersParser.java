/*
 * Fills a caller-supplied chat message and string builder, in place, from the attributes of the
 * <msg> tag. The raw user list goes to the builder and is split into the message bean. The
 * nickname list has tabs turned to spaces and is stored in the file path. The numbered pack
 * entries are joined into the content.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class AtMembersParser extends XmlTagHandler {
    final ChatMsg chatMsg;
    /**
     * Receives the raw aboutuserlist text by append and is never cleared here, so reusing one
     * builder across several parses accumulates their lists back to back.
     */
    final StringBuilder atUsers;

    public AtMembersParser(ChatMsg chatMsg, StringBuilder atUsers) {
        this.chatMsg = chatMsg;
        this.atUsers = atUsers;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String groupname = attr.getAttributeValue("", "aboutuserlist");
                String aboutnicknamelist = attr.getAttributeValue("", "aboutnicknamelist");
                if (!TextUtils.isEmpty(aboutnicknamelist)) {
                    // Tabs become spaces. For example "Amy\tBob" is stored as "Amy Bob".
                    String newname = aboutnicknamelist.replace("\t", " ");
                    chatMsg.setFilePath(newname);
                }
                if(!TextUtils.isEmpty(groupname)){
                    atUsers.append(groupname);
                    // split drops trailing empty parts, so "u1;u2;" gives {"u1", "u2"}. The
                    // builder above still gets the text unsplit.
                    chatMsg.mMessageBean.atUserName = groupname.split(";");
                }
                int pkgct = ValueUtils.parseInt(attr.getAttributeValue("", "pkgcount"));
                StringBuilder urlStrs = new StringBuilder();
                // Packs are numbered from 1. The loop stops at pkgcount or at the first missing
                // packN, whichever comes first. Example: pkgcount 3 with only pack1="a" and
                // pack2="b" builds "a#b#" and stops at i=3.
                for(int i=1; i<=pkgct; i++)
                {
                    String pack = attr.getAttributeValue("", "pack" + i);
                    if (pack == null) {
                        break;
                    }
                    urlStrs.append(pack);
                    urlStrs.append("#");
                }
                // Cuts the trailing '#', so "a#b#" is stored as "a#b". With no packs the content
                // is reset to an empty string rather than left as it was.
                if(urlStrs.length() > 0){
                    chatMsg.setContent(urlStrs.toString().substring(0, urlStrs.length()-1));
                }else {
                    chatMsg.setContent("");
                }
            }
        }
    }

}
