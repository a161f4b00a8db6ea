package com.syvitia.android.fenbevo.ui.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.app.framework.util.image.ImageLoaderHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.system.SystemModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The chat tests' setup: the core started as the application starts it, accounts registered at the stand-in server. */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    public static ExtendedModuleAccessor startCore() {
        Application application = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(application)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(application);
        core.start();
        SkinManager.getInstance().init(application);
        app.skin.core.SkinManager.getInstance().init(application);
        ToastUtil.setContext(application);
        // the image loaders AppController sets up
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
            ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
        if (!ImageLoaderHolder.getInstance().isInited()) {
            ImageLoaderHolder.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
        return core;
    }

    /** Registers (and so logs in) a new account; answers its user name. */
    public static String register(String nick) {
        String userName = AccountScreens.register(CoreModuleHolder.getInstance(), nick.toLowerCase() + System.nanoTime() + "@mail.example", nick);
        // the app module set (CoreProvider) has read the login too; it keeps the first account it reads
        runUntil(() -> CoreProvider.getInstance().getCurrentAccount() != null);
        return userName;
    }

    /** Stores the user as the logged-in account's friend, as a contact sync would. */
    public static void makeFriend(String userName, String nick) {
        UserInfo info = new UserInfo();
        info.setUserName(userName);
        info.setNickName(nick);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().userInfoDao.insertOrReplace(info);
        CoreModuleHolder.getInstance().getContactGroupModule().addToFriendList(Collections.singletonList(userName));
    }

    /** Stores a discussion group and its members, as a contact sync would; answers the group's user name. */
    public static String makeGroup(long groupId, String name, String owner, String... members) {
        GroupInfo group = new GroupInfo();
        group.setGroupId(groupId);
        group.setGroupUserName(groupId + "@group");
        group.setGroupNickName(name);
        group.setPcChatRoomOwner(owner);
        group.setRoomMemberCount((long) members.length);
        CoreModuleHolder.getInstance().getGroupModule().saveGroupInfo(group);
        long joined = 1;
        for (String member : members) {
            GroupMemberInfo info = new GroupMemberInfo();
            info.setRoomId(groupId);
            info.setUserName(member);
            info.setModType(1);
            info.setIJoinTime(joined++);
            CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().groupMemberInfoDao.insertOrReplace(info);
        }
        return group.getGroupUserName();
    }

    /** Creates a discussion group with the members through the app's group module; answers its user name. */
    public static String createGroup(ExtendedModuleAccessor core, String... members) {
        String[] group = new String[1];
        core.getGroupModule().addListener(new GroupInfoCallbackAdapter() {
            @Override
            public void onGroupCreated(String userName) {
                group[0] = userName;
            }
        });
        core.getGroupModule().createGroup("", 0, members);
        runUntil(() -> group[0] != null);
        return group[0];
    }

    public static void runUntil(BooleanSupplier done) {
        AccountScreens.idleUntil(done);
    }

    /** Lets the main looper and the background threads run for about the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(Math.min(millis, 20));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the chat with the friend as the chat list does (its ParamBean), and lets it load. */
    public static ActivityController<ChatActivity> openChat(Application app, String friend) {
        ParamBean param = new ParamBean();
        param.chatFriendName = friend;
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("chat_msg_param", param)).setup();
        idle(500);
        return chat;
    }
}
