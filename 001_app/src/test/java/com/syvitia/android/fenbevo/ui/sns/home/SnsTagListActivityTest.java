package com.syvitia.android.fenbevo.ui.sns.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.sns.add.listener.SnsAddNavigator;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.game.TopicAddActivity;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A topic's list as adding the topic opens it: its post button opens the editor for that topic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnsTagListActivityTest {

    @Test
    public void theListsPostButtonOpensTheEditorForTheTopic() {
        Application context = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(context);
        com.syvitia.app.framework.util.ToastUtil.setContext(context);
        app.parse.util.ToastUtil.setContext(context);
        AccountScreens.registerInApp(System.nanoTime() + "@mail.test", "Poster");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        TopicAddActivity.startWithGame(tab, 31L, "Castle Clash");
        TopicAddActivity add = Robolectric.buildActivity(TopicAddActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_sns_title)).setText("Gate " + System.nanoTime());
        ((EditText) add.findViewById(R.id.chat_view_media_etit_message)).setText("How to hold the gate");
        add.findViewById(R.id.title_bar_right_txt_btn).performClick();
        AccountScreens.idleUntil(add::isFinishing);
        Intent listIntent = shadowOf(add).getNextStartedActivity();

        SnsTagListActivity list = Robolectric.buildActivity(SnsTagListActivity.class, listIntent).setup().get();
        View post = list.findViewById(R.id.iv_add_more);
        assertTrue(post.isShown() && post.getWidth() > 0 && post.getHeight() > 0);
        post.performClick();

        Intent editor = shadowOf(list).getNextStartedActivity();
        SNSAddParams params = editor.getParcelableExtra(SnsAddNavigator.EXTRA_SNS_ADD_PARAMS);
        assertEquals(listIntent.getStringExtra("extra_gametag_id"), params.mTagId);
    }
}
