/*
 * Shows a user's questions in a pull-to-refresh list that loads page by page. The user name comes
 * from the saved state if there is any, and otherwise from the "USER_NAME" extra; it is passed to
 * each presenter call. nextSequence connects requests and results. -1 means the next response
 * replaces the list; any other value is sent to loadNextPage, and the response is appended. Every
 * response sets nextSequence to the server's new sequence and sets the load-more state from
 * iContinue.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.MyAskAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.QuestionsPresenter;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskReplyPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public class QuestionsActivity extends BaseActivity implements QuestionsPresenter.QuestionsCallback {

    private View emptyView;
    private ListView questionListView;
    private PtrListManager loadMoreHelper;
    private PtrClassicFrameLayout ptrFrame;
    MyAskAdapter questionAdapter;
    String userName;
    /**
     * -1 marks that the next response starts the list over. It is set at creation and by each
     * refresh.
     */
    long nextSequence = -1;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new AskReplyPresenter(this);
    }

    public static void start(String userName, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, QuestionsActivity.class);
        intent.putExtra("USER_NAME", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userName != null) {
            outState.putString("USER_NAME", userName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions_info);
        setTitle(R.string.faqcommunity_txt_ask2);
        setBackFinish();

        emptyView = findViewById(R.id.ll_empty_view);
        questionListView = (ListView) findViewById(R.id.lv_question_list);
        questionAdapter = new MyAskAdapter(this);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreHelper = new PtrListManager(ptrFrame);
        loadMoreHelper.setupWithData(new PtrDefaultHandler() {

            @Override
            public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Reset before the request so onQuestionsLoaded replaces the rows rather than
                // appending.
                nextSequence = -1L;
                ((QuestionsPresenter) getPresenter()).refreshQuestions(userName);// 刷新加载第一页
            }
        }, new LoadMoreHandler() {

            @Override
            public final void onLoadMore(LoadMoreContainer homeItemLoadMoreContainer) {
                ((QuestionsPresenter) getPresenter()).loadNextPage(userName, nextSequence);//加载下一页
            }
        }, questionAdapter);
        // With the cube-views ptr frame set this way, refresh starts when the pull is released,
        // not as soon as it passes the threshold.
        ptrFrame.setPullToRefresh(false);
        questionListView.setAdapter(questionAdapter);
        questionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MyAskEntity item = questionAdapter.getItem(position);
                if (item != null) {
                    AskDetailActivity.start(QuestionsActivity.this, item.getLlId());
                }
            }

        });

        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("USER_NAME");
        } else {
            Intent intent = getIntent();
            // An empty or absent extra leaves userName null, and loadFirstPage is then called with
            // null.
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("USER_NAME"))) {
                userName = intent.getStringExtra("USER_NAME");
            }
        }
        ((QuestionsPresenter) getPresenter()).loadFirstPage(userName);// 加载第一页
    }

    @Override
    public final void onQuestionsLoaded(MyAskAndReplyBean response) {
        ptrFrame.refreshComplete();
        // More pages are offered only when iContinue equals 1. The empty flag is always passed as
        // false, and the empty view below handles the empty case.
        ptrFrame.getLoadMoreContainer().loadMoreFinish(false, response.getiContinue() == 1, null);
        if (nextSequence == -1) {
            questionAdapter.replaceData(response.getAskInfos());
        } else {
            questionAdapter.appendAll(response.getAskInfos());
        }
        // Example: the first page returns iNewSequence 40, so nextSequence becomes 40. The next
        // load-more sends 40 and its rows are appended.
        nextSequence = response.getiNewSequence();
        if (questionAdapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
