/*
 * Boots the core modules, registers an account, and saves three tags through the sns module, two
 * marked used and one not. It then runs TagListPresenter.refresh with a listener that records only
 * the first list it receives. The test asserts that this list holds the two used tags, newest
 * first, each resolved from its per-language JSON to the English text.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The tag search screen's first list: the tags this account used in its moments (as the moment
 * submit stores them), newest first and in the app's language, before the server search answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagListPresenterTest {

    @Test
    public void usedTagsShowNewestFirstInTheAppsLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        AccountScreens.register(CoreModuleHolder.getInstance(), "tagger@mail.example", "Tagger");

        List<GameTags> stored = new ArrayList<>();
        // Raid is used, with time 100.
        stored.add(tag("1", "Raid", "Überfall", 1, 100L));
        // Loot is used, with time 300, so it is the newest.
        stored.add(tag("2", "Loot", "Beute", 1, 300L));
        // The unused tag's time, 200, falls between the two used ones. It is still expected to be
        // missing, so the filter is on isuse and not on time.
        stored.add(tag("3", "Unused", "Ungenutzt", 0, 200L));
        // Saving goes through the sns module, as the moment submit does, rather than a DAO.
        CoreModuleHolder.getInstance().getSnsModule().saveGameTags(stored);

        List<String> shown = new ArrayList<>();
        TagListPresenter presenter = new TagListPresenter(new TagListPresenter.TagListener() {
            @Override
            public void onTagsLoaded(List<GameTags> tags, boolean isEnd, boolean isTagsEnough) {
                // Only the first delivered list is kept. A later callback, such as a server
                // answer, cannot overwrite what the local tags produced.
                if (shown.isEmpty()) {
                    for (GameTags t : tags) {
                        shown.add(t.getTagContent());
                    }
                }
            }

            @Override
            public void onLoadFailed(int errCode) {
            }
        });
        // The assertion runs with no looper idling, so the first onTagsLoaded must arrive before
        // refresh returns.
        presenter.refresh(false);

        // The order is Loot (300) then Raid (100). The English strings match because the test
        // locale resolves to "en" even though "de" comes first in the JSON.
        assertEquals(List.of("Loot", "Raid"), shown);
    }

    /** A tag as the moment submit stores it: its content the server's per-language JSON. */
    private static GameTags tag(String id, String en, String de, int used, long time) {
        GameTags t = new GameTags();
        t.setTagId(id);
        // German is listed before English, so the shown text depends on the language match and not
        // on the entry's position.
        t.setTagContent("{\"content\":[{\"language\":\"de\",\"content\":\"" + de + "\"},{\"language\":\"en\",\"content\":\"" + en + "\"}]}");
        t.setTagType(0);
        t.setIsuse(used);
        t.setTime(time);
        return t;
    }
}
