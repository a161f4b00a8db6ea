package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.request.SearchMeldeLorByPageRequest;
import com.syvitia.android.im.core.request.SendMeldeLorRequest;
import com.syvitia.android.im.core.response.SearchMeldeLorByPageResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.util.ChatIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A points gift bag received from its chat message's dialog (receive flag 2): the member takes the
 * bag's points, which the screen shows with the list of takers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionPointsMeldeLorActivityTest {

    @Test
    public void receivingTheBagShowsItsPoints() {
        GroupScreens.startApp();
        GroupScreens.register("pointgiver@mail.test", "Giver");
        long unionId = 932L;
        SendMeldeLorRequest send = new SendMeldeLorRequest();
        send.iChatRoomId = unionId;
        send.pcMeldeLorName = "Points";
        send.pcIntroduce = "";
        GiftInfo gift = new GiftInfo();
        gift.pcRewordCode = "50";
        send.ptGiftList = new GiftInfo[]{gift};
        send.iCount = 1;
        int[] sent = {Integer.MIN_VALUE};
        ApiManager.getInstance().sendRequest(NetCmd.MM_SendMeldeLor, send, new IdentityCallback<Object>(new ResultCallback<Object>(null) {
            @Override
            public void onResult(int errCode, Object data) {
                sent[0] = errCode;
            }
        }));
        GroupScreens.idleUntil(() -> sent[0] != Integer.MIN_VALUE);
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
        GroupScreens.idleUntil(() -> listed[0] != null);
        String bagId = listed[0].ptList[0].llMeldeLorId;
        GroupScreens.register("pointtaker@mail.test", "Taker");

        UnionPointsMeldeLorActivity screen = GroupScreens.open(UnionPointsMeldeLorActivity.class,
                chat -> UnionPointsMeldeLorActivity.launch(chat, ChatIdUtil.buildChatRoomId(unionId), bagId, 2L, ""));
        TextView points = screen.findViewById(R.id.tv_points);
        GroupScreens.idleUntil(() -> "50".equals(points.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_pointdetail).getVisibility());
        // the taker's record, then the list's end row
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_list)).getAdapter().getCount());
        GroupScreens.idleUntil(() -> screen.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
    }
}
