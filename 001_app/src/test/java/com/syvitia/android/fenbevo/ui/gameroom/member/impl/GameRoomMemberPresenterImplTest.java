/*
 * Feeds the room member presenter three locally stored members and checks both its full list and
 * its search results. The presenter reports through a view whose two list callbacks append to
 * instance fields, and await() polls the looper until one result arrives. The room and flag are
 * set before refreshMember. filterMembers is called only after the full list has been checked.
 */
package com.syvitia.android.fenbevo.ui.gameroom.member.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.gameroom.member.GameRoomMemberPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The room member list behind the member picker (flag 2, as GameRoomMemberActivity's member
 * select passes it): members without a user name are left out, and the search box matches display
 * or nick names whatever their case.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomMemberPresenterImplTest {

    /**
     * The room id shared by all three stored members and the presenter.
     */
    private static final long ROOM = 5411L;

    /**
     * Each callback appends the list it received, so await() can count the deliveries; JUnit gives
     * each test a fresh instance.
     */
    private final List<List<SearchBean>> loaded = new ArrayList<>();
    private final List<List<SearchBean>> filtered = new ArrayList<>();

    @Test
    public void pickerListsNamedMembersAndSearchIgnoresCase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        GameRoomMemberInfoDao dao = CoreModuleHolder.getInstance().getGameRoomModule().gameRoomMemberInfoDao();
        dao.insertOrReplace(member(1L, "anna", "Anna", null));
        dao.insertOrReplace(member(2L, "bo", null, "Bobby"));
        // The third member has no user name and must be left out of both lists.
        dao.insertOrReplace(member(3L, null, "Left", null));

        GameRoomMemberPresenterImpl presenter = new GameRoomMemberPresenterImpl(new GameRoomMemberPresenter.GameRoomMemberView() {
            @Override
            public void showMembers(List<SearchBean> memberList) {
                loaded.add(memberList);
            }

            @Override
            public void onFilteredMembersLoaded(List<SearchBean> memberList) {
                filtered.add(memberList);
            }

            @Override
            public void onRoomDismissed() {
            }

            @Override
            public void onUnionActionResult(int result) {
            }
        });
        // The room and the flag are set before refreshMember, which reads them.
        presenter.setRoomId(ROOM);
        presenter.setFlag(2);

        presenter.refreshMember();
        await(loaded);
        // Two rows for three stored members: the unnamed one is dropped.
        List<SearchBean> all = loaded.get(0);
        assertEquals(2, all.size());
        // The expected order follows the ids 1 and 2, which member() also uses as join times.
        assertEquals("anna", all.get(0).gameRoomMemberInfo.getUserName());
        assertEquals("bo", all.get(1).gameRoomMemberInfo.getUserName());

        // Uppercase "BOB" must match the nick "Bobby", while "anna" and "Anna" do not contain it.
        presenter.filterMembers("BOB");
        await(filtered);
        assertEquals(1, filtered.get(0).size());
        assertEquals("bo", filtered.get(0).get(0).gameRoomMemberInfo.getUserName());
    }

    private static GameRoomMemberInfo member(long id, String userName, String displayName, String nickName) {
        GameRoomMemberInfo info = new GameRoomMemberInfo();
        info.set_id(id);
        info.setIRoomId(ROOM);
        info.setUserName(userName);
        info.setTDisplayName(displayName);
        info.setTNickName(nickName);
        // The join time equals the id, so the members join in id order.
        info.setIJoinTime(id);
        return info;
    }

    /**
     * Up to 200 rounds of idling plus 20 ms; afterwards exactly one delivery is required, so a
     * second callback fails the test too.
     */
    private static void await(List<?> results) throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, results.size());
    }
}
