/*
 * Drives chat-room flows through the screens' presenters against the running IM core. Each test
 * starts the core first and registers its users through the app. A room is created with a password
 * and joined by a second user. A host promotes a joined member to manager and the server keeps it.
 * A game room's visibility reply is accepted when the room's contact entry is missing. Replies
 * arrive through callbacks on the main looper, so each step queues its callback's result and await
 * runs the looper until one arrives. Shared state such as the logged-in session and the core's
 * room cache carries over between tests, which is why the last test cleans up after itself.
 */
package app.chatroom;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntilQuiet;
import static com.syvitia.android.fenbevo.ui.AccountScreens.registerInApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvitia.android.fenbevo.ui.chat.presenter.ChatRoomLoadingPresenter;
import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.fenbevo.ui.chat.presenter.impl.ChatRoomCreatePresenterImpl;
import com.syvitia.android.fenbevo.ui.chat.presenter.impl.ChatRoomLoadingPresenterImpl;
import com.syvitia.android.im.core.response.CreateBigRoomResp;
import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.im.core.response.SetMemberRoomFlagResponse;
import com.syvitia.android.im.core.model.MemberRoomRet;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.chat.room.ChatRoomUtils;
import app.chatroom.group.SetMemberFlagCallback;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.listener.CacheHolder;
import app.chatroom.roommanage.ChatRoomMemberPresenter;
import app.chatroom.view.ChatRoomMemberListView;
import app.resources.strings.CoreProvider;

/**
 * Chat rooms as users meet them, through the screens' presenters against the stand-in IM server:
 * one creates a room, another joins it, the owner makes a member a manager; and a game room's
 * visibility reply as the game-room module takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomJobsTest {

    /**
     * The database directory is created before init, so the core can open its database files under
     * it.
     */
    @Before
    public void startCore() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        // the app's own facade, whose modules the chat-room screens use, on the same application
        CoreProvider.getInstance().attachContext(app);
    }

    @Test
    public void aCreatedRoomIsJoinedByAnotherUserWithItsPassword() throws Exception {
        registerInApp("owner@mail.test", "Owner");
        // A non-empty password makes the room need one, as the flag of 1 below shows.
        CreateBigRoomResp room = createRoom("Raid night", "1234");
        assertEquals("Raid night", room.tBigRoomItem.pcRoomName);
        assertEquals(1L, room.tBigRoomItem.iNeedPassWord);
        long roomId = room.tBigRoomItem.iGroupId;

        registerInApp("guest@mail.test", "Guest");
        // Room for both replies of this test, the refusal and the join.
        BlockingQueue<Object> joined = new ArrayBlockingQueue<>(2);
        ChatRoomLoadingPresenter loading = joiner(joined);
        // without the password the screen is asked for it
        loading.fetchRoom(roomId);
        // Entering without the password gives error -453 instead of a room link.
        assertEquals(-453, await(joined));
        loading.enterRoomWithPassword(roomId, "1234");
        // A successful join returns the room's big-room id, as ChatRoomUtils builds it from the
        // numeric id.
        assertEquals(ChatRoomUtils.makeBigRoomId(roomId), await(joined));
    }

    @Test
    public void theOwnerMakesAJoinedMemberAManager() throws Exception {
        registerInApp("host@mail.test", "Host");
        // An empty password leaves the room open, so the member joins with a plain fetch.
        long roomId = createRoom("Guild hall", "").tBigRoomItem.iGroupId;
        registerInApp("member@mail.test", "Member");
        BlockingQueue<Object> joined = new ArrayBlockingQueue<>(1);
        joiner(joined).fetchRoom(roomId);
        assertEquals(ChatRoomUtils.makeBigRoomId(roomId), await(joined));
        // The member was registered last; the host signs back in so the member list is seen with
        // owner rights.
        login("host@mail.test");

        BlockingQueue<HashMap<String, List<ChatRoomMemberBean>>> lists = new LinkedBlockingQueue<>();
        BlockingQueue<Integer> opResults = new LinkedBlockingQueue<>();
        ChatRoomMemberPresenter members = new ChatRoomMemberPresenter(new ChatRoomMemberListView.ChatRoomMemberListCallback() {
            @Override
            public void onMemberListLoaded(boolean first, String serverId, boolean isCache,
                                           HashMap<String, List<ChatRoomMemberBean>> result) {
                // Each list is copied when it arrives, so the test checks the lists as they were
                // at callback time.
                lists.add(copy(result));
            }

            @Override
            public void onAdminListLoaded(int error, String serverId, HashMap<String, List<ChatRoomMemberBean>> result) {
            }

            @Override
            public void onSearchLoaded(int error, String keyword, HashMap<String, List<ChatRoomMemberBean>> result) {
            }

            @Override
            public void onOpResult(int error, String message, HashMap<String, List<ChatRoomMemberBean>> result) {
                opResults.add(error);
                lists.add(copy(result));
            }

            @Override
            public void onError(int error) {
                // An error still queues an empty map, so await returns at once and the lookups
                // below fail.
                lists.add(new HashMap<>());
            }
        });
        // the list screen's refresh (its pull handler's call): the owner under "1", the new member under "5"
        members.setRole(true, roomId, null);
        // The first list groups members by key: "1" holds the owner, "3" is the still empty
        // managers' group, and "5" holds the joined member.
        HashMap<String, List<ChatRoomMemberBean>> first = await(lists);
        assertEquals("Host", first.get("1").get(0).getBigRoomMemberItem().tNickName.pcBuff);
        assertEquals(0, first.get("3").size());
        String member = first.get("5").get(0).getBigRoomMemberItem().tUserName.pcBuff;

        members.addMember(roomId, member);
        // The promotion reports error 0, and the list sent with it already shows the member under
        // "3".
        assertEquals(Integer.valueOf(0), await(opResults));
        assertEquals(member, await(lists).get("3").get(0).getBigRoomMemberItem().tUserName.pcBuff);
        // the server keeps it: a fresh refresh lists the member among the managers
        members.setRole(true, roomId, null);
        HashMap<String, List<ChatRoomMemberBean>> reloaded = await(lists);
        assertEquals(member, reloaded.get("3").get(0).getBigRoomMemberItem().tUserName.pcBuff);
        // After the reload the member appears only among managers, not in "5".
        assertEquals(0, reloaded.get("5").size());
    }

    @Test
    public void aVisibilityReplyForACachedRoomWithoutItsContactEntryIsTaken() {
        String me = registerInApp("hider@mail.test", "Hider");
        GroupRoomManager rooms = CoreProvider.getInstance().getGameRoomModule();
        String roomName = ChatRoomUtils.makeGameRoomId(6601L);
        ContactType contact = new ContactType();
        contact.setUserName(roomName);
        contact.setBitVal(4096L);
        contact.setContactType(2L);
        rooms.getContactDao().insertOrReplace(contact);
        GameRoomInfo room = new GameRoomInfo();
        room.setRoomId(6601L);
        room.setGameRoomUserName(roomName);
        rooms.getRoomDao().insertOrReplace(room);
        GameRoomMemberInfo mine = new GameRoomMemberInfo();
        mine.setIRoomId(6601L);
        mine.setUserName(me);
        rooms.getMemberDao().insertOrReplace(mine);
        // The room must be readable from the cache before its contact entry is removed.
        assertNotNull(rooms.getRoomInfo(6601L));
        // the room's contact entry is gone while the room stays cached
        rooms.getContactDao().deleteByKey(roomName);

        UnionMemberReq hide = new UnionMemberReq();
        hide.userName = me;
        hide.iFlag = 8L;
        ArrayList<UnionMemberReq> reqs = new ArrayList<>();
        reqs.add(hide);
        SetMemberRoomFlagResponse reply = new SetMemberRoomFlagResponse();
        reply.iChatRoomId = 6601L;
        reply.ptRoomList = new MemberRoomRet[]{new MemberRoomRet()};
        reply.ptRoomList[0].tMemberName.pcBuff = me;
        // The reply names the current user as the only changed member, and transform must accept
        // it with 0 even though the contact entry is gone.
        assertEquals(Integer.valueOf(0), new SetMemberFlagCallback(rooms, null, reqs, 32L).transform(0, "", 0, reply));
        // the room goes again, also from the core's room cache (which a background sync may have
        // filled meanwhile), so that the next account's lists don't show it
        rooms.getRoomDao().deleteByKey(6601L);
        rooms.removeRoomData(6601L, false);
        CoreModuleHolder.getInstance().getGameRoomModule().cacheDirty = true;
    }

    /**
     * Copies only the lists; the member beans in them are shared with the original.
     */
    private static HashMap<String, List<ChatRoomMemberBean>> copy(HashMap<String, List<ChatRoomMemberBean>> groups) {
        HashMap<String, List<ChatRoomMemberBean>> copy = new HashMap<>();
        for (String key : groups.keySet()) {
            copy.put(key, new ArrayList<>(groups.get(key)));
        }
        return copy;
    }

    /**
     * Creates the room as the create screen does and fails the test unless the reply comes with
     * code 0.
     */
    private static CreateBigRoomResp createRoom(String name, String password) throws InterruptedException {
        BlockingQueue<Object[]> created = new ArrayBlockingQueue<>(1);
        new ChatRoomCreatePresenterImpl((errCode, resp) -> created.add(new Object[]{errCode, resp}))
                .createRoom(7L, name, password, true, 1003L);
        Object[] result = await(created);
        assertNotNull("no create result", result);
        assertEquals(0, result[0]);
        return (CreateBigRoomResp) result[1];
    }

    /**
     * The join screen's callbacks: a room link on success, an error code otherwise, both into one
     * queue so await returns whichever comes first.
     */
    private static ChatRoomLoadingPresenter joiner(BlockingQueue<Object> joined) {
        return new ChatRoomLoadingPresenterImpl(new ChatRoomLoadingPresenter.LoadingView() {
            @Override
            public void onRoomLoaded(String loginLink) {
                joined.add(loginLink);
            }

            @Override
            public void onError(int errCode) {
                joined.add(errCode);
            }
        });
    }

    /** Replies come back on the main thread: run it until one arrives. */
    private static <T> T await(BlockingQueue<T> replies) throws InterruptedException {
        // 200 rounds of idling the main looper and waiting 50 ms each give a reply up to about 10
        // seconds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T reply = replies.poll(50, TimeUnit.MILLISECONDS);
            if (reply != null) {
                return reply;
            }
        }
        // A timeout gives null, which makes the caller's assertion fail.
        return null;
    }

    /** Logs in again as the login screen does, after the session of the user registered last ends. */
    private static void login(String account) throws InterruptedException {
        BlockingQueue<Integer> done = new ArrayBlockingQueue<>(1);
        // Lets pending main-thread work finish before the current session is logged out.
        idleUntilQuiet();
        com.syvitia.android.im.jni.JavaCallC.logout(true);
        // All accounts in these tests share one fixed password, so the login screen's call can
        // sign back in as any of them.
        CoreProvider.getInstance().getGroupManager().startLogin(account, "secret12",
                new CacheHolder<AuthResponse>(null) {
                    @Override
                    public void onEvent2(int errCode, AuthResponse resp) {
                        done.add(errCode);
                    }
                });
        assertEquals(Integer.valueOf(0), await(done));
    }
}
