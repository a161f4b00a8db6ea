/*
 * Checks that opening a gift bag from chat hands its next code to a second member. One account
 * sends a bag holding the single code MOON-42 into union 925, then a different account registers.
 * The details screen is opened for that bag and polled until its code view fills. Copying is
 * checked through the platform clipboard rather than the view.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gift bag opened from its chat message: the member takes its next code, which the screen shows and copies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeldeLorDetailsActivityTest {

    @Test
    public void openingTheBagHandsOutItsNextCode() {
        GroupScreens.startApp();
        String giver = GroupScreens.register("giver@mail.test", "Giver");
        long unionId = 925L;
        String bagId = GroupScreens.sendGiftBag(unionId, "Launch gifts", "MOON-42");
        GroupScreens.register("taker@mail.test", "Taker");

        MeldeLorDetailsActivity screen = GroupScreens.open(MeldeLorDetailsActivity.class,
                chat -> MeldeLorDetailsActivity.start(chat, giver, "Launch gifts", "", unionId, bagId, 0, true));
        TextView code = screen.findViewById(R.id.meldelor_code);
        // The code only shows after the main loop has run, so the loop is idled until the text
        // matches; asserting straight after opening would read an empty view.
        GroupScreens.idleUntil(() -> "MOON-42".equals(code.getText().toString()));
        assertEquals("MOON-42", code.getText().toString());
        // the code is copied with its Click copy control
        View copy = screen.findViewById(R.id.tv_click_copy);
        AccountScreens.tapShown(copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MOON-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
