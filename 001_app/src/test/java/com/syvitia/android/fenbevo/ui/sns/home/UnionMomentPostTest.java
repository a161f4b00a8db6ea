package com.syvitia.android.fenbevo.ui.sns.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvobex.appres.view.CommonPost3_2;
import com.syvitia.android.im.core.response.SnsUserPageResponse;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentSendActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.util.ChatIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import app.chatroom.union.UnionModule;
import app.resources.strings.CoreProvider;

/**
 * The moments loop through the stand-in server: a moment posted from the posting screen of a
 * union's moments is listed in that union's moments (read back from the server, the phone's copy
 * dropped), and tapping it opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionMomentPostTest {

    @Test
    public void postedMomentIsListedInTheUnionAndOpens() {
        SnsScreens.login(RuntimeEnvironment.getApplication(), System.nanoTime() + "@unionpost.example");
        long unionId = newUnion();

        // the union's moments, its more menu's post item, the union chosen, the posting screen
        TimeLineActivity feed = openUnion(String.valueOf(unionId));
        boolean[] posted = {false};
        MomentCallbackAdapter answer = new MomentCallbackAdapter() {
            @Override
            public void onMomentPublished(boolean success, int errCode, Moment moment) {
                posted[0] = success;
            }
        };
        MomentPresenter.getSnsModule().addListener(answer);
        post(feed, "Raid at nine");
        // the post goes out in the background; the server's answer is heard by the moments' listeners
        SnsScreens.idleUntil(() -> posted[0]);
        MomentPresenter.getSnsModule().removeListener(answer);
        // only the server's copy can list it now
        MomentPresenter.getSnsModule().momentDb.getMomentDao().deleteAll();

        TimeLineActivity again = openUnion(String.valueOf(unionId));
        SnsBaseFragment list = again.currentFragment;
        SnsScreens.idleUntil(() -> list.momentAdapter.getItemCount() > 0);
        assertEquals(1, list.momentAdapter.getItemCount());
        assertEquals("Raid at nine", list.momentAdapter.getItems().get(0).getContent());
        // the page after it holds nothing older, and the listed moment stays stored
        String momentId = list.momentAdapter.getItems().get(0).getMomentId();
        CoreProvider.getInstance().getSnsManager().handleUserPage(ChatIdUtil.buildChatRoomId(unionId), momentId, 0, "", 0, new SnsUserPageResponse());
        assertNotNull(CoreProvider.getInstance().getSnsManager().getMomentStore().getMomentById(momentId));

        // a tap on the row (the list's item click listener hands the row's moment on)
        list.onMomentClicked(list.momentAdapter.getItems().get(0), false);
        SnsDetailActivity detail = Robolectric.buildActivity(SnsDetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        SnsScreens.idleUntil(() -> detail.mMoment != null);
        assertEquals("Raid at nine", detail.mMoment.getContent());
    }

    /**
     * A moment posted with no network shows its posting row and is stored as failed (status 15);
     * once the list holds that copy, its row shows the failure with its resend button, and a tap on
     * that button with the network back posts it.
     */
    @Test
    public void postThatFailedOfflineShowsItsResendRowAndResends() {
        Application application = RuntimeEnvironment.getApplication();
        SnsScreens.login(application, System.nanoTime() + "@unionresend.example");
        TimeLineActivity feed = openUnion(String.valueOf(newUnion()));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        String clientId = post(feed, "Raid at nine");
        SnsScreens.idleUntil(() -> MomentPresenter.getSnsModule().momentDb.getMomentByClientId(clientId).getStatus() == 15);
        // the list holds the copy it was handed while sending: its row (below the union's two
        // header rows) says it is being posted
        SnsBaseFragment list = feed.currentFragment;
        layout(list.momentList);
        View sending = list.momentList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_post_sending_item);
        assertEquals(feed.getString(R.string.post_txt_uploading), ((CommonPost3_2) sending).getTv().getText().toString());

        // a detail's result naming the moment hands the list the stored copy
        feed.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("extrs_moment_id",
                MomentPresenter.getSnsModule().momentDb.getMomentByClientId(clientId).getMomentId()));
        layout(list.momentList);
        View failed = list.momentList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.post3_2_fail);
        assertTrue(failed.isShown());
        assertEquals(feed.getString(R.string.moments_post_failure1_btn), ((CommonPost3_2) failed).getTv().getText().toString());

        // the server's answer stores the moment as sent (status 5)
        network.setActiveNetworkInfo(online);
        ((CommonPost3_2) failed).getmViewProgress().performClick();
        SnsScreens.idleUntil(() -> MomentPresenter.getSnsModule().momentDb.getMomentByClientId(clientId).getStatus() == 5);
        assertEquals(5, MomentPresenter.getSnsModule().momentDb.getMomentByClientId(clientId).getStatus().intValue());
    }

    /** A union the account belongs to, as the app's union sync stores it; returns its id. */
    private static long newUnion() {
        long unionId = 7000 + System.nanoTime() % 1000;
        UnionModule unions = CoreProvider.getInstance().getUnionModule();
        UnionInfo union = new UnionInfo();
        union.setUnionId(unionId);
        union.setPcUnionUserName(ChatIdUtil.buildChatRoomId(unionId));
        union.setPcChatRoomName("Raid Guild");
        union.setIRoomType(0L);
        union.setIParentRoomId(0L);
        unions.getUnionDao().insertOrReplace(union);
        ContactType contact = new ContactType();
        contact.setUserName(union.getPcUnionUserName());
        contact.setBitVal(2L);
        unions.getContactDao().insertOrReplace(contact);
        unions.needReload = true;
        return unionId;
    }

    /**
     * Posts the text from the union's moments (its more menu's post item, the union chosen, the
     * posting screen) and hands the results back as the app does: the posting screen to the
     * chooser, the chooser to the feed. Returns the moment's client id.
     */
    private static String post(TimeLineActivity feed, String text) {
        feed.findViewById(R.id.iv_title_bar_right).performClick();
        RecyclerView items = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        layout(items);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toChooser = shadowOf(feed).getNextStartedActivity();
        MomentSendActivity chooser = Robolectric.buildActivity(MomentSendActivity.class, toChooser).setup().get();
        Intent toPost = shadowOf(chooser).getNextStartedActivity();
        MomentAddActivity post = Robolectric.buildActivity(MomentAddActivity.class, toPost).setup().get();
        ((EditText) post.findViewById(R.id.chat_view_media_etit_message)).append(text);
        post.findViewById(R.id.title_bar_right_txt_btn).performClick();
        SnsScreens.idleUntil(post::isFinishing);
        shadowOf(chooser).receiveResult(toPost, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        shadowOf(feed).receiveResult(toChooser, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        return shadowOf(post).getResultIntent().getStringExtra("extra_clientid_add");
    }

    private static TimeLineActivity openUnion(String unionId) {
        Activity router = Robolectric.buildActivity(Activity.class).setup().get();
        TimeLineActivity.start(router, 0, unionId);
        return Robolectric.buildActivity(TimeLineActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
