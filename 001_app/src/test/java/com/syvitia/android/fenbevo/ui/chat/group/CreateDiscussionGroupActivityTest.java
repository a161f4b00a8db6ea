package com.syvitia.android.fenbevo.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The member picker as the "new group" entry opens it (startForCreate): with one friend picked,
 * Done opens the one-to-one chat with that friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateDiscussionGroupActivityTest {

    @Test
    public void oneFriendPickedOpensTheirChat() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        Intent intent = new Intent(app, CreateDiscussionGroupActivity.class)
                .putExtra("extrs_create_group_type", 0).putExtra("extrs_isshow_group", true);
        CreateDiscussionGroupActivity screen = Robolectric.buildActivity(CreateDiscussionGroupActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_showlist);
        ChatTestSupport.runUntil(() -> screen.memberAdapter.getItems() != null && !screen.memberAdapter.getItems().isEmpty());
        int row = 0;
        while (screen.memberAdapter.getItems().get(row).getBeanType() != 2) {
            row++;
        }
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_layout).performClick();

        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(friend, ((ParamBean) opened.getParcelableExtra("chat_msg_param")).chatFriendName);
    }
}
