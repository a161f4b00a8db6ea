package com.syvitia.android.fenbevo.ui.union.meldelor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.request.SearchMeldeLorByPageRequest;
import com.syvitia.android.im.core.request.SendMeldeLorRequest;
import com.syvitia.android.im.core.response.SearchMeldeLorByPageResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gift bag opened from its chat message: the member takes its next code, which the screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeldeLorDetailsActivityTest {

    @Test
    public void openingTheBagHandsOutItsNextCode() {
        GroupScreens.startApp();
        String giver = GroupScreens.register("giver@mail.test", "Giver");
        long unionId = 925L;
        SendMeldeLorRequest send = new SendMeldeLorRequest();
        send.iChatRoomId = unionId;
        send.pcMeldeLorName = "Launch gifts";
        send.pcIntroduce = "";
        GiftInfo gift = new GiftInfo();
        gift.pcRewordCode = "MOON-42";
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
        GroupScreens.register("taker@mail.test", "Taker");

        MeldeLorDetailsActivity screen = GroupScreens.open(MeldeLorDetailsActivity.class,
                chat -> MeldeLorDetailsActivity.start(chat, giver, "Launch gifts", "", unionId, bagId, 0, true));
        TextView code = screen.findViewById(R.id.meldelor_code);
        GroupScreens.idleUntil(() -> "MOON-42".equals(code.getText().toString()));
        assertEquals("MOON-42", code.getText().toString());
    }
}
