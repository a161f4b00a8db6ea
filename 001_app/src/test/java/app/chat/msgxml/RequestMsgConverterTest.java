/*
 * Checks RequestMsgConverter.toRequestFriend, which turns a received AddMsg into the RequestFriend
 * the contact screens list. The message's XML body is in tContent.pcBuff and an optional external
 * info XML is in pcExternalInfo. The converter takes the sender's fields from the body's msg
 * attributes and the source from the external info, and marks the request unread. An empty body
 * yields null.
 */
package app.chat.msgxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.RequestFriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A received friend request message becomes the request that the contact screens list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestMsgConverterTest {

    /**
     * Only the body and external info are set; every other AddMsg field keeps its default.
     */
    private static AddMsg request(String body, String externalInfo) {
        AddMsg msg = new AddMsg();
        msg.tContent.pcBuff = body;
        msg.pcExternalInfo = externalInfo;
        return msg;
    }

    @Test
    public void friendRequestTakesTheMsgAttributesAndTheSourceOfTheExternalInfo() {
        String body = "<msg fromusername=\"u_anna\" fromnickname=\"Anna\" birthyear=\"1990\" birthmonth=\"4\""
                + " birthday=\"12\" sex=\"2\" content=\"hi there\" opcode=\"2\" scene=\"3\""
                + " identityflag=\"5\" country=\"FR\"/>";
        RequestFriend friend = RequestMsgConverter.toRequestFriend(
                request(body, "<externalinfo sourceid=\"7\" sourcefrom=\"search\"/>"));

        assertEquals("u_anna", friend.getUserName());
        assertEquals("Anna", friend.getNickName());
        assertEquals(Integer.valueOf(2), friend.getSex());
        assertEquals("hi there", friend.getContent());
        assertEquals(Long.valueOf(5), friend.getIIdentityFlag());
        // The scene is 7 from the external info's sourceid, not the body's scene="3".
        assertEquals(Integer.valueOf(7), friend.getScene());
        assertEquals("search", friend.getSourceAddition());
        assertTrue(friend.getUnRead());
    }

    @Test
    public void emptyBodyGivesNoRequestAndABadNumberKeepsTheFieldsAfterIt() {
        // With an empty body there is no request at all, not an empty one.
        assertNull(RequestMsgConverter.toRequestFriend(request("", null)));

        RequestFriend friend = RequestMsgConverter.toRequestFriend(
                request("<msg fromusername=\"u_bo\" birthyear=\"soon\" sex=\"1\"/>", null));
        assertEquals("u_bo", friend.getUserName());
        assertEquals(Integer.valueOf(1), friend.getSex());
    }
}
