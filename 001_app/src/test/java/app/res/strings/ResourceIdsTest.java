/*
 * Resolves ids that StringIds, ViewIds and AttrIds hold as plain numbers against the app's
 * resource table, and checks each one maps to the expected entry name and, for one, the type. The
 * last check compares the string under a numeric id with the string under the generated R id.
 */
package app.res.strings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids that the code holds as numbers name the same resources in the built resource table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("btn_ok", res.getResourceEntryName(StringIds.btn_ok));
        assertEquals("string", res.getResourceTypeName(StringIds.btn_ok));
        assertEquals("tv_logout", res.getResourceEntryName(ViewIds.tv_logout));
        assertEquals("skinBackground", res.getResourceEntryName(app.resources4.AttrIds.skinBackground));
        // An app compat entry is included, so the numbers must also match library resources merged
        // into the table.
        assertEquals("abc_action_bar_home_description",
                res.getResourceEntryName(StringIds.abc_action_bar_home_description));
        assertEquals(res.getString(com.syvitia.android.pelvobex.R.string.btn_ok), res.getString(StringIds.btn_ok));
    }
}
