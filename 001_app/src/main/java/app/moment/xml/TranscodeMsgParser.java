/*
 * Fills a caller-supplied Transcoderjob from the attributes of a msg element as start tags reach
 * onParserStartTag. Other tags go only to the superclass handler. The job is written in place, so
 * the caller reads the results from the instance it passed in.
 */
package app.moment.xml;

import android.text.TextUtils;

import com.syvitia.im.core.module.sns.model.Transcoderjob;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

/**
 * 解析视频转码的notify通知
 *
 */
public final class TranscodeMsgParser extends XmlTagHandler {

    public final Transcoderjob job;

    public TranscodeMsgParser(Transcoderjob job) {
        super();
        this.job = job;
    }

    @Override
    public void onParserStartTag(final XmlParser parser) {
        super.onParserStartTag(parser);

        final String tag = parser.getName();

        try {
            if ("msg".equalsIgnoreCase(tag)) {
                String tmp = null;
                tmp = parser.getAttributeValue("", "state");
                // state is overwritten only when the attribute is non-empty, so an earlier value
                // survives. The two name fields take whatever getAttributeValue yields, even for
                // an absent attribute.
                if (!TextUtils.isEmpty(tmp)) {
                    job.state = ConvertUtil.toInt(tmp);
                }

                job.inputobjectname = parser.getAttributeValue("", "inputobjectname");
                job.outputurl = parser.getAttributeValue("", "outputurl");
            }
        } catch (Exception e) {
            // Failures are only logged, which can leave job partly filled.
            LogUtils.debug("MomentXmlUtil", "parseTransCodeMsg_exception:" + e.getMessage());
        }
    }
}
