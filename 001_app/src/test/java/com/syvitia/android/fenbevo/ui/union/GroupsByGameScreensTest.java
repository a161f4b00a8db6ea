/*
 * Tests for the per-game group lists. Each test registers an owner, creates a union on the server
 * through createUnion and waits for it to sync, then registers a second account that sees the
 * union as another player's. The tests open GroupsByGameActivity or GroupsByGameMoreActivity, find
 * the union's row and tap join, then wait for ChatActivity to start and for the union to appear in
 * the joiner's UnionModule. One test enters a synced talk room through its join dialog. Another
 * binds a GroupByGameAdapter holder directly to check that a reused row shows its talk room.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.GroupByGameAdapter;
import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.im.core.model.FenneVan;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.request.CreateChatRoomRequest;
import com.syvitia.android.im.core.response.CreateChatRoomResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** A game's unions and talk rooms as the game's group list shows them: another player's union is listed with its member count and joined from there, a talk room entered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupsByGameScreensTest {

    @Test
    public void aListedUnionIsJoinedAndItsChatOpens() {
        GroupScreens.startApp();
        // The order matters: the owner registers and creates the union first, and registering the
        // player afterwards switches the session to the player, for whom the union belongs to
        // someone else.
        GroupScreens.registerCore("owner@mail.test", "Owner");
        long unionId = createUnion("Moon Guild", "8801");
        GroupScreens.registerCore("player@mail.test", "Player");

        GroupsByGameActivity screen = GroupScreens.open(GroupsByGameActivity.class,
                game -> GroupsByGameActivity.start(game, 8801L, "Moon Quest"));
        RecyclerView list = screen.findViewById(R.id.lv_groupbygame);
        // The list fills asynchronously, so the test waits until at least one item is present
        // before checking for exactly one.
        GroupScreens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Moon Guild", ((TextView) row.itemView.findViewById(R.id.tv_roomname)).getText().toString());
        // its member count (the owner alone) as the row shows it
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_groupid)).getText().toString()
                .startsWith(screen.getString(R.string.web_group_txt_number, "1") + ","));

        // btn_apply on the row sends the join.
        row.itemView.findViewById(R.id.btn_apply).performClick();
        Intent[] chat = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in chat[0]
        // for the asserts after the wait.
        GroupScreens.idleUntil(() -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The joined union now appears in the player's own union module.
        assertNotNull(CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId));
    }

    @Test
    public void theMoreListOfJoinableUnionsJoinsOne() {
        GroupScreens.startApp();
        GroupScreens.registerCore("owner@mail.test", "Owner");
        long unionId = createUnion("Star Hall", "8802");
        GroupScreens.registerCore("player@mail.test", "Player");

        GroupsByGameMoreActivity screen = GroupScreens.open(GroupsByGameMoreActivity.class,
                game -> GroupsByGameMoreActivity.start(game, 8802L, 2));
        ListView list = screen.findViewById(R.id.lv_groupbygame);
        GroupScreens.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row outside the ListView, and its button
        // still triggers the adapter's join handling.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Star Hall", ((TextView) row.findViewById(R.id.tv_roomname)).getText().toString());

        row.findViewById(R.id.btn_apply).performClick();
        Intent[] chat = new Intent[1];
        GroupScreens.idleUntil(() -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertNotNull(CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId));
    }

    @Test
    public void aListedTalkRoomIsEnteredAndItsChatOpens() {
        GroupScreens.startApp();
        GroupScreens.registerCore("talker@mail.test", "Talker");
        // the talk rooms as the login syncs them (the catalogue's, two of game 101 and 102)
        CoreModuleHolder.getInstance().getFenneVanModule().syncTalkRooms(true);
        // The wait ends when both synced talk rooms have been stored.
        GroupScreens.idleUntil(() -> CoreModuleHolder.getInstance().getFenneVanModule().loadAllTalkRooms().size() == 2);

        GroupsByGameActivity screen = GroupScreens.open(GroupsByGameActivity.class,
                game -> GroupsByGameActivity.start(game, 101L, "Stone Keep"));
        RecyclerView list = screen.findViewById(R.id.lv_groupbygame);
        GroupScreens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Stone Keep talk", ((TextView) row.findViewById(R.id.contacts_sort_item_name)).getText().toString());

        // Tapping the talk room row opens a dialog, and its btn_join completes the entry.
        row.findViewById(R.id.layout_fennevan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_join).performClick();
        Intent[] chat = new Intent[1];
        GroupScreens.idleUntil(() -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // After entering, the stored talk room's member status reads 1.
        assertEquals(Integer.valueOf(1), CoreModuleHolder.getInstance().getFenneVanModule().findFenneVanByUserName("1@fennevan").getIMemberStatus());
    }

    /** A talk room bound to the row that last showed the talk rooms' show-more footer shows its room. */
    @Test
    public void aTalkRoomAfterTheShowMoreFooterShowsItsRoom() {
        GroupScreens.startApp();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GroupByGameBean more = new GroupByGameBean();
        // Both beans share the ROOMTAKE type, so the two binds below reuse a single view holder.
        more.setType(GroupByGameType.ROOMTAKE);
        more.setShowMore(true);
        GroupByGameBean room = new GroupByGameBean();
        room.setType(GroupByGameType.ROOMTAKE);
        room.setPtFenneVan(new FenneVan());
        room.getPtFenneVan().pcFenneVanName = "Stone Keep talk";
        GroupByGameAdapter adapter = new GroupByGameAdapter(screen);
        adapter.setItems(new ArrayList<>(Arrays.asList(more, room)));
        // The view type is the enum's ordinal, and the FrameLayout serves only as the parent for
        // inflation.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), GroupByGameType.ROOMTAKE.ordinal());
        // The show-more bean is bound first and the room bean second; the assert checks that the
        // second bind makes layout_fennevan visible again after the footer binding.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layout_fennevan).getVisibility());
    }

    /** A union created for a game, as the create screen sends it, once its owner holds it. */
    public static long createUnion(String name, String gameId) {
        CreateChatRoomRequest request = new CreateChatRoomRequest();
        request.tChatRoomName.pcBuff = name;
        request.tGameId.pcBuff = gameId;
        // The member list is empty, so the creator is the union's only member; the "1" count in
        // the first test relies on this.
        request.ptMemberList = new MemberReq[0];
        // The value -1 marks "no reply yet" until the callback writes the created room's id.
        long[] id = {-1};
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateChatRoom, request,
                new IdentityCallback<CreateChatRoomResponse>(new ResultCallback<CreateChatRoomResponse>(null) {
                    @Override
                    public void onResult(int errCode, CreateChatRoomResponse resp) {
                        // An error code other than 0 fails the assert inside the callback, and
                        // id[0] then stays -1.
                        assertEquals(0, errCode);
                        id[0] = resp.iChatRoomId;
                    }
                }));
        GroupScreens.idleUntil(() -> id[0] != -1);
        // the union reaches its owner through the owner's sync, awaited so that it is not stored
        // for the account the test registers next
        NewSyncManager.syncPending();
        // The method returns only once the owner's union module holds the union, so it finishes
        // before the caller registers another account.
        GroupScreens.idleUntil(() -> CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(id[0]) != null);
        return id[0];
    }
}
