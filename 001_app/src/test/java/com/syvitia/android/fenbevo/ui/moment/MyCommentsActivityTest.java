package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sns.MomentDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.resources.strings.CoreProvider;

/**
 * The moment notices as the guest route opens them (start with no union, flag 1): the unread
 * like count shows on the like entry, opening the likes marks them read and shows their list, and
 * the title bar's menu clears the remaining marks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCommentsActivityTest {

    @Test
    public void unreadLikesShowAndOpeningThemMarksThemRead() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, "notices@mail.example");
        MomentDataManager moments = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        moments.setUnreadNewCount(3, null, "1", 1);
        moments.setUnreadNewCount(2, null, "2", 1);

        Intent intent = new Intent(app, MyCommentsActivity.class).putExtra("exist_unionid", (String) null)
                .putExtra("exist_flag", 1);
        MyCommentsActivity screen = Robolectric.buildActivity(MyCommentsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView likes = screen.findViewById(R.id.tv_like_count);
        assertEquals(View.VISIBLE, likes.getVisibility());
        assertEquals("3", likes.getText().toString());

        // the entry of the list header that holds the count (the fragment's layout has its own)
        View header = likes;
        while (header.findViewById(R.id.ll_like) == null) {
            header = (View) header.getParent();
        }
        header.findViewById(R.id.ll_like).performClick();
        assertEquals(0, moments.getUnreadNewCount(null, "1", 1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("exist_show_type", 0));
        // the likes open as the app starts them, with their list
        MyCommentsActivity likesScreen = Robolectric.buildActivity(MyCommentsActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, likesScreen.findViewById(R.id.lst_my_comments).getVisibility());

        // the title bar's menu clears the other marks too
        screen.findViewById(R.id.title_bar_right_btn).performClick();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu).getParent()).performClick();
        assertEquals(0, moments.getUnreadNewCount(null, "2", 1));
    }

    @Test
    public void clearingTheTimelinesNoticesMarksEachTypeRead() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@notices.example");
        MomentDataManager moments = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        moments.setUnreadNewCount(3, null, "1", 1);
        moments.setUnreadNewCount(2, null, "2", 1);

        CoreProvider.getInstance().getSnsModule().clearUnreadMomentNotice();
        assertEquals(0, moments.getUnreadNewCount(null, "1", 1));
        assertEquals(0, moments.getUnreadNewCount(null, "2", 1));
    }
}
