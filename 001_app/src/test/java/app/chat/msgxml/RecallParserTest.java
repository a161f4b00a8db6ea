/*
 * Feeds small XML snippets through XmlUtil.parseXml with the chat codec's parsers and checks the
 * model objects they fill. A recall notice fills a RevokeMessage, with the nick given in Base64. A
 * media info element fills a SendMsgMedia, and an external info element sets flags on a ChatMsg.
 */
package app.chat.msgxml;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.RevokeMessage;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A recall notice and a media reply read as the chat's message codec reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecallParserTest {

    /**
     * Builds the recall XML with the given nick and parses it into a new RevokeMessage; the other
     * attributes are fixed.
     */
    private static RevokeMessage recall(String nick) {
        RevokeMessage msg = new RevokeMessage();
        XmlUtil.parseXml("<recall uin=\"u_anna\" nick=\"" + nick + "\" client_msgid=\"c-17\" msgid=\"42\""
                + " optype=\"2\"/>", new RecallParser(msg));
        return msg;
    }

    @Test
    public void recallNamesTheMessageTheOperatorAndTheOperation() {
        // NO_WRAP keeps the encoded nick free of line breaks inside the attribute.
        RevokeMessage msg = recall(Base64.encodeToString("Anna".getBytes(), Base64.NO_WRAP));

        assertEquals("u_anna", msg.userId);
        assertEquals("Anna", msg.nickName);
        assertEquals("c-17", msg.clientMsgId);
        assertEquals(42, msg.serverMsgId);
        assertEquals(2, msg.optype);
    }

    @Test
    public void nickCutShortOfBase64StaysRawAndLeavesTheServerIdUnset() {
        // "Q" is too short to be Base64: the nick is kept as written, the server id is left at 0,
        // yet the client id after the nick is still read.
        RevokeMessage msg = recall("Q");

        assertEquals("Q", msg.nickName);
        assertEquals(0, msg.serverMsgId);
        assertEquals("c-17", msg.clientMsgId);
    }

    @Test
    public void mediaInfoKeepsItsUrlsCustomIdAndGifFlag() {
        SendMsgMedia media = new SendMsgMedia();
        XmlUtil.parseXml("<msg><info mediaurl=\"http://m/v.mp4\" thumburl=\"http://m/t.jpg\" orgurl=\"http://m/o.jpg\""
                + " customid=\"s-9\" gif=\"1\"/></msg>", new MediaInfoParser(media));

        assertEquals("http://m/v.mp4", media.mediaurl);
        assertEquals("http://m/t.jpg", media.thumburl);
        assertEquals("http://m/o.jpg", media.orgurl);
        assertEquals("s-9", media.customid);
        // The gif flag stays the attribute's text, not a number or boolean.
        assertEquals("1", media.gif);
    }

    @Test
    public void externalInfoWithNoChannelSourceStillGivesTheMenuFlags() {
        ChatMsg msg = new ChatMsg();
        // A sourceid of -1 still lets funcflag 9 through to the message's fourth reserved int.
        XmlUtil.parseXml("<externalinfo sourceid=\"-1\" funcflag=\"9\"/>", new ExternalInfoParser2(false, msg));

        assertEquals(Integer.valueOf(9), msg.getResereInt4());
    }
}
