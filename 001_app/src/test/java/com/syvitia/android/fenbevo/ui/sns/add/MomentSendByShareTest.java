package com.syvitia.android.fenbevo.ui.sns.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.pelvobex.R;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sns.add.listener.SnsAddNavigator;

/**
 * The two entries for a text another app shares (ACTION_SEND, text/plain): each opens the moment
 * editor with the shared link and text, under a union (MomentSendActivity) or a game
 * (MomentSendByUserGameActivity), and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentSendByShareTest {

    @Test
    public void sharedTextOpensTheEditorUnderUnionOrGame() {
        Application app = RuntimeEnvironment.getApplication();
        // A nanoTime-based address keeps each run's account new.
        SnsScreens.login(app, System.nanoTime() + "@extshare.example");

        SNSAddParams union = share(MomentSendActivity.class);
        assertEquals(SnsAddAffiliationType.UNION, union.mAffiliationType);
        assertTrue(union.mIsExtShare);
        // The URL is cut out of the shared text into mHtmlUrl, leaving "Raid tonight" as
        // mExtContent.
        assertEquals("https://example.org/raid", union.mHtmlUrl);
        assertEquals("Raid tonight", union.mExtContent);

        // The game entry is checked only for its affiliation type; the helper has already checked
        // the editor and its text.
        assertEquals(SnsAddAffiliationType.GAME, share(MomentSendByUserGameActivity.class).mAffiliationType);
    }

    /**
     * Builds the share intent for one entry, runs that entry, then opens the editor it started,
     * checks the content field, and returns the params the entry passed.
     */
    private static SNSAddParams share(Class<? extends Activity> entry) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Raid tonight https://example.org/raid");
        Activity screen = Robolectric.buildActivity(entry, intent).setup().get();
        // The entry has finished right after setup, as it only forwards to the editor.
        assertTrue(screen.isFinishing());
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(SNSAddActivity.class.getName(), editor.getComponent().getClassName());
        // the editor opens with the shared words
        Activity add = Robolectric.buildActivity(SNSAddActivity.class, editor).setup().get();
        // The editor field holds the words without the link.
        assertEquals("Raid tonight", ((EditText) add.findViewById(R.id.sns_add_content)).getText().toString());
        return editor.getParcelableExtra(SnsAddNavigator.EXTRA_SNS_ADD_PARAMS);
    }
}
