package com.syvitia.android.fenbevo.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The invite sheet as the invite screen opens it: "More" hands the invite message and the
 * download link to the system share sheet, aimed at the apps that take text and not at this app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteShareActivityTest {

    @Test
    public void moreSharesTheMessageAndLinkWithTheOtherTextApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        IntentFilter sendText = new IntentFilter(Intent.ACTION_SEND);
        sendText.addCategory(Intent.CATEGORY_DEFAULT);
        sendText.addDataType("text/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.chat", "org.example.chat.Send"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.example.chat", "org.example.chat.Send"), sendText);

        Activity invite = Robolectric.buildActivity(Activity.class).setup().get();
        InviteShareActivity.start(invite, "https://dl.example/app", "Play with me");
        Intent started = shadowOf(invite).getNextStartedActivity();
        InviteShareActivity sheet = Robolectric.buildActivity(InviteShareActivity.class, started).setup().get();

        sheet.findViewById(R.id.lay_share_more).performClick();

        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("org.example.chat", send.getComponent().getPackageName());
        assertEquals("Play with me\nhttps://dl.example/app", send.getStringExtra(Intent.EXTRA_TEXT));

        sheet.findViewById(R.id.btn_share_cancel).performClick();
        assertTrue(sheet.isFinishing());
    }
}
