package com.syvitia.android.fenbevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/** The tests' shared start and waits: the core as the application starts it, accounts registered at the stand-in server, the main looper run until a condition holds. */
public final class AccountScreens {

    /** The login address of the account the last start registered. */
    public static String email;

    private AccountScreens() {
    }

    /** Starts the core, skins and image loaders as the application does and registers an account (password "secret12"). */
    public static ExtendedModuleAccessor startWithAccount() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        ToastUtil.setContext(app);
        core.addModuleListener(new ChatConnectCallback(app));
        core.init(app);
        core.start();
        // the chat strings, as the listener hands them on (a core an earlier test started has done so for that test's app)
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        email = System.nanoTime() + "@mail.example";
        register(core, email, "Name");
        return core;
    }

    /** Starts the core and the app's module set (CoreProvider), skins and image loaders, as the application does. */
    public static ExtendedModuleAccessor startCore(Application application) {
        new File(SystemModule.getDbFilePath(application)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(application);
        core.start();
        CoreProvider.getInstance().attachContext(application);
        SkinManager.getInstance().init(application);
        app.skin.core.SkinManager.getInstance().init(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        return core;
    }

    /** Registers (and so logs in) an account with the password "secret12"; answers its user name. */
    public static String register(ExtendedModuleAccessor core, String email, String nick) {
        idleUntilQuiet();
        // the account registered before leaves the last-login mark, as the sign-out before a new
        // registration clears it (two marked accounts leave the app's account module on the first)
        core.getAccountModule().logout();
        int[] code = {Integer.MIN_VALUE};
        NewRegResponse[] answer = new NewRegResponse[1];
        core.getRegisterModule().regNewAccount(email, nick, LoginManager2.toHashedLowerCase("secret12"),
                "+0", "en", "", "", "", 3, new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        answer[0] = resp;
                        code[0] = errCode;
                    }
                });
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        return answer[0].tUserInfo.tUserName.pcBuff;
    }

    /**
     * Registers (and so logs in) an account as the register screen does, through the app's register
     * manager (CoreProvider's account, which the app's own module set reads); answers its user name.
     */
    public static String registerInApp(String account, String nick) {
        idleUntilQuiet();
        CoreModuleHolder.getInstance().getAccountModule().logout();
        int[] code = {Integer.MIN_VALUE};
        NewRegResponse[] answer = new NewRegResponse[1];
        CoreProvider.getInstance().getSmileyManager().register(account, nick, "secret12", "+0", "en", "", "", "", 3,
                new CacheHolder<NewRegResponse>(null) {
                    @Override
                    public void onEvent2(int errCode, NewRegResponse resp) {
                        answer[0] = resp;
                        code[0] = errCode;
                    }
                });
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        return answer[0].tUserInfo.tUserName.pcBuff;
    }

    /**
     * Starts the core (startCore), signs out the account an earlier test left logged in (also as
     * the last login, as the sign-out leaves it) and registers the given one.
     */
    public static ExtendedModuleAccessor startWithNewAccount(Application app, String email) {
        ExtendedModuleAccessor core = startCore(app);
        JavaCallC.logout(true);
        core.getLoginManager().resetLoginState();
        register(core, email, "Tester");
        return core;
    }

    /** The login addresses of the accounts the last befriend registered: "me" first, then each friend. */
    public static String[] emails;

    /**
     * Registers "me" and a friend for each nick and makes them friends through friend requests "me"
     * accepts; answers {me, friends...} user names, "me" logged in again with them as friends.
     */
    public static String[] befriend(Application app, String... friendNicks) {
        ExtendedModuleAccessor core = startCore(app);
        String[] names = new String[friendNicks.length + 1];
        emails = new String[names.length];
        emails[0] = System.nanoTime() + "me@mail.example";
        names[0] = register(core, emails[0], "Me");
        int[] code = {Integer.MIN_VALUE};
        for (int i = 1; i < names.length; i++) {
            emails[i] = System.nanoTime() + "friend@mail.example";
            names[i] = register(core, emails[i], friendNicks[i - 1]);
            code[0] = Integer.MIN_VALUE;
            core.getFriendRequestModule().verifyUsers(2, new String[]{names[0]}, new String[]{""}, null, null, "hi", result(code));
            idleUntil(() -> code[0] != Integer.MIN_VALUE);
            assertEquals(0, code[0]);
        }
        loginAs(core, emails[0]);
        String[] friends = java.util.Arrays.copyOfRange(names, 1, names.length);
        code[0] = Integer.MIN_VALUE;
        core.getFriendRequestModule().verifyUsers(friends, java.util.Collections.nCopies(friends.length, "").toArray(new String[0]), new int[friends.length], result(code));
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        NewSyncManager.syncPending();
        idleUntil(() -> java.util.Arrays.stream(friends).allMatch(core.getContactListModule()::isFriend));
        return names;
    }

    /**
     * Signs out as the app does, last-login mark included (with two accounts marked, the app's module
     * set has none), and logs the account of the address in again (password "secret12").
     */
    public static void loginAs(ExtendedModuleAccessor core, String email) {
        int[] code = {Integer.MIN_VALUE};
        idleUntilQuiet();
        core.getAccountModule().logout();
        JavaCallC.logout(true);
        core.getLoginManager().resetLoginState();
        core.getLoginManager().login(email, LoginManager2.toHashedLowerCase("secret12"), result(code));
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
    }

    /** A callback that keeps the answer's error code in code[0]. */
    @SuppressWarnings("rawtypes")
    public static ResultCallback result(int[] code) {
        return new ResultCallback(null) {
            @Override
            public void onResult(int errCode, Object data) {
                code[0] = errCode;
            }
        };
    }

    /** The intent a screen's start method sends from a caller's screen. */
    public static Intent startedBy(Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    /**
     * Runs the main looper until the app's background tasks (bolts' pool: the replies and the syncs
     * they start for the account signed in) are done. Signing another account in switches the
     * app's databases and closes the old account's: a task still in a transaction on one then
     * cannot end it, its connection keeps the file locked, and a later login of that account waits
     * on the lock and goes unanswered.
     */
    public static void idleUntilQuiet() {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) bolts.Task.BACKGROUND_EXECUTOR;
        idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper (and lets the background threads run) until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
        }
    }

    /** idleUntil, failing with what was awaited when it did not come within the ten seconds. */
    public static void idleUntil(String awaited, BooleanSupplier done) {
        idleUntil(done);
        assertTrue("waited ten seconds for " + awaited, done.getAsBoolean());
    }

    /** Taps the control as a person can: it is shown, with a width and a height. */
    public static void tapShown(View control) {
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the row at position in the list of the dialog shown last. */
    public static void clickInLatestDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first list view in the view's tree, or null. */
    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
