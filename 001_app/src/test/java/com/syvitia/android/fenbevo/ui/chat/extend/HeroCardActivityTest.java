/*
 * Starts the core by hand (database directory, init, start), plus the skin manager and image
 * loader, then opens HeroCardActivity with CARD under "extrs_content" and reads back each label.
 * Every expected value traces to an attribute of CARD, so a change in how the screen formats a
 * field shows up as one failing assertion. text is the single reader used for all the checks.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * A hero card message opened from the chat: the card's XML (as the hero card bubble hands it on)
 * is parsed and shown, a posy with level 0 leaves its label blank, and the close label ends the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeroCardActivityTest {

    /**
     * Every icon and the headurl are empty, so only the text fields carry values to check; level
     * fields pair lv with maxlv, and the stat elements pair a name with a value.
     */
    private static final String CARD = "<msg username=\"u1\" gid=\"7\" aid=\"8\" rid=\"9\" displayname=\"Rider\">"
            + "<hero heroid=\"42\" flag=\"2\" name=\"Arthur\" startlv=\"5\" headurl=\"\" lv=\"12\"/>"
            + "<skill icon=\"\" lv=\"3\" maxlv=\"10\"/>"
            + "<talent icon=\"\" lv=\"1\" maxlv=\"4\"/>"
            + "<posy icon=\"\" lv=\"0\" maxlv=\"5\"/>"
            + "<soularms icon=\"\" lv=\"2\" maxlv=\"6\"/>"
            + "<atk name=\"Attack\" value=\"880\"/>"
            + "<hp name=\"Health\" value=\"12000\"/>"
            + "<critdeflv name=\"Crit defence\" value=\"15\"/>"
            + "</msg>";

    @Test
    public void showsTheParsedCardAndClosesOnTheCloseLabel() {
        Application app = RuntimeEnvironment.getApplication();
        // The directory of the database path is created before core.init, which is given the same
        // application.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));

        Intent intent = new Intent(app, HeroCardActivity.class).putExtra("extrs_content", CARD);
        Activity screen = Robolectric.buildActivity(HeroCardActivity.class, intent).setup().get();

        assertEquals("Arthur", text(screen, R.id.tv_heroname));
        assertEquals("5", text(screen, R.id.tv_startlv));
        // The hero's lv of 12 is shown with a "lv " prefix, while startlv 5 is shown bare.
        assertEquals("lv 12", text(screen, R.id.tv_herolv));
        // Skill, talent and soul arms read as lv/maxlv: for example skill lv 3 and maxlv 10 give
        // "3/10".
        assertEquals("3/10", text(screen, R.id.tv_skill_lv));
        assertEquals("1/4", text(screen, R.id.tv_talent_lv));
        // Posy has lv 0 and maxlv 5, yet its label stays empty rather than reading "0/5".
        assertEquals("", text(screen, R.id.tv_posy_lv));
        assertEquals("2/6", text(screen, R.id.tv_soularms_lv));
        assertEquals("Attack", text(screen, R.id.tv_atk));
        assertEquals("880", text(screen, R.id.tv_atk_value));
        // Only the value of hp is checked; its name "Health" is not read by any assertion.
        assertEquals("12000", text(screen, R.id.tv_hp_value));
        assertEquals("15", text(screen, R.id.tv_critdeflv_value));

        screen.findViewById(R.id.tv_close).performClick();
        assertTrue(screen.isFinishing());
    }

    private static String text(Activity screen, int id) {
        // Every id passed here must be a TextView in the hero card layout, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
