/*
 * Lists a user's answers with pull-to-refresh and load-more paging. The user name comes from the
 * USER_NAME extra set by start, or from saved state, and is passed to every presenter load.
 * Refresh resets nextSequence to -1 and calls loadAsks, while load-more passes the stored
 * nextSequence to loadMoreAsks. Both results return through onAsksLoaded, which uses the -1 value
 * to choose between replacing and appending, then stores the sequence the bean reports for the
 * next page.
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
import com.syvitia.android.fenbevo.ui.ask.contract.MyAskPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AnswersActivity extends BaseActivity implements MyAskPresenter.MyAskCallback {
    MyAskAdapter adapter;
    String mUserName;
    private View emptyView;
    private ListView listView;
    private PtrClassicFrameLayout ptrFrame;
    private PtrListManager pullRefreshHelper;
    /**
     * -1 marks a first page: while it holds this value, onAsksLoaded replaces the adapter data
     * instead of appending. The initial load in onCreate relies on this starting value.
     */
    long nextSequence = -1;

    public static void start(String userName, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnswersActivity.class);
        intent.putExtra("USER_NAME", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity reloads the same user's answers; onCreate checks
        // saved state before the intent.
        if(this.mUserName != null) {
            outState.putString("USER_NAME", this.mUserName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answers_info);
        if(savedInstanceState != null) {
            this.mUserName = savedInstanceState.getString("USER_NAME");
        } else {
            Intent intent = this.getIntent();
            // A missing or empty extra leaves mUserName null, and that null is passed unchanged to
            // the presenter loads.
            if(intent != null && !TextUtils.isEmpty(intent.getStringExtra("USER_NAME"))) {
                this.mUserName = intent.getStringExtra("USER_NAME");
            }
        }

        this.setTitle(R.string.faqcommunity_txt_answer2);
        this.setBackFinish();
        this.emptyView = this.findViewById(R.id.ll_empty_view);
        this.listView = (ListView) this.findViewById(R.id.lv_question_list);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                MyAskEntity entity = AnswersActivity.this.adapter.getItem(position);
                if(entity != null) {
                    // Rows without a comment bean do nothing on tap; otherwise the detail screen
                    // opens for that question and comment id.
                    if(entity.askCommentBean != null) {
                        AskDetailActivity.startToComment(AnswersActivity.this, entity.getLlId(), entity.askCommentBean.iCommentId);
                    }
                }
            }
        });
        this.adapter = new MyAskAdapter(this);
        this.ptrFrame = (PtrClassicFrameLayout) this.findViewById(R.id.load_more_list_view_ptr_frame);
        this.pullRefreshHelper = new PtrListManager(this.ptrFrame);
        this.pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Reset before loading so that the response is treated as a first page and
                // replaces the list rather than adding to it.
                AnswersActivity.this.nextSequence = -1L;
                ((MyAskPresenter) AnswersActivity.this.getPresenter()).loadAsks(AnswersActivity.this.mUserName);
            }
        }, new LoadMoreHandler() {
            @Override
            public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((MyAskPresenter) AnswersActivity.this.getPresenter()).loadMoreAsks(AnswersActivity.this.mUserName, AnswersActivity.this.nextSequence);
            }
        }, this.adapter);
        this.ptrFrame.setPullToRefresh(false);
        this.listView.setAdapter(this.adapter);
        ((MyAskPresenter) this.getPresenter()).loadAsks(this.mUserName);
    }

    @Override
    public final void onAsksLoaded(MyAskAndReplyBean bean) {
        this.ptrFrame.refreshComplete();
        // hasMore is true only when iContinue equals 1, so any other value stops further load-more
        // requests. The first argument says the page was not empty.
        this.ptrFrame.getLoadMoreContainer().loadMoreFinish(false, bean.getiContinue() == 1, null);
        // Example: after a refresh the value is -1, so the page replaces the list. If the bean
        // then reports sequence 42, the next load-more sends 42 and its page is appended.
        if(this.nextSequence == -1L) {
            this.adapter.replaceData(bean.getAskInfos());
        } else {
            this.adapter.appendAll(bean.getAskInfos());
        }

        // Stored only after the merge, so the replace-or-append check above still sees the value
        // that was in place when the request was made.
        this.nextSequence = bean.getiNewSequence();
        // The empty view is shown only when nothing is left
        // after the merge.
        if(this.adapter.getCount() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // The activity passes itself as the MyAskCallback, and every getPresenter cast in this
        // class relies on this concrete presenter type.
        return new com.syvitia.android.fenbevo.ui.ask.presenter.MyAskPresenter(this);
    }
}
