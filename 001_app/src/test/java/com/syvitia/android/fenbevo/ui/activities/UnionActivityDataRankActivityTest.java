/*
 * Tests the union activity data sheet against the server in three tests, each with its own union
 * id (931, 932, 933) so their data stay apart. The two helpers act as the app does. post sends a
 * post-activity request and idles until the reply gives the new activity id. apply applies to an
 * activity and idles until a result code arrives. The first test ranks one applicant over two
 * posts and opens the member card. The second reloads the sheet in the "me" view and taps a row
 * kept from before. The third ends the session first and checks that the waiting dialog closes.
 */
package com.syvitia.android.fenbevo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityStatView;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.core.request.PostGroupActivityRequest;
import com.syvitia.android.im.core.response.ApplyActivityResponse;
import com.syvitia.android.im.core.response.PostGroupActivityResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.activities.ActivityModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A union's activity data sheet, as its activity list opens it: members who applied to the
 * union's activities of the last seven days are listed with how many they took part in; a row
 * opens the member's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionActivityDataRankActivityTest {

    @Test
    public void applicantsAreRankedAndARowOpensTheMember() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        long unionId = 931L;
        GroupScreens.union(unionId, "Guild", owner, "Owner", 2L);
        String first = post(unionId, "Boss raid");
        String second = post(unionId, "Arena night");
        // The same account applies to both posts, so the sheet should show one row with a count of
        // two.
        apply(unionId, first);
        apply(unionId, second);

        UnionActivityDataRankActivity screen = GroupScreens.open(UnionActivityDataRankActivity.class,
                list -> UnionActivityDataRankActivity.launch(list, unionId));
        ListView ranks = screen.findViewById(R.id.list_data_rank);
        // The adapter is set only when the first load's reply is handled, so its presence marks
        // the load as done.
        GroupScreens.idleUntil(() -> ranks.getAdapter() != null);
        assertEquals(1, ranks.getAdapter().getCount());
        View row = ranks.getAdapter().getView(0, null, ranks);
        assertEquals("Owner", ((TextView) row.findViewById(R.id.txt_data_name)).getText().toString());
        // The trailing 2 is the join count, from the two applications above.
        assertEquals("Group activity txt time 2", ((TextView) row.findViewById(R.id.txt_data_num)).getText().toString());

        // performItemClick at position 0 goes through the list's item click listener, as a tap on
        // the first row would.
        ranks.performItemClick(row, 0, 0);
        Intent member = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnionMemberDetailActivity.class.getName(), member.getComponent().getClassName());
    }

    /**
     * A member who posted no activity switches the sheet to "me": the reply lists nobody, and a
     * tap on the row still shown from the first load does nothing.
     */
    @Test
    public void rowOfAnEarlierLoadDoesNothingAfterAnEmptyReload() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        long unionId = 932L;
        GroupScreens.union(unionId, "Guild", owner, "Owner", 2L);
        String raid = post(unionId, "Boss raid");
        String member = GroupScreens.registerCore("member@mail.test", "Member");
        GroupScreens.member(unionId, member, "Member", 0L);
        // This single application gives the first load its one row, which is checked next.
        apply(unionId, raid);

        UnionActivityDataRankActivity screen = GroupScreens.open(UnionActivityDataRankActivity.class,
                list -> UnionActivityDataRankActivity.launch(list, unionId));
        ListView ranks = screen.findViewById(R.id.list_data_rank);
        GroupScreens.idleUntil(() -> ranks.getAdapter() != null);
        assertEquals(1, ranks.getAdapter().getCount());
        // The row view is inflated now, from the first load's data, and kept so that the click
        // below uses it after the reload.
        View row = ranks.getAdapter().getView(0, null, ranks);

        screen.findViewById(R.id.txt_me).performClick();
        // The screen's presenter is the stat view. Its stat info turning non-null marks the
        // reload's reply as handled, so the tap below meets the emptied data.
        ActivityStatView stats = (ActivityStatView) screen.getPresenter();
        GroupScreens.idleUntil(() -> stats.getStatInfo() != null);
        ranks.performItemClick(row, 0, 0);
        // Null means the item click started no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** With the session ended the sheet's load fails; its waiting dialog goes away. */
    @Test
    public void failedLoadHidesTheWaitingDialog() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        long unionId = 933L;
        GroupScreens.union(unionId, "Guild", owner, "Owner", 2L);
        // Ending the session before the screen opens makes the sheet's load fail.
        JavaCallC.logout(true);

        GroupScreens.open(UnionActivityDataRankActivity.class, list -> UnionActivityDataRankActivity.launch(list, unionId));
        // The waiting dialog is taken as the latest dialog right after the screen opens, before
        // idling could show any other.
        Dialog waiting = ShadowDialog.getLatestDialog();
        GroupScreens.idleUntil(() -> !waiting.isShowing());
        assertFalse(waiting.isShowing());
    }

    /**
     * Posts an activity to the union and returns its id. A non-zero error code fails the test
     * inside the callback, so the returned id always comes from a successful reply.
     */
    private static String post(long unionId, String topic) {
        PostGroupActivityRequest request = new PostGroupActivityRequest();
        request.iChatRoomId = unionId;
        request.tTopic.pcBuff = topic;
        // Begin time is in seconds, one hour ahead: for example, a now of 1,000,000 s gives
        // 1,003,600.
        request.iBeginTime = System.currentTimeMillis() / 1000 + 3600;
        // A one-element array lets the anonymous callback hand back the id, because captured
        // locals must be effectively final.
        String[] id = new String[1];
        ApiManager.getInstance().sendRequest(NetCmd.MM_PostGroupActivity, request,
                new IdentityCallback<PostGroupActivityResponse>(new ResultCallback<PostGroupActivityResponse>(null) {
                    @Override
                    public void onResult(int errCode, PostGroupActivityResponse resp) {
                        assertEquals(0, errCode);
                        id[0] = resp.llActivityId;
                    }
                }));
        // The wait ends only on a non-null id, so a reply without an id leaves it unmet.
        GroupScreens.idleUntil(() -> id[0] != null);
        return id[0];
    }

    /** Applies as the activity's details screen does. */
    private static void apply(long unionId, String activityId) {
        // Integer.MIN_VALUE marks "no reply yet". Any other code ends the wait and must then be 0.
        int[] code = {Integer.MIN_VALUE};
        ActivityModule.applyActivity(activityId, 1L, unionId, "", new ResultCallback<ApplyActivityResponse>(null) {
            @Override
            public void onResult(int errCode, ApplyActivityResponse resp) {
                code[0] = errCode;
            }
        });
        GroupScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
    }
}
