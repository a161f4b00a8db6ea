package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The invite screen as the settings open it: an account whose address is not verified is asked
 * to verify it before it can share its invitation, and, with no address bound yet, is led to
 * binding one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyInviteActivityTest {

    @Test
    public void sharingAnInvitationAsksForAVerifiedAddressFirst() {
        AccountScreens.startWithAccount();
        Intent intent = startedBy(MyInviteActivity::start);
        Activity screen = Robolectric.buildActivity(MyInviteActivity.class, intent).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.layout_invite_me_recycle);
        View head = list.getAdapter().getView(0, null, list);
        head.findViewById(R.id.txt_my_invite_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetEmailActivity.class.getName(), next.getComponent().getClassName());
    }
}
