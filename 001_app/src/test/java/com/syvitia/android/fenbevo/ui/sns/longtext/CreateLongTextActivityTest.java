/*
 * Drives the long-text editor in four tests. Three open it as its caller would: startForUnion with
 * a null union on a bare host activity, then a screen built from the recorded intent. The fourth
 * calls the text utility directly, with no screen. The save test answers the game search itself
 * with receiveResult, waits on the main looper until the screen finishes, and then reads the
 * stored moment by the client id in the result. The draft test builds a second editor from the
 * same intent, so the draft it expects is read back from what that intent and the store hold, not
 * from the first screen.
 */
package com.syvitia.android.fenbevo.ui.sns.longtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import album.media.MomentTextUtils;

/**
 * The long-text editor as the new-post menu opens it (no union): the game picked through the
 * title goes on the article, and sending saves the article with its title and hands its client id
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateLongTextActivityTest {

    @Test
    public void articleIsSavedForThePickedGame() {
        Application app = RuntimeEnvironment.getApplication();
        SnsScreens.login(app, System.nanoTime() + "@longtext.example");
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        CreateLongTextActivity.startForUnion(menu, null, 101);
        CreateLongTextActivity screen = Robolectric.buildActivity(CreateLongTextActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();

        TextView title = screen.findViewById(R.id.tv_sns_add_title);
        // Clicking the title starts the search screen; the test never runs it and supplies its
        // answer below instead.
        title.performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchGameOrUnionActivity.class.getName(), search.getComponent().getClassName());
        // The id 7 given here is what the saved moment's game id must equal at the end.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent()
                .putExtra("key_id", 7).putExtra("key_namevalue", "Raid Game").putExtra("key_icon", ""));
        // Only the end of the title is checked, so any text shown before the game's name does not
        // matter.
        assertTrue(title.getText().toString().endsWith("Raid Game"));

        ((EditText) screen.findViewById(R.id.et_longtext_title)).setText("My raid guide");
        // The body text goes into whichever paragraph edit holds focus in the editor.
        screen.editor.getCurrentFocusEdit().setText("Bring potions.");
        screen.findViewById(R.id.iv_title_bar_right).performClick();
        // Saving finishes the screen, so running the looper until isFinishing means the moment has
        // been written before it is looked up.
        SnsScreens.idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result's client id is the only key used to find the saved moment.
        String clientId = shadowOf(screen).getResultIntent().getStringExtra("extra_clientid_add");
        Moment saved = MomentPresenter.getSnsModule().momentDb.getMomentByClientId(clientId);
        assertNotNull(saved);
        assertEquals("My raid guide", saved.getPcTitle());
        assertEquals(7, saved.getIGameId().intValue());
        // The body may be stored in either the XML or the plain content field, so either passes;
        // String.valueOf turns a null field into "null" instead of throwing, and the message shows
        // both fields on failure.
        assertTrue(saved.getXmlContent() + " / " + saved.getContent(),
                String.valueOf(saved.getXmlContent()).contains("Bring potions.") || String.valueOf(saved.getContent()).contains("Bring potions."));
    }

    /** Leaving an article with the title bar's back asks whether to keep it; saving keeps it as a draft that the editor opens with again. */
    @Test
    public void anArticleLeftWithBackIsKeptAsADraft() {
        Application app = RuntimeEnvironment.getApplication();
        SnsScreens.login(app, System.nanoTime() + "@longtext.example");
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        CreateLongTextActivity.startForUnion(menu, null, 101);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        CreateLongTextActivity screen = Robolectric.buildActivity(CreateLongTextActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.et_longtext_title)).setText("Half a guide");
        // Title-bar back raises the keep-or-discard dialog, whose OK button is pressed next.
        screen.findViewById(R.id.rl_title_bar_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(screen.isFinishing());

        // Reusing the first screen's intent means the second editor starts from exactly the same
        // launch data.
        CreateLongTextActivity again = Robolectric.buildActivity(CreateLongTextActivity.class, intent).setup().get();
        assertEquals("Half a guide", ((EditText) again.findViewById(R.id.et_longtext_title)).getText().toString());
    }

    /** A paragraph rebuilt while the article has a topic, but holding no topic mark itself, keeps its text whole. */
    @Test
    public void aParagraphWithoutTheTopicMarkKeepsItsFirstLetter() {
        EditText paragraph = new EditText(RuntimeEnvironment.getApplication());
        // The topic list names "Raid Game", but the text contains no topic mark, so the rebuilt
        // text must equal the input exactly, first character included.
        CharSequence rebuilt = MomentTextUtils.buildMentionSpannable(paragraph.getContext(), "Bring potions.",
                Collections.singletonList("Raid Game"), paragraph, "\u2465");
        assertEquals("Bring potions.", rebuilt.toString());
    }

    /** The menu's more and emoji buttons each open their panel, and a second tap closes it, frame and all. */
    @Test
    public void aSecondTapClosesTheMoreAndEmojiPanels() {
        SnsScreens.login(RuntimeEnvironment.getApplication(), System.nanoTime() + "@longtext.example");
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        CreateLongTextActivity.startForUnion(menu, null, 101);
        CreateLongTextActivity screen = Robolectric.buildActivity(CreateLongTextActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();

        View more = screen.findViewById(R.id.more_layout);
        more.performClick();
        // Each tap is followed by running main-looper work due within 300 ms, so any delayed panel
        // toggle has run before isShowMore is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(screen.extendMenuFragment.isShowMore());
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(screen.extendMenuFragment.isShowMore());

        // The emoji button reports through the same isShowMore flag as the more button, so both
        // panels are checked with one getter.
        View emoji = screen.findViewById(R.id.emoji_layout);
        emoji.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(screen.extendMenuFragment.isShowMore());
        emoji.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(screen.extendMenuFragment.isShowMore());
    }
}
