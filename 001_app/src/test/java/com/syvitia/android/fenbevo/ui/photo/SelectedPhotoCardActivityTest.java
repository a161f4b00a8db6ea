/*
 * Opens a topic editor for an existing topic with an http cover, then opens the cover card twice
 * from the topic's cover image to check each way out. Back leaves with RESULT_CANCELED. Delete
 * leaves with RESULT_OK and an empty shared picker, and feeding that result back to the topic must
 * swap its cover view for the add button. Each card goes through pause, stop and destroy before
 * the next step. openCover also checks the request code the topic used, which is how the result
 * finds its way back.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.game.TopicAddActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import uk.co.senab.photoview.PhotoView;

/**
 * The cover card as an edited topic opens it (a tap on its http cover): it shows the cover as the
 * only page; back leaves the cover, delete empties the picker and the topic drops its cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectedPhotoCardActivityTest {

    @Test
    public void showsTheCoverAndDeleteClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The address is built from System.nanoTime, so each run uses a distinct account name.
        AccountScreens.startWithNewAccount(app, System.nanoTime() + "@card.example");
        ToastUtil.setContext(app);
        // as the tag list opens its topic for editing
        TopicAddActivity topic = Robolectric.buildActivity(TopicAddActivity.class, AccountScreens.startedBy(a ->
                TopicAddActivity.startWithTopic(a, 31L, "Castle Clash", "7", "Siege tactics", "Walls", "http://img.example/cover.jpg")))
                .setup().get();

        ActivityController<SelectedPhotoCardActivity> opened = openCover(topic);
        SelectedPhotoCardActivity card = opened.get();
        // A single cover shows as page one of one.
        assertEquals("1/1", ((TextView) card.findViewById(R.id.title_bar_title)).getText().toString());
        ViewPager pager = card.findViewById(R.id.moment_photo_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // Page 0 is already a child of the pager after setup, and its image view is a PhotoView.
        assertTrue(pager.getChildAt(0).findViewById(R.id.iv_photo) instanceof PhotoView);
        card.findViewById(R.id.rl_title_bar_back).performClick();
        assertTrue(card.isFinishing());
        // Back sets no result, so the code stays RESULT_CANCELED, the default for an activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
        // closed as the device closes a finished screen: a window left behind is laid out again in later tests
        opened.pause().stop().destroy();

        // Back left the cover in place, so the topic's cover view can still be tapped to open the
        // card again.
        opened = openCover(topic);
        card = opened.get();
        card.findViewById(R.id.iv_title_bar_right).performClick();
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // Delete empties the shared picker before finishing.
        assertEquals(0, MediaPicker.getInstance().getCount());
        opened.pause().stop().destroy();
        // Robolectric matches the card's intent to the topic's pending request and calls its
        // result handling. The data intent is empty, so the topic's reaction cannot rest on extras
        // in it.
        shadowOf(topic).receiveResult(card.getIntent(), Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, topic.findViewById(R.id.iv_add_photo).getVisibility());
        assertEquals(View.GONE, topic.findViewById(R.id.iv_show_photo).getVisibility());
    }

    /**
     * Taps the topic's cover and takes the recorded for-result start. It checks the request code
     * is 2, then builds the card from that exact intent. It returns the controller so the caller
     * can take the card through pause, stop and destroy.
     */
    private static ActivityController<SelectedPhotoCardActivity> openCover(TopicAddActivity topic) {
        topic.findViewById(R.id.iv_show_photo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(topic).getNextStartedActivityForResult();
        // Request code 2 is what receiveResult later uses to route the card's result back to the
        // topic.
        assertEquals(2, started.requestCode);
        return Robolectric.buildActivity(SelectedPhotoCardActivity.class, started.intent).setup();
    }
}
