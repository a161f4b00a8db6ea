package com.syvitia.app.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.golive.GoLiveMemberSettingActivity;
import com.syvitia.app.live.ui.golive.GoLiveProfileActivity;
import com.syvitia.app.live.ui.golive.GoLiveStartActivity;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.live.LiveContributionView;
import com.syvitia.app.live.ui.live.LiveEarlierGuardActivity;
import com.syvitia.app.live.ui.ranking.LiveRankingActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.LiveEvent;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.standin.LiveApiServer;
import com.syvitia.livecore.standin.LiveImServer;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The Live tab as two accounts meet it: one taps go-live, picks a game, names the broadcast, goes
 * live and greets the room from its chat bar; the other's Live tab lists that room, and tapping it
 * opens the room's screen with the greeting in its chat, where the viewer's own greeting carries its
 * nickname. When the watched broadcast stops, the room's recommend panel lists another room of the
 * same game. A viewer's gift panel holds the configured gifts: a gift its coins (given by the test:
 * purchases stay unpaid) pay for lists the viewer by its nickname in the room's contribution list
 * and ranks the caster, named, on the Live tab's board and its ranking screen; a gift its balance
 * does not cover is refused with the app's offer to recharge. From the guard row above the room's
 * audience on the viewers tab, a viewer with coins gets the room's guard: the row and the earlier
 * guards then name the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabRoomTest {
    private final LiveApiServer server = new LiveApiServer();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private String liveApi;

    @After
    public void close() {
        // a stopped live server broadcasts nothing; the broadcaster's screens close
        server.stop();
        leaveBroadcast();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aRoomGoneLiveIsListedOnAnotherAccountsLiveTabAndOpensWithItsChat() throws Exception {
        Application app = startLive();
        int caster = goLive(app, "Caster", "Castle tour");
        Map<String, Object> room = LiveApiServer.broadcasts().get(0);
        assertEquals(caster, ((Number) room.get("userid")).intValue());

        // the viewer: the Live tab's first page lists the room; tapping it opens the room's screen,
        // which loads the room over the live socket with what the broadcaster said in it
        Intent roomScreen = tapRoom(app, "Castle tour");
        assertEquals(LiveCenterProfileActivity.class.getName(), roomScreen.getComponent().getClassName());
        assertEquals(caster, roomScreen.getIntExtra("studioid", 0));
        LiveCenterProfileActivity opened = open(LiveCenterProfileActivity.class, roomScreen);
        View chat = opened.findViewById(R.id.lv_live_chat_list);
        AccountScreens.idleUntil(() -> find(chat, "Hello from Caster") != null);
        assertNotNull(find(chat, "Hello from Caster"));
        assertNotNull(find(opened.getWindow().getDecorView(), "Castle tour"));
    }

    @Test
    public void aViewerIsNamedInTheRoomByItsNickname() throws Exception {
        Application app = startLive();
        goLive(app, "Caster", "Castle tour");

        // the viewer's live sign-in hands the live service its profile: its greeting in the room's
        // chat carries its nickname, as the broadcaster's carries the broadcaster's
        LiveCenterProfileActivity opened = open(LiveCenterProfileActivity.class, tapRoom(app, "Castle tour"));
        View chat = opened.findViewById(R.id.lv_live_chat_list);
        AccountScreens.idleUntil(() -> find(chat, "Hello from Caster") != null);
        ((EditText) opened.findViewById(R.id.et_chat)).setText("Hi from the viewer");
        opened.findViewById(R.id.iv_btn_send).performClick();
        AccountScreens.idleUntil(() -> find(chat, "Hi from the viewer") != null);
        assertNotNull(find(chat, "Viewer Hi from the viewer"));
        assertNotNull(find(chat, "Caster Hello from Caster"));
    }

    @Test
    public void aStoppedBroadcastRecommendsTheGamesOtherRoom() throws Exception {
        Application app = startLive();
        int caster = goLive(app, "Caster", "Castle tour");
        String casterSignature = SharedPreferencesUtils.getSignature(app);
        goLive(app, "Other", "Harbor run");
        LiveCenterProfileActivity watched = open(LiveCenterProfileActivity.class, tapRoom(app, "Castle tour"));
        View screen = watched.getWindow().getDecorView();
        AccountScreens.idleUntil(() -> find(screen, "Hello from Caster") != null);

        // the broadcaster's phone ends the broadcast; the room shows it is over and recommends the
        // game's other room
        post(casterSignature, "6-4-3", "{\"eventid\":" + LiveApiServer.room(caster).get("eventid") + "}");
        View panel = watched.findViewById(R.id.fl_live_recommend);
        AccountScreens.idleUntil(() -> find(panel, "Harbor run") != null);
        assertNotNull(find(screen, watched.getString(R.string.live_scene_txt_liveisover)));
        assertNotNull(find(panel, "Harbor run"));
        assertNotNull(find(panel, "Other"));
    }

    @Test
    public void aGiftPaidWithCoinsListsTheViewerInTheContributionsAndRanksTheCaster() throws Exception {
        Application app = startLive();
        goLive(app, "Caster", "Castle tour");
        Intent roomScreen = tapRoom(app, "Castle tour");
        LiveApiServer.giveCoins(CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId(), 10);
        LiveCenterProfileActivity room = openGiftPanel(roomScreen);
        sendGift(room, "Cake");

        // the viewer pulls the room's contribution list until it lists the gift's coins
        View tab = find(room.getWindow().getDecorView(), room.getString(R.string.live_mylive_title_contributionlist));
        clickable(tab).performClick();
        LiveContributionView contributions = findType(room.getWindow().getDecorView(), LiveContributionView.class);
        PtrFrameLayout pull = contributions.findViewById(R.id.pull_fl);
        AccountScreens.idleUntil("the gift's coins in the room's contribution list", () -> {
            pull.autoRefresh();
            return !texts(contributions, R.id.tv_coins).isEmpty();
        });
        assertEquals(Arrays.asList("10"), texts(contributions, R.id.tv_coins));
        assertEquals(Arrays.asList("Viewer"), texts(contributions, R.id.tv_live_name));

        // the Live tab's board of the gold got today shows the caster; tapping it opens the ranking,
        // which lists the caster by its nickname with the gift's coins
        MainActivity main = openLiveTab(app);
        String goldGot = main.getString(R.string.live_rank_title_goldgottoday);
        View[] title = {null};
        AccountScreens.idleUntil(() -> (title[0] = find(main.getWindow().getDecorView(), goldGot)) != null);
        View board = title[0];
        assertNotNull(board);
        assertEquals(1, ((ViewGroup) ((View) board.getParent()).findViewById(R.id.ll_avatar)).getChildCount());
        View flipper = (View) board.getParent().getParent();
        flipper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // as on a device, the window's first layout (which makes the pager's pages) runs before the
        // answers to the requests the screen sends on resume
        ActivityController<LiveRankingActivity> rankingScreen = Robolectric.buildActivity(LiveRankingActivity.class,
                started(app, LiveRankingActivity.class));
        screens.add(rankingScreen);
        LiveRankingActivity ranking = rankingScreen.create().start().postCreate(null).visible().resume().get();
        AccountScreens.idleUntil("the gift's coins on the ranking screen", () -> texts(ranking.getWindow().getDecorView(), R.id.tv_coins).contains("10"));
        assertEquals("10", texts(ranking.getWindow().getDecorView(), R.id.tv_coins).get(0));
        assertEquals("Caster", texts(ranking.getWindow().getDecorView(), R.id.tv_live_name).get(0));
    }

    @Test
    public void aGiftTheBalanceDoesNotCoverIsRefusedWithTheOfferToRecharge() throws Exception {
        Application app = startLive();
        goLive(app, "Caster", "Castle tour");
        LiveCenterProfileActivity room = openGiftPanel(tapRoom(app, "Castle tour"));
        sendGift(room, "Cake");

        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.live_scene_button_coinsout),
                ((TextView) refused.findViewById(R.id.dialog_msg)).getText().toString());
    }

    @Test
    public void aViewerBecomesTheRoomsGuardFromTheViewersTabsGuardRow() throws Exception {
        Application app = startLive();
        AccountScreens.register(CoreModuleHolder.getInstance(), "other" + System.nanoTime() + "@mail.example", "Other");
        int other = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
        int caster = goLive(app, "Caster", "Castle tour");
        Intent roomScreen = tapRoom(app, "Castle tour");
        int viewer = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
        LiveApiServer.giveCoins(viewer, 300);
        LiveCenterProfileActivity room = open(LiveCenterProfileActivity.class, roomScreen);
        AccountScreens.idleUntil(() -> LiveCore.getInstance().getMember(viewer) != null);

        // the viewers tab lists the room's audience, the viewer among them, under the guard row
        clickable(find(room.getWindow().getDecorView(), room.getString(R.string.live_scene_txt_viewer))).performClick();
        View list = room.findViewById(R.id.rv_audience_list);
        AccountScreens.idleUntil("the viewer in the viewers tab", () -> find(list, "Viewer") != null);
        View guardRow = list.findViewById(R.id.rl_guard);
        assertTrue(guardRow.isShown() && guardRow.getWidth() > 0 && guardRow.getHeight() > 0);
        View viewerRow = find(list, "Viewer");
        while (viewerRow.getParent() != list) {
            viewerRow = (View) viewerRow.getParent();
        }
        assertTrue(guardRow.getBottom() <= viewerRow.getTop());
        guardRow.performClick();

        // its panel offers the guard at the room's least price; got, the row and the earlier guards name the viewer
        Dialog panel = guardPanel();
        assertEquals("300", ((TextView) panel.findViewById(R.id.tv_coins)).getText().toString());
        panel.findViewById(R.id.tv_getit).performClick();
        AccountScreens.idleUntil("the guard's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(room.getString(R.string.live_scene_msg_successguard), ShadowToast.getTextOfLatestToast());
        // the viewers tab is refreshed as the room's audience changes: another viewer comes in
        enterFromAnotherPhone(other, "Other", caster);
        AccountScreens.idleUntil("the viewer on the guard row", () -> texts(guardRow, R.id.tv_guard_name).contains("Viewer"));
        guardRow.performClick();
        guardPanel().findViewById(R.id.tv_previous).performClick();
        LiveEarlierGuardActivity earlier = open(LiveEarlierGuardActivity.class, started(app, LiveEarlierGuardActivity.class));
        AccountScreens.idleUntil("the viewer among the earlier guards", () -> find(earlier.getWindow().getDecorView(), "Viewer") != null);
    }

    /** The guard panel, once the room's guard answer opened it. */
    private static Dialog guardPanel() {
        AccountScreens.idleUntil("the guard panel", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_getit) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the room's screen and its gift panel from the chat bar's gift button: the configured gifts. */
    private LiveCenterProfileActivity openGiftPanel(Intent roomScreen) {
        LiveCenterProfileActivity room = open(LiveCenterProfileActivity.class, roomScreen);
        View giftButton = room.findViewById(R.id.iv_btn_gift);
        // a gift is sent once the room knows the viewer as its member and the panel shows its
        // coins (the panel does nothing before)
        int viewer = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
        TextView coins = room.findViewById(R.id.view_livegift).findViewById(R.id.tv_my_coin);
        AccountScreens.idleUntil("the viewer's coins in the gift panel", () -> giftButton.isShown()
                && LiveCore.getInstance().getMember(viewer) != null && coins.getText().length() > 0);
        giftButton.performClick();
        AccountScreens.idle();
        View panel = room.findViewById(R.id.view_livegift);
        for (String gift : new String[] {"Rose", "Cake", "Crown"}) {
            assertNotNull(gift, find(panel, gift));
        }
        return room;
    }

    /** Taps the gift in the panel and its present button; the panel sends its gifts three seconds after the last tap. */
    private static void sendGift(Activity room, String gift) {
        clickable(find(room.findViewById(R.id.view_livegift), gift)).performClick();
        room.findViewById(R.id.tv_present).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AccountScreens.idle();
    }

    @Test
    public void theBroadcasterGagsAndKicksAViewerFromItsMembersSettings() throws Exception {
        Application app = startLive();
        AccountScreens.register(CoreModuleHolder.getInstance(), "viewer" + System.nanoTime() + "@mail.example", "Viewer");
        int viewer = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
        GoLiveProfileActivity broadcast = broadcast(app, "Caster", "Castle tour");
        int caster = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();

        // the viewer's phone (another one: this one is the broadcaster's) signs in to live and enters the room
        LiveImServer.Connection phone = enterFromAnotherPhone(viewer, "Viewer", caster);
        String enter = "{\"StudioId\":" + caster + "}";

        // the broadcaster opens its members' settings from the broadcast's bottom bar: the viewer is listed
        broadcast.findViewById(R.id.iv_manage).performClick();
        GoLiveMemberSettingActivity settings = open(GoLiveMemberSettingActivity.class, started(app, GoLiveMemberSettingActivity.class));
        View members = settings.findViewById(R.id.lv_searchlist);
        AccountScreens.idleUntil(() -> find(members, "Viewer") != null);

        // makes it an admin, then gags it: its next message is refused
        tap(menu(members, "Viewer", settings.getString(R.string.gamelive_app_btn_setmanager)), settings.getString(R.string.gamelive_app_btn_setmanager));
        tap(menu(members, "Viewer", settings.getString(R.string.gamelive_app_btn_cancelmanager)), settings.getString(R.string.gamelive_app_btn_setbanned));
        ListView menu = menu(members, "Viewer", settings.getString(R.string.gamelive_app_btn_cancelbanned));
        String message = "{\"List\":[{\"StudioId\":" + caster + ",\"MsgType\":1,\"MsgContent\":{\"Buff\":\"Hi\"}}]}";
        assertEquals(LiveImServer.ERR_GAGGED, ret(phone, "SendMsgRequest", message));

        // and kicks it: it leaves the room, and may not enter it again yet
        tap(menu, settings.getString(R.string.gamelive_app_btn_kickout));
        AccountScreens.idleUntil(() -> find(members, "Viewer") == null);
        assertNull(find(members, "Viewer"));
        assertEquals(LiveImServer.ERR_NOT_IN_ROOM, ret(phone, "SendMsgRequest", message));
        assertEquals(LiveImServer.ERR_KICKED, ret(phone, "EnterStudioRequest", enter));
    }

    /** Another phone signs the account in to live under the nickname and enters the caster's room; answers its link. */
    private LiveImServer.Connection enterFromAnotherPhone(int uin, String nick, int caster) throws Exception {
        Map<?, ?> signIn = new Gson().fromJson(post("", "6-1-1", "{\"uid\":" + uin + ",\"token\":\"secret12\"}"), Map.class);
        String signature = (String) ((Map<?, ?>) signIn.get("data")).get("signature");
        post(signature, "6-1-4", "{\"nickname\":\"" + nick + "\"}");
        LiveImServer.Connection phone = LiveImServer.get().connect(push -> { });
        phone.login(uin, signature);
        assertEquals(LiveImServer.OK, ret(phone, "EnterStudioRequest", "{\"StudioId\":" + caster + "}"));
        return phone;
    }

    private Application startLive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        liveApi = server.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("live_api_url", liveApi).commit();
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LiveCore.getInstance().init(app, null, null, false, "en");
        // the core's chat module outlives a test's application and holds the strings AppController's
        // listener made with the first one: it gets this application's, as that listener hands them
        // (the live sign-in hands the profile on through them, reading its token in these preferences)
        new ChatConnectCallback(app).dispatch(CoreModuleHolder.getInstance().getChatMessageManager());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return app;
    }

    /** A new account goes live on the game 101 from the Live tab's go-live button; answers its uin. */
    private int goLive(Application app, String nick, String title) {
        broadcast(app, nick, title);
        // the broadcaster's phone is not the viewer's
        leaveBroadcast();
        return CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
    }

    /**
     * This phone holds no broadcast: the one it began beats its heart (a minute apart) no more, as
     * its beats would go out under the next sign-in here, in this test or a later one, and end it.
     */
    private static void leaveBroadcast() {
        if (GoLivePresenter.isActive()) {
            GoLivePresenter.getInstance().sessionId = 0;
        }
        GoLivePresenter.resetInstance();
    }

    /** As goLive, on this phone; answers the broadcast's screen. */
    private GoLiveProfileActivity broadcast(Application app, String nick, String title) {
        AccountScreens.register(CoreModuleHolder.getInstance(), nick + System.nanoTime() + "@mail.example", nick);
        int live = LiveApiServer.broadcasts().size();
        MainActivity main = openLiveTab(app);
        main.findViewById(R.id.ll_live).performClick();
        GoLiveStartActivity start = open(GoLiveStartActivity.class, started(app, GoLiveStartActivity.class));
        start.findViewById(R.id.ll_select_game).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(start).getNextStartedActivityForResult();
        shadowOf(start).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_gameid", "101").putExtra("key_gamename", "Stone Keep"));
        ((EditText) start.findViewById(R.id.et_title)).setText(title);
        ((CheckBox) start.findViewById(R.id.iv_selected)).setChecked(true);
        start.findViewById(R.id.tv_continue).performClick();
        GoLiveProfileActivity profile = open(GoLiveProfileActivity.class, started(app, GoLiveProfileActivity.class));
        // the broadcast's push address is given; the pusher then reports its stream connected, as
        // the device's encoder does (none runs here), and the broadcast begins
        AccountScreens.idleUntil(() -> GoLivePresenter.getInstance().sessionId != 0);
        EventBus.getDefault().post(new LiveEvent(LiveEvent.RTMP_CONNECT_SUCCESS));
        AccountScreens.idleUntil(() -> LiveApiServer.broadcasts().size() > live);
        // the broadcaster's chat tells it joined its room; it greets the room from its chat bar
        RecyclerView chat = profile.findViewById(R.id.lv_live_chat_list);
        AccountScreens.idleUntil(() -> chat.getAdapter().getItemCount() == 1);
        ((EditText) profile.findViewById(R.id.et_chat)).setText("Hello from " + nick);
        profile.findViewById(R.id.iv_btn_send).performClick();
        AccountScreens.idleUntil(() -> chat.getAdapter().getItemCount() == 2);
        return profile;
    }

    /** Posts the action to the live stand-in as the phone signed in with the signature does; answers the reply. */
    private String post(String signature, String action, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(liveApi + "api").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("ACTION", action);
        post.setRequestProperty("SIGNATURE", signature);
        post.setDoOutput(true);
        post.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        return new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A new account's Live tab lists the room of this title; answers the screen a tap on it starts. */
    private Intent tapRoom(Application app, String title) {
        AccountScreens.register(CoreModuleHolder.getInstance(), "viewer" + System.nanoTime() + "@mail.example", "Viewer");
        MainActivity viewerMain = openLiveTab(app);
        View[] row = {null};
        AccountScreens.idleUntil(() -> (row[0] = find(viewerMain.getWindow().getDecorView(), title)) != null);
        assertNotNull(row[0]);
        while (!(row[0].getParent() instanceof RecyclerView)) {
            row[0] = (View) row[0].getParent();
        }
        row[0].performClick();
        return started(app, LiveCenterProfileActivity.class);
    }

    /** The main screen as the app opens it for the account signed in, on its Live tab. */
    private MainActivity openLiveTab(Application app) {
        MainActivity.startNewTask(app);
        MainActivity main = open(MainActivity.class, shadowOf(app).getNextStartedActivity());
        main.findViewById(R.id.tabbutton_contact).performClick();
        AccountScreens.idle();
        return main;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** The screen of the given kind started last, the others started before it passed over. */
    private static Intent started(Application app, Class<?> type) {
        Intent[] next = {null};
        AccountScreens.idleUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                next[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : next[0];
            }
            return next[0] != null;
        });
        return next[0];
    }


    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown texts of the views with this id under view, in order. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    private static <T> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findType(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the "more" button of the member's row until its menu offers the label; answers the menu. */
    private static ListView menu(View members, String nick, String label) {
        ListView[] menu = {null};
        AccountScreens.idleUntil(() -> {
            View row = find(members, nick);
            while (row.findViewById(R.id.btn_more) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.btn_more).performClick();
            menu[0] = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_listview);
            for (int i = 0; i < menu[0].getCount(); i++) {
                if (label.equals(menu[0].getItemAtPosition(i))) {
                    return true;
                }
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        return menu[0];
    }

    /** Taps the item of the label in the menu, the dialog shown last. */
    private static void tap(ListView menu, String label) {
        for (int i = 0; i < menu.getCount(); i++) {
            if (label.equals(menu.getItemAtPosition(i))) {
                AccountScreens.clickInLatestDialog(i);
                return;
            }
        }
    }

    /** Sends the room request from the phone's link; answers its Ret. */
    private static int ret(LiveImServer.Connection phone, String struct, String json) {
        int[] ret = {Integer.MIN_VALUE};
        phone.send(struct, json, answer -> ret[0] = ((Number) ((Map<?, ?>) new Gson().fromJson(answer, Map.class).get("BaseResponse")).get("Ret")).intValue());
        return ret[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
