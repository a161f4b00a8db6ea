/*
 * Loads each skin module's built APK from a sibling module's target folder through both skin
 * loaders. The returned colour and drawable are compared with the module's own res files: colours
 * as parsed from colors.xml, drawables by the top-left pixel of the source PNG. setUp resets the
 * app loader to its default before each test, and the start loader is put back to default at the
 * end of the tests that load a skin into it successfully. Loads are asynchronous, so waitFor spins
 * the main looper until a callback fills a one-element result.
 */
package app.skin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.skin.SkinProgressCallback;
import app.skin.callback.SkinLoadCallback;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.skin.SkinLoadingCallback;
import com.syvitia.d.skin.listener.SkinLoadListener;
import com.syvitia.d.skin.resource.SkinInflater;
import com.syvitia.skin.custom.SkinCustomPath;
import newskin.config.SkinConfig;

/**
 * Each skin package's APK, as its module builds it, loaded through the app's two skin loaders the
 * way the app applies a skin (app.skin.core.SkinManager.loadSkinAsyncWithType and
 * com.syvitia.d.skin.resource.SkinManager.changeSkinWithCallback, with the user's name and the APK
 * path): colours and drawables of the app's ids then come from the skin, found by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinPackagesTest {

    /**
     * The user name both loaders store the skin path under; SkinConfig and SkinCustomPath are read
     * back with it.
     */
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
        // SkinManager is a singleton, so resetting it keeps a skin applied by an earlier test out
        // of this one.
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
        // Read before any load, so it is the app's own colour to compare against.
        int appColour = appRes.getColor(R.color.skin_color_c1);
        // A missing APK fails with -1, nothing is applied, and the colour still comes from the
        // app.
        assertEquals(-1, load(new File("../002_wg/target/none.apk")));
        assertFalse(skin.isSkinApplied());
        assertEquals(appColour, skin.getColor(R.color.skin_color_c1));

        // A successful load of 009_meeting sets up the fallback check that follows.
        assertEquals(1, load(apk("009_meeting")));
        // 009 has no skin_color_hint: the app's colour is used.
        assertEquals(appRes.getColor(R.color.skin_color_hint), skin.getColor(R.color.skin_color_hint));

        // After that load, saveAndApplySkin ends with no skin applied, the app's colour back, and
        // the user's saved path set to app_skin_default.
        skin.saveAndApplySkin(USER);
        assertFalse(skin.isSkinApplied());
        assertEquals(appColour, skin.getColor(R.color.skin_color_c1));
        assertEquals("app_skin_default", SkinConfig.getSkinPath(app, USER));
    }

    /** The progress dialog that each loader's callback shows for a skin goes away when the load fails. */
    @Test
    public void failedLoadClosesTheProgressDialog() throws Exception {
        // Each loader's callback shows a progress dialog on this activity; the latest dialog is
        // taken right after the call, while it is still showing.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String missing = new File("../002_wg/target/none.apk").getAbsolutePath();
        skin.loadSkinAsyncWithType(USER, missing, new SkinProgressCallback(screen));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // idleUntil runs the looper until the failure path dismisses the dialog.
        AccountScreens.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());

        com.syvitia.d.skin.resource.SkinManager startSkin = com.syvitia.d.skin.resource.SkinManager.getInstance();
        startSkin.init(app);
        startSkin.changeSkinWithCallback(USER, missing, new SkinLoadingCallback(screen));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AccountScreens.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    /**
     * A text view that the app's skin inflater (installed as MainActivity installs it) creates with a
     * skin colour shows the app's colour, and after the skin loads and is applied, the skin's colour.
     */
    @Test
    public void skinnedViewShowsTheSkinColour() throws Exception {
        com.syvitia.d.skin.resource.SkinManager startSkin = com.syvitia.d.skin.resource.SkinManager.getInstance();
        startSkin.init(app);
        // Starts from the default skin so the view's first colour is the app's.
        startSkin.changeSkinToDefault(USER);
        // install returns the factory set on a cloned inflater. onCreateView is called directly,
        // so the factory itself creates and tracks the view without inflating a layout.
        SkinInflater factory = com.syvitia.d.skin.resource.SkinManager.install(LayoutInflater.from(app).cloneInContext(app));
        // skin_enable marks the view for skinning, and the text colour refers to a skin colour by
        // resource name.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.skin_enable, "true")
                .addAttribute(android.R.attr.textColor, "@color/skin_color_c1")
                .build();
        TextView view = (TextView) factory.onCreateView(null, "TextView", app, attrs);
        assertEquals(appRes.getColor(R.color.skin_color_c1), view.getCurrentTextColor());

        final int[] result = new int[1];
        startSkin.changeSkinWithCallback(USER, apk("003_wg").getAbsolutePath(), new SkinLoadListener() {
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
        waitFor(result);
        // Called once the load has reported, so the tracked view takes the loaded skin's colour.
        factory.applySkinToAll();
        assertEquals(skinColour(new File("../003_wg/src/main/res/values/colors.xml"), "skin_color_c1"),
                view.getCurrentTextColor());
        // Back to default so the singleton does not carry this skin into later tests.
        startSkin.changeSkinToDefault(USER);
    }

    /**
     * Applies one module's skin with each loader in turn and checks the saved path and values
     * after each. The start loader is then reset to default and its colour checked against the
     * app's.
     */
    private void assertSkinSupplies(String module, int colourId, int drawableId) throws Exception {
        File apk = apk(module);
        assertEquals(1, load(apk));
        assertTrue(skin.isSkinApplied());
        // The app loader records the applied APK's absolute path under the user in SkinConfig; the
        // start loader records it in SkinCustomPath.
        assertEquals(apk.getAbsolutePath(), SkinConfig.getSkinPath(app, USER));
        assertSkinValues(module, colourId, drawableId, skin.getColor(colourId), skin.getDrawable(drawableId));

        // The loader that the app's start initialises and the skin screens apply (SkinHelper).
        com.syvitia.d.skin.resource.SkinManager startSkin = com.syvitia.d.skin.resource.SkinManager.getInstance();
        startSkin.init(app);
        final int[] result = new int[1];
        startSkin.changeSkinWithCallback(USER, apk.getAbsolutePath(), new SkinLoadListener() {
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
        waitFor(result);
        assertEquals(1, result[0]);
        assertTrue(startSkin.isSkinApplied());
        assertEquals(apk.getAbsolutePath(), SkinCustomPath.getSkinPath(app, USER));
        assertSkinValues(module, colourId, drawableId, startSkin.getColor(colourId), startSkin.getDrawable(drawableId));
        startSkin.changeSkinToDefault(USER);
        assertEquals(appRes.getColor(colourId), startSkin.getColor(colourId));
    }

    /** The colour is the skin's value and the drawable shows the skin's PNG; both differ from the app's. */
    private void assertSkinValues(String module, int colourId, int drawableId, int colour, Drawable drawable)
            throws Exception {
        // Paths are relative to the working directory, which must sit next to the skin modules'
        // folders.
        File res = new File("../" + module + "/src/main/res");
        // The skin supplies values by entry name, so the app's name for the id is looked up in the
        // skin's colors.xml.
        String name = appRes.getResourceEntryName(colourId);
        assertEquals(skinColour(new File(res, "values/colors.xml"), name), colour);
        assertNotEquals(appRes.getColor(colourId), colour);

        String drawableName = appRes.getResourceEntryName(drawableId);
        // Compares pixel (0,0) of the source PNG, as ARGB from ImageIO, with pixel (0,0) of the
        // returned bitmap. The assertNotEquals below requires the skin image to differ from the
        // app's, so a fallback to the app's drawable cannot pass.
        int pixel = ImageIO.read(new File(res, "drawable/" + drawableName + ".png")).getRGB(0, 0);
        assertEquals(pixel, ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0));
        assertNotEquals(((BitmapDrawable) appRes.getDrawable(drawableId)).getBitmap().getPixel(0, 0), pixel);
    }

    private static File apk(String module) {
        // For example, 003_wg maps to ../003_wg/target/003_wg.apk.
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
        waitFor(result);
        return result[0];
    }

    private static void waitFor(int[] result) throws InterruptedException {
        // Up to 1000 rounds of about 10 ms, roughly ten seconds. If no callback came, it returns
        // with the result still 0, which the callers' assertions then reject.
        for (int i = 0; i < 1000 && result[0] == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static int skinColour(File colors, String name) throws Exception {
        String xml = new String(Files.readAllBytes(colors.toPath()), StandardCharsets.UTF_8);
        // Matches the colour entry by exact name, as in name="skin_color_c1">#FF112233<, and
        // captures the hex digits after '#'.
        Matcher m = Pattern.compile("name=\"" + name + "\">#(\\w+)<").matcher(xml);
        assertTrue(name, m.find());
        // Parsed as a long and then cast, so an 8-digit ARGB value with the top bit set, such as
        // FF112233, becomes the negative int that getColor returns; Integer.parseInt would reject
        // it.
        return (int) Long.parseLong(m.group(1), 16);
    }
}
