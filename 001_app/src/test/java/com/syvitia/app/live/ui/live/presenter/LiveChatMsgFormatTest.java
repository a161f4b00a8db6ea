/*
 * Formats one guard's text message into styled chat text, then checks that the clickable nickname
 * span and the badge images do not overlap.
 */
package com.syvitia.app.live.ui.live.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import com.syvitia.livecore.model.ChatMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A room chat line: the sender's badges stand before the nickname and cover none of its letters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveChatMsgFormatTest {

    @Test
    public void guardBadgeLeavesTheNicknameWhole() {
        ChatMsgBean bean = new ChatMsgBean();
        bean.setMsgType(1);
        bean.setNickName("Ann");
        bean.setContent("hello");
        bean.isGuard = true;

        Spanned text = (Spanned) new LiveChatMsgFormat(RuntimeEnvironment.getApplication()).formatMessage(bean, true);

        // The first clickable span found is taken as the nickname's, and its range must cover
        // exactly "Ann".
        ClickableSpan nick = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        int start = text.getSpanStart(nick);
        int end = text.getSpanEnd(nick);
        assertEquals("Ann", text.subSequence(start, end).toString());
        // Any image span inside the nickname's range would put a badge over its letters.
        assertEquals(0, text.getSpans(start, end, ImageSpan.class).length);
    }
}
