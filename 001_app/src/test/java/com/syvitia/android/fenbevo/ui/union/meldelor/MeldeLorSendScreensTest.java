/*
 * Walks a bag from code entry to server storage. A union owned by the registered core account is
 * set up, and the input screen starts with Next disabled. Two newline-separated codes are typed,
 * and Next starts the send screen for result; that intent is reused to build the send screen. The
 * bag name is typed into the form row at the end of the send list and Send is pressed. Once the
 * screen finishes with RESULT_OK, a fresh gift search over union 905 must report success with the
 * bag stored under the given name.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeldeLorHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A gift bag handed out in a union, as the union's gift history starts it: the codes typed in the
 * input screen go to the send screen, whose Send stores the bag, named as given, at the server
 * under the union.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeldeLorSendScreensTest {

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void typedCodesAreSentAsABagAndListedInTheHistory() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        GroupScreens.union(905L, "Guild", owner, "Owner", 2L);

        MeldeLorInputActivity input = GroupScreens.open(MeldeLorInputActivity.class,
                history -> MeldeLorInputActivity.startWithUnionId(history, 905L));
        assertFalse(input.nextButton.isEnabled());
        input.contentEdit.setText("AAA-1\nBBB-2");
        input.nextButton.performClick();
        ShadowActivity.IntentForResult toSend = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(MeldeLorSendActivity.class.getName(), toSend.intent.getComponent().getClassName());

        MeldeLorSendActivity send = Robolectric.buildActivity(MeldeLorSendActivity.class, toSend.intent).setup().get();
        ListView codes = send.findViewById(R.id.meldelor_listview);
        // The name field is not a separate view but lives in the list's last row, so the adapter
        // is asked to build that row to reach it.
        View form = codes.getAdapter().getView(codes.getAdapter().getCount() - 1, null, codes);
        ((EditText) form.findViewById(R.id.bagname_edit)).setText("Launch gifts");
        send.findViewById(R.id.send_btn).performClick();
        GroupScreens.idleUntil(send::isFinishing);
        assertTrue(send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());

        // the server keeps the bag under the union, as the gift history lists it
        int[] code = {Integer.MIN_VALUE};
        // Raw callback that records only the error code; MIN_VALUE stays as the not-yet-called
        // mark until it runs, and the wait polls on that.
        CoreModuleHolder.getInstance().getUnionModule().searchGiftBags(null, 905L, 0, true, new ResultCallback(null) {
            @Override
            public void onResult(int errCode, Object data) {
                code[0] = errCode;
            }
        });
        GroupScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        MeldeLorHistory bag = CoreModuleHolder.getInstance().getUnionModule().getMeldeLorHistory(905L).get(0);
        assertEquals("Launch gifts", bag.getPcMeldeLorName());
        // Two codes were typed on separate lines, so the stored count is 2.
        assertEquals(Long.valueOf(2), bag.getICount());
    }
}
