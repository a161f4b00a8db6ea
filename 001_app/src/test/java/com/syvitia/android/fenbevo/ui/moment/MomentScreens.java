package com.syvitia.android.fenbevo.ui.moment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.news.NewsShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.Moment;

import org.robolectric.Robolectric;

/** Test helper: starts the core as the app does and registers (so logs in) one account. */
public final class MomentScreens {

    private MomentScreens() {
    }

    /** The account a test before may have left logged in is signed out first. */
    public static void login(Application application, String account) {
        AccountScreens.startWithNewAccount(application, account);
    }

    /** A text moment as the sns sync stores it (MomentDataManager.buildMoment's values), kept in the account's moment table. */
    public static Moment storeMoment(String momentId, String unionId, String userName, String nickName, String content) {
        Moment moment = new Moment(momentId);
        moment.setClientId(momentId);
        moment.setUnionId(unionId);
        moment.setUserName(userName);
        moment.setNickName(nickName);
        moment.setContent(content);
        moment.setType(1);
        moment.setStatus(5);
        moment.setTimestamp(System.currentTimeMillis() / 1000);
        moment.setMediaCount(0);
        moment.setCommentCount(0);
        moment.setLikeCount(0);
        moment.setLikeFlag(0);
        moment.setPrivacy(0);
        moment.setReadCount(0);
        moment.setSex(0);
        moment.setAge(0);
        moment.setLastCommentTime(0L);
        moment.setIAwardFlag(0);
        moment.setIAwardCount(0);
        moment.setIIdentityFlag(0L);
        moment.setIViewPrice(0);
        moment.setICanViewFlag(0);
        moment.setIReferId("0");
        moment.setITagCount(0);
        moment.setIExtFlag(0L);
        moment.setIMomentType(0);
        CoreModuleHolder.getInstance().getSnsModule().momentDb.saveMoment(moment);
        return moment;
    }

    /** The posting screen a news item's share screen opens for the account's own moments. */
    public static Intent shareNewsToMyMoments(String title) {
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        NewsShareActivity.launch(news, "n-1", "https://news.example/n-1", 3, title, "https://news.example/n-1.png", 8805);
        Activity share = Robolectric.buildActivity(NewsShareActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.lay_share_usergamemoment).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    /**
     * Types the text into the posting screen the intent opens and sends it; returns what the screen
     * hands back once it closes (a share closes on the server's answer; a plain post closes at once,
     * handing its caller the moment's client id under extra_clientid_add to send).
     */
    public static Intent write(Intent toPostingScreen, String text) {
        MomentAddActivity screen = Robolectric.buildActivity(MomentAddActivity.class, toPostingScreen).setup().get();
        ((EditText) screen.findViewById(R.id.chat_view_media_etit_message)).append(text);
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        AccountScreens.idleUntil(screen::isFinishing);
        AccountScreens.idleUntilQuiet();
        return shadowOf(screen).getResultIntent();
    }

    /** Waits for the server's answer to the plain post the posting screen handed back (its copy stored, status 5). */
    public static void awaitSent(Intent posted) {
        String clientId = posted.getStringExtra("extra_clientid_add");
        AccountScreens.idleUntil(() -> {
            Moment sent = CoreModuleHolder.getInstance().getSnsModule().momentDb.getMomentByClientId(clientId);
            return sent != null && sent.getStatus() == 5;
        });
        AccountScreens.idleUntilQuiet();
    }
}
