/*
 * Exercises three guide screens. The grid test starts the IM core on its database folder,
 * registers a fresh account, opens GuideSearchActivity, and waits until the guide list's adapter
 * holds three items. The news-list tests point NewsReadUtils at the application and open
 * NewsListActivity with the extras a clicked guide carries. Each waits for a news title, then
 * either checks the title and read mark, taps another tag, or scrolls to the end of the list. The
 * last test opens NewsDetailActivity, shows its menu, and checks that the last item copies the
 * page address and shows a toast.
 */
package com.syvitia.android.fenbevo.ui.belrito;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.belrito.newslibrary.NewsReadUtils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belrito.newslibrary.util.SettingsStore;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The game guide screens: the guide grid asks the IM server for the guides, the news list of one
 * game (as the guide grid opens it) shows the news server's news, and a news page's menu copies
 * its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BelritoJobsTest {

    @Test
    public void guideGridAsksTheServerAndListsItsGuides() {
        Application app = RuntimeEnvironment.getApplication();
        // The core's database lives under getDbFilePath, and its folders are made first so the
        // core can create its files in the test sandbox.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // A nanoTime suffix gives each run its own account name, so this registration does not
        // clash with an account made earlier.
        AccountScreens.register(CoreModuleHolder.getInstance(), "guide" + System.nanoTime() + "@mail.example", "Reader");

        Activity screen = Robolectric.buildActivity(GuideSearchActivity.class,
                new Intent(app, GuideSearchActivity.class)).setup().get();
        // rv_live_list is the guide grid, read as a RecyclerView below.
        View list = screen.findViewById(R.id.rv_live_list);
        View empty = screen.findViewById(R.id.view_empty);
        // the stand-in server's catalogue holds two guides: they replace the loading view, with the grid's bottom item after them
        idleUntil(() -> ((RecyclerView) list).getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) list).getAdapter().getItemCount());
        // Once guides have arrived, the empty view is hidden and the list is shown.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void newsListOfAGameShowsTheNewsOfItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The static appContext is set before the screen is built, so the news library can reach
        // the application while the screen loads.
        NewsReadUtils.appContext = app;
        SkinManager.getInstance().init(app);

        // the extras GuideSearchActivity puts for a clicked guide
        Intent intent = new Intent(app, NewsListActivity.class).putExtra("game_id", 7L)
                .putExtra("game_name", "Castle Clash").putExtra("game_pag", "castle");
        // game_pag is "castle" here, and it becomes part of the read-time preference key checked
        // below.
        Activity screen = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();

        // the news stand-in's newest news of the game's first tag
        idleUntil(() -> screen.findViewById(R.id.tv_news_title) != null);
        assertEquals("Trading with allies", ((TextView) screen.findViewById(R.id.tv_news_title)).getText().toString());
        // The title bar shows the game_name extra.
        assertEquals("Castle Clash", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        // Opening the list records a read time under PACKAGE_NEWS_READ_ followed by the game_pag
        // value, so any value above the default 0 proves the mark was saved.
        assertTrue(SettingsStore.getPrefs().getLong("PACKAGE_NEWS_READ_castle", 0) > 0);
        // The btns_view panel starts hidden on the list screen.
        assertEquals(View.GONE, screen.findViewById(R.id.btns_view).getVisibility());
    }

    @Test
    public void tappingAnotherTagShowsThatTagsNews() {
        Application app = RuntimeEnvironment.getApplication();
        NewsReadUtils.appContext = app;
        SkinManager.getInstance().init(app);
        Intent intent = new Intent(app, NewsListActivity.class).putExtra("game_id", 7L)
                .putExtra("game_name", "Castle Clash").putExtra("game_pag", "castle");
        // visible() attaches the window, so the tabs are shown and can be found from the decor
        // view.
        Activity screen = Robolectric.buildActivity(NewsListActivity.class, intent).setup().visible().get();
        idleUntil(() -> screen.findViewById(R.id.tv_news_title) != null);

        // the tag's tab, as a reader taps it; the tag holds two news of the game
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains "Advanced", ignoring case, and
        // the first match is taken as the tag's tab.
        screen.getWindow().getDecorView().findViewsWithText(tabs, "Advanced", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        // "Rally timing" is the title waited for after the tap, so its appearing in a shown view
        // means the tapped tag's news has loaded.
        idleUntil(() -> hasText(screen.getWindow().getDecorView(), "Rally timing"));
        assertTrue(hasText(screen.getWindow().getDecorView(), "Rally timing"));
    }

    private static boolean hasText(View root, String text) {
        // Collects every view under root whose text contains the given text, then returns true
        // only if one of them is shown; a view that is hidden itself, or sits inside a hidden
        // parent, still matches by text but does not count.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newsListScrolledToItsEndShowsItsNoMoreRow() {
        Application app = RuntimeEnvironment.getApplication();
        NewsReadUtils.appContext = app;
        SkinManager.getInstance().init(app);
        Intent intent = new Intent(app, NewsListActivity.class).putExtra("game_id", 7L)
                .putExtra("game_name", "Castle Clash").putExtra("game_pag", "castle");
        Activity screen = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        idleUntil(() -> screen.findViewById(R.id.tv_news_title) != null);

        // the first tag's 12 news come as a page of 10 and a last page of 2: scrolling down asks for the next page
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycle_view);
        String noMore = app.getString(R.string.pm_no_more_tips);
        // Each pass scrolls 2000 pixels further down, which can start loading the next page; the
        // loop ends once the bottom row's tv_tips shows the no-more text.
        idleUntil(() -> {
            list.scrollBy(0, 2000);
            TextView tips = (TextView) list.findViewById(R.id.tv_tips);
            return tips != null && noMore.equals(tips.getText().toString());
        });
        assertEquals(noMore, ((TextView) list.findViewById(R.id.tv_tips)).getText().toString());
        // With no page left to load, the bottom row's progress bar is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.process_bar).getVisibility());
        screen.finish();
    }

    @Test
    public void newsPageMenuCopiesTheAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // ToastUtil is given the application so the copy action can show its toast.
        ToastUtil.setContext(app);
        // the extras NewsListActivity puts for a clicked news item
        Intent intent = new Intent(app, NewsDetailActivity.class)
                .putExtra("url", "http://localhost/news/1").putExtra("url_title", "Patch notes");
        Activity screen = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View panel = screen.findViewById(R.id.btns_view);
        // The menu panel starts hidden, and the right title-bar button shows it.
        assertEquals(View.GONE, panel.getVisibility());

        screen.findViewById(R.id.title_bar_right_btn).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        GridView menu = (GridView) screen.findViewById(R.id.grid_browser_menu);
        // Copy is the last menu item, so its position is the item count minus one.
        int copy = menu.getAdapter().getCount() - 1;
        menu.performItemClick(menu.getAdapter().getView(copy, null, menu), copy, menu.getAdapter().getItemId(copy));
        // Runs the work the click posted, such as hiding the panel and showing the toast, before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, panel.getVisibility());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/news/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast shows the app's message for a copied link.
        assertEquals(app.getString(R.string.chat_link_post_succeed_txt), ShadowToast.getTextOfLatestToast());
    }
}
