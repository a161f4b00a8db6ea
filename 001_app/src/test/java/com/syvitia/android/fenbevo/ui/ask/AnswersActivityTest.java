package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.syvitia.im.core.dao.model.MyAskEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's answers page as the ask info page opens it: the stored answers show, a tap opens the answer's comment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswersActivityTest {

    @Test
    public void storedAnswerShowsAndOpensItsComment() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);

        AskContent question = new AskContent();
        question.pcTitle = "Which class for the raid?";
        AskCommentInfo answer = new AskCommentInfo();
        answer.iCommentId = 77L;
        answer.tContent.pcContent = "The healer";
        MyAskEntity entity = new MyAskEntity();
        entity.setLlId("9001");
        entity.setUserName("answerer");
        entity.setIType(3);
        entity.setTContent(new Gson().toJson(question));
        entity.setPtCommentJson(new Gson().toJson(answer));
        entity.setPtTopicList("1000000000");
        CoreModuleHolder.getInstance().getAskManager().getMyAskDao().deleteAll();
        CoreModuleHolder.getInstance().getAskManager().getMyAskDao().insert(entity);

        AnswersActivity screen = Robolectric.buildActivity(AnswersActivity.class,
                new Intent(app, AnswersActivity.class).putExtra("USER_NAME", "answerer")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.lv_question_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_view).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("The healer", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("Which class for the raid?", ((TextView) row.findViewById(R.id.tv_question)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
