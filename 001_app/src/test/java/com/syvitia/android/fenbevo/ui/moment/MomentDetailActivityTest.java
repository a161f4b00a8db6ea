package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameScreensTest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.util.MomentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;


/**
 * A moment's detail as a shared moment in a chat opens it (launch with its id): the phone's copy
 * shows its text at once; the server, which holds no such moment (a moment only this phone kept),
 * answers -2, and the phone drops its copy (MomentDetailFetch) and the screen shows it gone. A
 * moment with a picture that the server holds, as a timeline row opens it: a comment typed in the
 * bar is listed, counted on the screen's moment and the stored one, and reaches the server. A
 * union moment's union label opens the union's timeline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentDetailActivityTest {

    @Test
    public void showsThePhonesCopyAndDropsItWhenTheServerHoldsNone() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@detail.example");
        String momentId = String.valueOf(System.nanoTime());
        MomentScreens.storeMoment(momentId, "0", "u-friend", "Friend", "Raid tonight at nine");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launch(chat, momentId);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        MomentDetailActivity screen = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        assertTrue(screen.headViewHolder.contentText.getText().toString().contains("Raid tonight at nine"));

        MomentDataManager moments = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        SnsScreens.idleUntil(() -> moments.getMoment(momentId, false) == null && screen.isDeleted);
        assertNull(moments.getMoment(momentId, false));
        // the screen hears it too: the moment is gone
        assertTrue(screen.isDeleted);
    }

    /**
     * A friend's post whose refer id came back empty is an original post: its link shows. A
     * translation shown on it stays shown when the screen binds the moment again.
     */
    @Test
    public void friendsOriginalPostShowsItsLinkAndKeepsItsTranslation() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@detaillink.example");
        String momentId = String.valueOf(System.nanoTime());
        Moment stored = MomentScreens.storeMoment(momentId, "0", "u-friend", "Friend", "Raid guide inside");
        stored.setIReferId("");
        stored.setHtmlUrl("https://guide.example/raid");
        stored.setHtmlTitle("Raid guide");
        CoreModuleHolder.getInstance().getSnsModule().momentDb.saveMoment(stored);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launch(chat, momentId);
        MomentDetailActivity screen = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, screen.headViewHolder.url_content_layout.getVisibility());

        screen.moment.setTranslation("Raid-Anleitung drin", true, false);
        screen.refreshMomentView();
        assertEquals(View.VISIBLE, screen.headViewHolder.translateLayout.getVisibility());
        assertEquals("Raid-Anleitung drin", screen.headViewHolder.translateContent.getText().toString());
    }

    @Test
    public void commentOnAServersMomentIsListedAndReachesTheServer() throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        MomentScreens.login(application, System.nanoTime() + "@detailcomment.example");
        ToastUtil.setContext(application);
        AccountInfo me = CoreModuleHolder.getInstance().getAccountInfo();
        SnsModule sns = CoreModuleHolder.getInstance().getSnsModule();
        // a moment with a picture as the posting screen hands it on (MomentPublisher.postMomentFromDb)
        String clientId = MomentUtils.newClientId();
        Moment post = MomentScreens.storeMoment(clientId, "0", me.getUserName(), me.getNickName(), "Who joins the raid?");
        post.setStatus(11);
        post.setMediaCount(1);
        sns.momentDb.saveMoment(post);
        sns.momentDb.saveMomentMedia(app.chat.room.MomentUtils.createMomentMedia(clientId, 0, picture(application), 1, 8, 8, 0));
        // then the author's page as the server lists it (the phone's copy keeps the client id)
        String momentId = postAndList(sns, post, me);
        // its picture went to the object store first
        assertTrue(sns.momentDb.getMomentMedias(momentId).get(0).getUrlBig().startsWith("http"));

        Activity timeline = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.start(timeline, 3, momentId, false, 0, false);
        MomentDetailActivity screen = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        EditText input = screen.commentFragment.getView().findViewById(R.id.chat_view_media_etit_message);
        input.setText("I bring the healer");
        screen.commentFragment.getView().findViewById(R.id.btn_send).performClick();
        SnsScreens.idleUntil(() -> screen.commentAdapter.getItemCount() > 0);
        assertEquals(1, screen.commentAdapter.getItemCount());
        assertEquals("I bring the healer", screen.commentAdapter.getItems().get(0).getContent());
        assertEquals(1, sns.momentDb.getMoment(momentId, true).getCommentCount().intValue());
        assertEquals(1, screen.moment.getCommentCount().intValue());

        // the server's copy, fetched anew in place of the phone's, holds the comment
        sns.momentDb.deleteMomentAll(momentId);
        SnsScreens.idleUntil(() -> commentCount(sns, momentId) == 1
                || MomentPresenter.getSnsManager().fetchMomentDetail(momentId) < 0);
        assertEquals(1, commentCount(sns, momentId));
    }

    /**
     * A union moment's detail, as a timeline row opens it: the union label under the moment
     * names the union, and tapping it opens the union's timeline, which lists the moment.
     */
    @Test
    public void unionLabelOpensTheUnionsTimelineWithTheMoment() {
        Application application = RuntimeEnvironment.getApplication();
        MomentScreens.login(application, System.nanoTime() + "@detailunion.example");
        long unionId = GroupsByGameScreensTest.createUnion("Raid Guild", "0");
        AccountInfo me = CoreModuleHolder.getInstance().getAccountInfo();
        SnsModule sns = CoreModuleHolder.getInstance().getSnsModule();
        // a moment in the union as the posting screen hands it on
        Moment post = MomentScreens.storeMoment(MomentUtils.newClientId(), String.valueOf(unionId), me.getUserName(), me.getNickName(), "Who joins the raid?");
        post.setStatus(11);
        sns.momentDb.saveMoment(post);
        String momentId = postAndList(sns, post, me);

        Activity timeline = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.start(timeline, 3, momentId, false, 0, false);
        MomentDetailActivity screen = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        TextView label = screen.headViewHolder.groupNameText;
        SnsScreens.idleUntil(() -> "Raid Guild".contentEquals(label.getText()));
        assertEquals("Raid Guild", label.getText().toString());
        assertEquals(View.VISIBLE, screen.headViewHolder.groupLayout.getVisibility());

        label.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), opened.getComponent().getClassName());
        TimeLineActivity union = Robolectric.buildActivity(TimeLineActivity.class, opened).setup().get();
        SnsScreens.idleUntil(() -> union.timelineFragment.adapter != null && union.timelineFragment.adapter.getCount() > 0);
        assertEquals(1, union.timelineFragment.adapter.getCount());
        Moment listed = (Moment) union.timelineFragment.adapter.getItem(0);
        assertEquals("Who joins the raid?", listed.getContent());
        assertEquals(String.valueOf(unionId), listed.getUnionId());
    }

    private static String picture(Application app) throws IOException {
        File file = new File(app.getCacheDir(), "raid.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int commentCount(SnsModule sns, String momentId) {
        Moment stored = sns.momentDb.getMoment(momentId, true);
        return stored == null ? -1 : stored.getCommentCount();
    }

    /** Posts the stored moment as MomentPublisher does, then loads the author's page; answers the moment's id there. */
    private static String postAndList(SnsModule sns, Moment post, AccountInfo me) {
        boolean[] posted = {false};
        MomentCallbackAdapter answer = new MomentCallbackAdapter() {
            @Override
            public void onMomentPublished(boolean success, int errCode, Moment moment) {
                posted[0] = success;
            }
        };
        sns.addListener(answer);
        sns.uploadMomentMedia(post);
        SnsScreens.idleUntil(() -> posted[0]);
        sns.removeListener(answer);
        MomentPresenter page = new MomentPresenter(null);
        SnsScreens.idleUntil(() -> !served(sns).isEmpty() || page.loadUserPage(me.getUserName(), "0", 0, 0L) < 0);
        return served(sns).get(0).getMomentId();
    }

    private static List<Moment> served(SnsModule sns) {
        return sns.momentDb.getMomentDao().queryBuilder()
                .where(MomentDao.Properties.Content.eq("Who joins the raid?"), MomentDao.Properties.Status.eq(5)).list();
    }
}
