package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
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
        String bagId = GroupScreens.sendGiftBag(unionId, "Points", "50");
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
