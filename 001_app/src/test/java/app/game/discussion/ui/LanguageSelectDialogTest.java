/*
 * Drives LanguageSelectDialog inside a Robolectric activity by calling performClick on its option
 * views, and records what its confirm callback reports in two one-element arrays. The combined
 * local-plus-English option, the all-languages option, the local option and the two order options
 * are checked by the language string and rank number they deliver when the confirm view is
 * clicked.
 */
package app.game.discussion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The language and order filter of a game's discussion page: what the options pick and what the
 * page hears on confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageSelectDialogTest {

    /**
     * Filled by the dialog's callback; the initial null and -1 show whether confirm reported at
     * all.
     */
    private final String[] languages = {null};
    private final int[] rank = {-1};

    private LanguageSelectDialog open(String selected, String local, int rankType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new LanguageSelectDialog(activity, selected, local, rankType, (l, r) -> {
            languages[0] = l;
            rank[0] = r;
        });
    }

    @Test
    public void localPlusEnglishAndSendTimeReachThePageOnConfirm() {
        // With local language jp, the combined option shows the local name plus English. Picking
        // it yields 'jp,en', send-time order yields rank 2, and confirming also dismisses the
        // dialog.
        LanguageSelectDialog filter = open("jp", "jp", 1);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("日本語+English", filter.includeEnglishText.getText().toString());

        filter.includeEnglishText.performClick();
        filter.sendTimeText.performClick();
        filter.rankYesText.performClick();

        assertEquals("jp,en", languages[0]);
        assertEquals(2, rank[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void englishHasNoCombinedOptionAndAllLanguagesIsEmpty() {
        // With English as the local language, the combined option is hidden. All languages yields
        // the empty string and reply-time order yields rank 1. Reopened with no selection, the
        // local option yields just 'en'.
        LanguageSelectDialog filter = open("en", "en", 2);
        assertEquals(View.GONE, filter.includeEnglishText.getVisibility());

        filter.allLanguageText.performClick();
        filter.replyTimeText.performClick();
        filter.rankYesText.performClick();
        assertEquals("", languages[0]);
        assertEquals(1, rank[0]);

        filter = open("", "en", 1);
        filter.localLanguageText.performClick();
        filter.rankYesText.performClick();
        assertEquals("en", languages[0]);
    }
}
