/*
 * Drives a NoticeReadDialog through binding read and unread lists, showing it and tapping its send
 * button. It checks the counts and the two-tap reminder. The first tap only arms the button, shown
 * as selected, and a new bind disarms it. A tap on an armed button fires the callback once, clears
 * the selection and dismisses the dialog.
 */
package app.union.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvitia.android.im.core.model.NoticeReadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The read list of a union notice: the counts it shows, and the reminder to unread members that
 * goes out only on the second tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeReadDialogTest {

    @Test
    public void reminderNeedsASecondTapAndABindDisarmsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticeReadDialog dialog = new NoticeReadDialog(activity);
        int[] sent = {0};
        dialog.setCallback(() -> sent[0]++);
        // Two read items and one unread item give the count texts 2 and 1.
        dialog.bindReadItems(Arrays.asList(new NoticeReadItem(), new NoticeReadItem()),
                Collections.singletonList(new NoticeReadItem()));
        dialog.show();
        assertEquals("2", dialog.readCountView.getText().toString());
        assertEquals("1", dialog.unreadCountView.getText().toString());

        dialog.sendButton.performClick();
        assertEquals(0, sent[0]);
        assertTrue(dialog.sendButton.isSelected());

        // Binding again, here with empty lists, disarms the button. The next tap only arms it
        // again, so sent stays 0 until the tap after that.
        dialog.bindReadItems(Collections.emptyList(), Collections.emptyList());
        dialog.sendButton.performClick();
        assertEquals(0, sent[0]);

        dialog.sendButton.performClick();
        assertEquals(1, sent[0]);
        assertFalse(dialog.sendButton.isSelected());
        assertFalse(dialog.isShowing());
    }
}
