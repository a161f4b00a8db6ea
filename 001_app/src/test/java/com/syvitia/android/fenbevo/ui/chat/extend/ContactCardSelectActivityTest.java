package com.syvitia.android.fenbevo.ui.chat.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The contact-card picker as a chat opens it: a friend made by an accepted friend request (synced
 * from the stand-in server) is listed, and tapping it hands its user name back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactCardSelectActivityTest {

    @Test
    public void acceptedFriendIsOfferedAsACard() {
        Application app = RuntimeEnvironment.getApplication();
        FileStorage.setContext(app);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        String me = System.nanoTime() + "card.me@mail.example";
        String myName = register(core, me, "Me");
        String friend = register(core, System.nanoTime() + "card.friend@mail.example", "Card Friend");
        int[] code = {Integer.MIN_VALUE};
        core.getFriendRequestModule().verifyUsers(2, new String[]{myName}, new String[]{""}, null, null, "hi", result(code));
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);

        code[0] = Integer.MIN_VALUE;
        JavaCallC.logout(true);
        core.getLoginManager().resetLoginState();
        core.getLoginManager().login(me, LoginManager2.toHashedLowerCase("secret12"), result(code));
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        code[0] = Integer.MIN_VALUE;
        core.getFriendRequestModule().verifyUsers(new String[]{friend}, new String[]{""}, new int[]{0}, result(code));
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        NewSyncManager.syncPending();
        idleUntil(() -> core.getContactListModule().isFriend(friend));

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ContactCardSelectActivity.launchPicker(chat, 24, false);
        Activity screen = Robolectric.buildActivity(ContactCardSelectActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.contact_list);
        row(list, "Card Friend").findViewById(R.id.item_layout).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(friend, shadowOf(screen).getResultIntent().getStringExtra("contact_name"));
    }

    private static View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.contact_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @SuppressWarnings("rawtypes")
    private static ResultCallback result(int[] code) {
        return new ResultCallback(null) {
            @Override
            public void onResult(int errCode, Object data) {
                code[0] = errCode;
            }
        };
    }

    private static String register(ExtendedModuleAccessor core, String email, String nick) {
        NewRegResponse[] answer = new NewRegResponse[1];
        core.getRegisterModule().regNewAccount(email, nick, LoginManager2.toHashedLowerCase("secret12"), "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errorCode, NewRegResponse data) {
                        assertEquals(0, errorCode);
                        answer[0] = data;
                    }
                });
        idleUntil(() -> answer[0] != null);
        return answer[0].tUserInfo.tUserName.pcBuff;
    }

    private static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
