package com.syvitia.app.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.golive.GoLiveProfileActivity;
import com.syvitia.app.live.ui.golive.GoLiveStartActivity;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.LiveEvent;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.standin.LiveApiServer;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Live tab as two accounts meet it: one taps go-live, picks a game, names the broadcast, goes
 * live and greets the room from its chat bar; the other's Live tab lists that room, and tapping it
 * opens the room's screen with the greeting in its chat, where the viewer's own greeting carries its
 * nickname. When the watched broadcast stops, the room's recommend panel lists another room of the
 * same game.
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
        GoLivePresenter.resetInstance();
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

    private Application startLive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        liveApi = server.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("live_api_url", liveApi).commit();
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LiveCore.getInstance().init(app, null, null, false, "en");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return app;
    }

    /** A new account goes live on the game 101 from the Live tab's go-live button; answers its uin. */
    private int goLive(Application app, String nick, String title) {
        AccountScreens.register(CoreModuleHolder.getInstance(), nick + System.nanoTime() + "@mail.example", nick);
        int caster = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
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
        // the broadcaster's phone is not the viewer's
        GoLivePresenter.resetInstance();
        return caster;
    }

    /** Posts the action to the live stand-in as the phone signed in with the signature does. */
    private void post(String signature, String action, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(liveApi + "api").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("ACTION", action);
        post.setRequestProperty("SIGNATURE", signature);
        post.setDoOutput(true);
        post.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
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
