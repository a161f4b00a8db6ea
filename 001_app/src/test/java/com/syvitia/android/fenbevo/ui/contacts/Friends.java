package com.syvitia.android.fenbevo.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.resources.strings.CoreProvider;

/**
 * Test helper: starts the core as the app does, registers two accounts on the stand-in server and
 * makes them friends through a friend request the second one accepts; the second stays logged in.
 */
public final class Friends {

    private Friends() {
    }

    /** Returns {me, friend} user names; "me" is logged in and has "friend" as a friend. */
    public static String[] befriend(Application application, String friendNick) {
        new File(SystemModule.getDbFilePath(application)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(application);
        core.start();
        CoreProvider.getInstance().attachContext(application);
        com.syvitia.d.skin.resource.SkinManager.getInstance().init(application);
        app.skin.core.SkinManager.getInstance().init(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        String me = System.nanoTime() + "me@mail.example";
        String myName = register(core, me, "Me");
        String friend = register(core, System.nanoTime() + "friend@mail.example", friendNick);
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
        return new String[]{myName, friend};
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

    public static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
