package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.NoticeTemp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The union notice editor as the union profile opens it: the stored notice templates are listed,
 * picking one fills the notice, and a template added from the editor joins the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionNoticeEditActivityTest {

    @Test
    public void aTemplateFillsTheNoticeAndANewOneIsListed() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        GroupScreens.union(909L, "Guild", owner, "Owner", 2L);
        CoreModuleHolder.getInstance().getUnionModule().addNoticeTemp("War at nine", false);

        UnionNoticeEditActivity screen = GroupScreens.open(UnionNoticeEditActivity.class,
                profile -> UnionNoticeEditActivity.start(profile, 909L, 5));
        // the union's own template first, then the defaults the presenter seeds
        int listed = screen.adapter.getItems2().size();
        screen.itemListener.onItemClick(null, (NoticeTemp) screen.adapter.getItems2().get(0));
        assertEquals("War at nine", screen.contentEditText.getText().toString());

        screen.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NoticeTempAddActivity.class.getName(), add.intent.getComponent().getClassName());
        CoreModuleHolder.getInstance().getUnionModule().addNoticeTemp("Rest day", false);
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertEquals(listed + 1, screen.adapter.getItems2().size());
        assertEquals("Rest day", ((NoticeTemp) screen.adapter.getItems2().get(0)).getContent());
    }
}
