package app.skin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.syvitia.android.pelvobex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.skin.callback.SkinLoadCallback;
import newskin.config.SkinConfig;

/**
 * Each skin package's APK, as its module builds it, loaded through the app's skin loader the way
 * the app applies a skin (SkinManager.loadSkinAsyncWithType with the user's name and the APK path):
 * colours and drawables of the app's ids then come from the skin, found by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinPackagesTest {

    private static final String USER = "skin_user";

    private Application app;
    private Resources appRes;
    private SkinManager skin;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        appRes = app.getResources();
        skin = SkinManager.getInstance();
        skin.init(app);
        skin.resetToDefault();
    }

    @Test
    public void skin002() throws Exception {
        assertSkinSupplies("002_wg", R.color.skin_color_c1, R.drawable.skin_ic_title);
    }

    @Test
    public void skin003() throws Exception {
        assertSkinSupplies("003_wg", R.color.skin_color_c1, R.drawable.skin_ic_title);
    }

    @Test
    public void skin004() throws Exception {
        assertSkinSupplies("004_wg", R.color.skin_color_c1, R.drawable.skin_ic_title);
    }

    @Test
    public void skin005() throws Exception {
        assertSkinSupplies("005_wg", R.color.skin_color_c1, R.drawable.skin_ic_title);
    }

    @Test
    public void skin006() throws Exception {
        assertSkinSupplies("006_wg", R.color.skin_color_c1, R.drawable.skin_ic_title);
    }

    @Test
    public void skin007() throws Exception {
        assertSkinSupplies("007_lm", R.color.skin_color_hint, R.drawable.skin_ic_title);
    }

    @Test
    public void skin009() throws Exception {
        assertSkinSupplies("009_meeting", R.color.skin_color_c1, R.drawable.skin_ic_title);
    }

    /** A skin file that is not there fails the load; the app's own values stay, and so does a name the skin lacks. */
    @Test
    public void missingSkinFileKeepsTheAppResources() throws Exception {
        int appColour = appRes.getColor(R.color.skin_color_c1);
        assertEquals(-1, load(new File("../002_wg/target/none.apk")));
        assertFalse(skin.isSkinApplied());
        assertEquals(appColour, skin.getColor(R.color.skin_color_c1));

        assertEquals(1, load(apk("009_meeting")));
        // 009 has no skin_color_hint: the app's colour is used.
        assertEquals(appRes.getColor(R.color.skin_color_hint), skin.getColor(R.color.skin_color_hint));

        skin.saveAndApplySkin(USER);
        assertFalse(skin.isSkinApplied());
        assertEquals(appColour, skin.getColor(R.color.skin_color_c1));
        assertEquals("app_skin_default", SkinConfig.getSkinPath(app, USER));
    }

    private void assertSkinSupplies(String module, int colourId, int drawableId) throws Exception {
        File apk = apk(module);
        assertEquals(1, load(apk));
        assertTrue(skin.isSkinApplied());
        assertEquals(apk.getAbsolutePath(), SkinConfig.getSkinPath(app, USER));

        File res = new File("../" + module + "/src/main/res");
        String name = appRes.getResourceEntryName(colourId);
        int colour = skin.getColor(colourId);
        assertEquals(skinColour(new File(res, "values/colors.xml"), name), colour);
        assertNotEquals(appRes.getColor(colourId), colour);

        String drawable = appRes.getResourceEntryName(drawableId);
        Bitmap bitmap = ((BitmapDrawable) skin.getDrawable(drawableId)).getBitmap();
        int pixel = ImageIO.read(new File(res, "drawable/" + drawable + ".png")).getRGB(0, 0);
        assertEquals(pixel, bitmap.getPixel(0, 0));
        assertNotEquals(((BitmapDrawable) appRes.getDrawable(drawableId)).getBitmap().getPixel(0, 0), pixel);
    }

    private static File apk(String module) {
        return new File("../" + module + "/target/" + module + ".apk");
    }

    /** Loads the skin as the app does and waits for its callback: 1 success, -1 failure. */
    private int load(File apk) throws InterruptedException {
        final int[] result = new int[1];
        skin.loadSkinAsyncWithType(USER, apk.getAbsolutePath(), new SkinLoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                result[0] = 1;
            }

            @Override
            public void onFailure() {
                result[0] = -1;
            }
        });
        for (int i = 0; i < 1000 && result[0] == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result[0];
    }

    private static int skinColour(File colors, String name) throws Exception {
        String xml = new String(Files.readAllBytes(colors.toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"" + name + "\">#(\\w+)<").matcher(xml);
        assertTrue(name, m.find());
        return (int) Long.parseLong(m.group(1), 16);
    }
}
