package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.presenter.ChatRoomLoadingPresenter;
import com.syvitia.android.fenbevo.ui.chat.presenter.impl.ChatRoomLoadingPresenterImpl;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.request.SearchMeldeLorByPageRequest;
import com.syvitia.android.im.core.request.SendMeldeLorRequest;
import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.im.core.response.SearchMeldeLorByPageResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.module.system.SystemModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.chat.room.ChatRoomUtils;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/** What the app's start sets up before the group screens run, and the waits their tests share. */
public final class GroupScreens {

    private GroupScreens() {
    }

    /** The core, the app's facade, skins, toasts and image loaders, as AppController sets them. */
    public static Application startApp() {
        Application application = RuntimeEnvironment.getApplication();
        FileStorage.setContext(application);
        new File(SystemModule.getDbFilePath(application)).mkdirs();
        CoreModuleHolder.getInstance().init(application);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(application);
        SkinManager.getInstance().init(application);
        app.skin.core.SkinManager.getInstance().init(application);
        ToastUtil.setContext(application);
        app.parse.util.ToastUtil.setContext(application);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        return application;
    }

    private static final Map<String, String> ACCOUNTS = new HashMap<>();

    /** Registers (and so logs in) a new account as the register screen does, through the app's register manager (CoreProvider's account, which the chat room screens read); returns its user name. */
    public static String register(String email, String nick) {
        String account = System.nanoTime() + email;
        String userName = AccountScreens.registerInApp(account, nick);
        ACCOUNTS.put(userName, account);
        return userName;
    }

    /**
     * Registers (and so logs in) a new account through the core's own register module, whose
     * account the union and activity screens (CoreModuleHolder) read; returns its user name.
     */
    public static String registerCore(String email, String nick) {
        return AccountScreens.register(CoreModuleHolder.getInstance(), System.nanoTime() + email, nick);
    }

    /** Logs in again as the login screen does, after the session of the user registered last ends. */
    public static void login(String userName) {
        Integer[] done = new Integer[1];
        JavaCallC.logout(true);
        CoreProvider.getInstance().getGroupManager().startLogin(ACCOUNTS.get(userName), "secret12",
                new CacheHolder<AuthResponse>(null) {
                    @Override
                    public void onEvent2(int errCode, AuthResponse resp) {
                        done[0] = errCode;
                    }
                });
        idleUntil(() -> done[0] != null);
        assertEquals(Integer.valueOf(0), done[0]);
    }

    /** Joins a chat room as its loading screen does (the room's password, if any, given). */
    public static void joinRoom(long roomId, String password) {
        Object[] joined = new Object[1];
        ChatRoomLoadingPresenter loading = new ChatRoomLoadingPresenterImpl(new ChatRoomLoadingPresenter.LoadingView() {
            @Override
            public void onRoomLoaded(String loginLink) {
                joined[0] = loginLink;
            }

            @Override
            public void onError(int errCode) {
                joined[0] = errCode;
            }
        });
        if (password == null) {
            loading.fetchRoom(roomId);
        } else {
            loading.enterRoomWithPassword(roomId, password);
        }
        idleUntil(() -> joined[0] != null);
        assertEquals(ChatRoomUtils.makeBigRoomId(roomId), joined[0]);
    }

    /** A union the user belongs to, as the union sync stores it: its info and a member row (flag 2 owner, 4 admin). */
    public static void union(long unionId, String name, String userName, String nick, long flag) {
        UnionInfo union = new UnionInfo();
        union.setUnionId(unionId);
        union.setPcUnionUserName(ChatIdUtil.buildChatRoomId(unionId));
        union.setPcChatRoomName(name);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().unionInfoDao.insertOrReplace(union);
        // the union module reloads its cache of unions from the table, as after a union sync
        CoreModuleHolder.getInstance().getUnionModule().dataDirty = true;
        ContactModule.markChatRoom(unionId);
        member(unionId, userName, nick, flag);
    }

    public static void member(long unionId, String userName, String nick, long flag) {
        UnionMemberInfo m = new UnionMemberInfo();
        m.setUnionId(unionId);
        m.setUserName(userName);
        m.setTDisplayName(nick);
        m.setIFlag(flag);
        m.setIJoinTime(1L);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().unionMemberInfoDao.insertOrReplace(m);
    }

    /** Has a plain activity run the caller's start code, and builds the screen from the intent it started. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> caller) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    public static void idleUntil(BooleanSupplier done) {
        AccountScreens.idleUntil(done);
    }

    /** Sends a union's gift bag of one code, as its sender does, and answers the bag's id as the bag list gives it. */
    public static String sendGiftBag(long unionId, String name, String code) {
        SendMeldeLorRequest send = new SendMeldeLorRequest();
        send.iChatRoomId = unionId;
        send.pcMeldeLorName = name;
        send.pcIntroduce = "";
        GiftInfo gift = new GiftInfo();
        gift.pcRewordCode = code;
        send.ptGiftList = new GiftInfo[]{gift};
        send.iCount = 1;
        int[] sent = {Integer.MIN_VALUE};
        ApiManager.getInstance().sendRequest(NetCmd.MM_SendMeldeLor, send, new IdentityCallback<Object>(new ResultCallback<Object>(null) {
            @Override
            public void onResult(int errCode, Object data) {
                sent[0] = errCode;
            }
        }));
        idleUntil(() -> sent[0] != Integer.MIN_VALUE);
        assertEquals(0, sent[0]);
        SearchMeldeLorByPageRequest search = new SearchMeldeLorByPageRequest();
        search.iChatRoomId = unionId;
        SearchMeldeLorByPageResponse[] listed = new SearchMeldeLorByPageResponse[1];
        ApiManager.getInstance().sendRequest(NetCmd.MM_SearchMeldeLorByPage, search,
                new IdentityCallback<SearchMeldeLorByPageResponse>(new ResultCallback<SearchMeldeLorByPageResponse>(null) {
                    @Override
                    public void onResult(int errCode, SearchMeldeLorByPageResponse data) {
                        listed[0] = data;
                    }
                }));
        idleUntil(() -> listed[0] != null);
        return listed[0].ptList[0].llMeldeLorId;
    }
}
