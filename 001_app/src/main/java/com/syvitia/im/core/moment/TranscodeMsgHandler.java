/*
 * Copies the state, inputobjectname and outputurl attributes of a msg start tag into the
 * Transcoderjob given at construction; other tags get only the base class's handling.
 */
package com.syvitia.im.core.moment;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.sns.model.Transcoderjob;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

public final class TranscodeMsgHandler extends XmlTagHandler {
    final Transcoderjob transcodeJob;

    public TranscodeMsgHandler(Transcoderjob transcodeJob) {
        this.transcodeJob = transcodeJob;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        super.onParserStartTag(parser);
        String nodeName = parser.getName();
        try {
            if ("msg" .equalsIgnoreCase(nodeName)) {
                // state changes only when present and non-empty; the other two fields are assigned
                // on every msg tag, even when their attributes are missing.
                String state = parser.getAttributeValue("", "state");
                if (!TextUtils.isEmpty(state)) {
                    transcodeJob.state = ValueUtils.parseInt(state);                    }
                transcodeJob.inputobjectname = parser.getAttributeValue("", "inputobjectname");
                transcodeJob.outputurl = parser.getAttributeValue("", "outputurl");
            }
        } catch (Exception e) {
            LogUtils.debug("MomentXmlUtil", "parseTransCodeMsg_exception:" + e.getMessage());
        }
    }
}
