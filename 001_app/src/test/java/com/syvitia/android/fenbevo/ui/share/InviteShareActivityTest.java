/*
 * Registers two ACTION_SEND text targets in the shadow package manager, one of them this app's own
 * package, then opens the invite sheet with a bundle of brief and content and taps "more". The
 * chooser it fires must offer only the other app, with the invite link in its text, and cancel
 * must finish the sheet. Core and skin manager are set up before the sheet is built.
 */
package com.syvitia.android.fenbevo.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The invite share sheet as the invite screens open it: "more" offers the invite text to the
 * other apps that take text (never this app itself), and cancel closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteShareActivityTest {

    @Test
    public void moreOffersTheInviteToOtherAppsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        CoreModuleHolder.getInstance().init(app);
        SkinManager.getInstance().init(app);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/*").addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, target("com.other.chat", "com.other.chat.Share"));
        // The app's own package is registered as a target so the test can show it is dropped from
        // the chooser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, target(app.getPackageName(), "com.syvitia.android.fenbevo.Share"));

        Intent start = new Intent(app, InviteShareActivity.class);
        // The sheet takes its text from a Bundle stored under the "bundle" extra, with "brief" and
        // "content" keys.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("brief", "Join me");
        bundle.putString("content", "https://invite.example/abc");
        start.putExtra("bundle", bundle);
        Activity sheet = Robolectric.buildActivity(InviteShareActivity.class, start).setup().get();
        sheet.findViewById(R.id.lay_share_more).performClick();

        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_INTENT is the main offered intent; it is aimed at com.other.chat, the only target
        // left once the app's own package is removed.
        Intent offered = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.other.chat", offered.getPackage());
        assertTrue(offered.getStringExtra(Intent.EXTRA_TEXT).contains("https://invite.example/abc"));
        // No further intents ride in EXTRA_INITIAL_INTENTS, since only one other app took text.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Parcelable.class).length);

        sheet.findViewById(R.id.btn_share_cancel).performClick();
        assertTrue(sheet.isFinishing());
    }

    /**
     * Builds a resolve result for the shadow package manager; the package name is set on both
     * activityInfo and its applicationInfo, and name is the activity class.
     */
    private static ResolveInfo target(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return info;
    }
}
