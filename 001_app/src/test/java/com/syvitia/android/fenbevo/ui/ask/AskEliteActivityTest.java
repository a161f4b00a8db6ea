package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The elite answers as the ask home page opens them: the kept elite answers show; a tap opens the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskEliteActivityTest {

    @Test
    public void keptEliteAnswerShowsAndOpens() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);

        AskContent question = new AskContent();
        question.pcTitle = "How to beat the dragon?";
        AskCommentInfo answer = new AskCommentInfo();
        answer.iCommentId = 88L;
        answer.pcNickName = "Sage";
        answer.tContent.pcContent = "Fire resistance potions";
        AskEliteEntity elite = new AskEliteEntity();
        elite.setLlId("512");
        elite.setTContent(new Gson().toJson(question));
        elite.setTComment(new Gson().toJson(answer));
        elite.setPtTopicList("31");
        CoreModuleHolder.getInstance().getSystemModule().askDbModule.getDaoSession().getAskEliteDao().deleteAll();
        CoreModuleHolder.getInstance().getSystemModule().askDbModule.getDaoSession().getAskEliteDao().insert(elite);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AskEliteActivity.start(home);
        AskEliteActivity screen = Robolectric.buildActivity(AskEliteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.lv_elite_list);
        assertEquals(1, screen.adapter.getCount());
        View row = screen.adapter.getView(0, null, list);
        assertEquals("How to beat the dragon?", ((TextView) row.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("Fire resistance potions", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("512", detail.getStringExtra("ask_id"));
        assertEquals(88L, detail.getLongExtra("ask_comment_id", 0));
    }
}
