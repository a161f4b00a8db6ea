/*
 * Drives the topic editor against the core and a registered account in three cases: creating a
 * topic and then repeating its name, editing a topic whose cover is a web address, and keeping a
 * picked cover across recreation. Each test starts the core, gives both toast helpers the
 * application context, and builds the editor from the intent that a plain host activity records.
 * The helper open() fills in one fixed title and description, so the two editors in the first test
 * ask for the same name. Server answers arrive asynchronously, so every check that depends on one
 * first waits in AccountScreens.idleUntil.
 */
package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.sns.add.listener.SnsAddNavigator;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A new topic as the game's topic tab opens the editor: the topic is stored by the stand-in server
 * and its tag list opens, whose post button opens the editor for that topic; a second topic under
 * the same name is refused as a repetition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicAddActivityTest {

    @Test
    public void newTopicOpensItsListAndItsNameIsThenTaken() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(context);
        // Two separate ToastUtil classes each get the context; the refusal is later read back
        // through ShadowToast.
        ToastUtil.setContext(context);
        app.parse.util.ToastUtil.setContext(context);
        // Each test that talks to the server registers its own account address.
        AccountScreens.registerInApp("topics@mail.test", "Topics");

        TopicAddActivity first = open();
        // The right text button in the title bar submits the topic.
        first.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // Creation is asynchronous: the looper runs until the editor finishes, and that finishing
        // is the sign that the topic was accepted.
        AccountScreens.idleUntil(first::isFinishing);
        assertTrue(first.isFinishing());
        Intent list = shadowOf(first).getNextStartedActivity();
        assertEquals(SnsTagListActivity.class.getName(), list.getComponent().getClassName());
        // The tag id extra must be non-empty; it is the new topic's id and is compared with the
        // post editor's parameters below.
        assertFalse(list.getStringExtra("extra_gametag_id").isEmpty());
        // the topic's list: its post button, shown with a size, opens the editor for that topic
        SnsTagListActivity tagList = Robolectric.buildActivity(SnsTagListActivity.class, list).setup().get();
        View post = tagList.findViewById(R.id.iv_add_more);
        AccountScreens.tapShown(post);
        SNSAddParams params = shadowOf(tagList).getNextStartedActivity().getParcelableExtra(SnsAddNavigator.EXTRA_SNS_ADD_PARAMS);
        // The post editor's tag id must equal the created topic's id, which ties the post button
        // to that topic.
        assertEquals(list.getStringExtra("extra_gametag_id"), params.mTagId);

        // open() sets the title "Siege tactics" again, so this second request repeats the first
        // topic's name.
        TopicAddActivity second = open();
        second.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // an earlier test's requests may still toast their answers; the name's refusal is among the toasts
        AccountScreens.idleUntil(() -> ShadowToast.showedToast(context.getString(R.string.topic_err_repeti)));
        assertTrue(ShadowToast.showedToast(context.getString(R.string.topic_err_repeti)));
        // The refused editor stays open.
        assertFalse(second.isFinishing());
    }

    @Test
    public void editedTopicWithAnHttpsCoverIsSent() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(context);
        ToastUtil.setContext(context);
        app.parse.util.ToastUtil.setContext(context);
        AccountScreens.registerInApp("covers@mail.test", "Covers");

        TopicAddActivity first = open();
        ((EditText) first.findViewById(R.id.et_sns_title)).setText("Night raids");
        first.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // The label names what is awaited, for when the wait runs out.
        AccountScreens.idleUntil("the new topic", first::isFinishing);
        // The id of the created topic, read from the list intent as in the first test; the edit
        // below targets it.
        String topicId = shadowOf(first).getNextStartedActivity().getStringExtra("extra_gametag_id");

        // the topic's cover is already on the web, so the edit is sent as it is
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the game id, the game name, the topic id, the title, the description
        // and the cover address.
        TopicAddActivity.startWithTopic(tab, 31L, "Castle Clash", topicId, "Night raids",
                "Share how you raid at night", "https://img.test/raids.jpg");
        TopicAddActivity edit = Robolectric.buildActivity(TopicAddActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // No further assertion: the test passes once the edit screen finishes.
        AccountScreens.idleUntil("the edited topic", edit::isFinishing);
    }

    @Test
    public void aNewTopicKeepsItsPickedCoverWhenTheScreenIsRecreated() {
        Application context = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(context);
        ToastUtil.setContext(context);
        app.parse.util.ToastUtil.setContext(context);

        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // No account is registered here, and nothing in this test is sent to the server.
        TopicAddActivity.startWithGame(tab, 31L, "Castle Clash");
        ActivityController<TopicAddActivity> controller = Robolectric.buildActivity(TopicAddActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup();
        // the cropped cover comes back from the crop screen, then the screen is rotated
        controller.get().onActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("key_return_bmp_path", "/sdcard/covers/siege.jpg"));
        // recreate destroys the activity and builds a new one from its saved state, so get() below
        // returns the new instance.
        controller.recreate();
        TopicAddActivity screen = controller.get();
        // The path must survive recreation, and the photo view must be shown again on the new
        // instance.
        assertEquals("/sdcard/covers/siege.jpg", screen.imgPath);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_show_photo).getVisibility());
    }

    /**
     * Builds an editor for game 31, "Castle Clash", from a fresh host, and fills in the fixed
     * title and description; calling it twice gives two editors with the same name.
     */
    private static TopicAddActivity open() {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        TopicAddActivity.startWithGame(tab, 31L, "Castle Clash");
        TopicAddActivity screen = Robolectric.buildActivity(TopicAddActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.et_sns_title)).setText("Siege tactics");
        ((EditText) screen.findViewById(R.id.chat_view_media_etit_message)).setText("Share how you take castles");
        return screen;
    }
}
