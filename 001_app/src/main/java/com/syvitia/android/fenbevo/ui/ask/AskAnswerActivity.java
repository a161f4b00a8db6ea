/*
 * Shows a paged list of questions to answer, with pull-to-refresh, load-more and a no-data footer.
 * Pull-to-refresh and load-more both call the presenter's setLoadMoreEnabled, with false and true
 * respectively. Results come back through onAskInfosLoaded, which merges by llId when isRefresh is
 * true, and otherwise replaces the list or shows the footer. An AskEvent on EventBus only sets a
 * flag, and onResume turns that flag into a new autoRefresh. The subscription lasts from onCreate
 * to onDestroy.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.AskHomePageAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.AskInfoView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskLinePresenter;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.eventbus.model.AskEvent;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskAnswerActivity extends BaseActivity implements AskInfoView.AskInfoCallback {
    AskHomePageAdapter adapter;
    private View footerView;
    /**
     * Set by an AskEvent and consumed in onResume, so a refresh requested while another screen is
     * on top runs once this screen is visible again.
     */
    private boolean needsRefresh;
    private ListView listView;
    private PtrClassicFrameLayout ptrFrame;
    private PtrListManager pullRefreshHelper;

    public AskAnswerActivity() {
        this.needsRefresh = false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AskAnswerActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ask_home_page);
        this.setTitle(R.string.faqcommunity_btn_answerquestion);
        this.setBackFinish();
        this.listView = (ListView) this.findViewById(R.id.lv_qa_list);
        // The no-data footer is attached at first. onAskInfosLoaded removes it and re-adds it only
        // when a non-refresh load succeeds with no items.
        this.footerView = View.inflate(this, R.layout.layout_ask_home_page_no_data, null);
        this.listView.addFooterView(this.footerView);
        this.adapter = new AskHomePageAdapter(this);
        this.adapter.setItemClickListener(new AskHomePageAdapter.OnItemClickListener() {
            @Override
            public final void onClick(View view, int position) {
                AskInfo info = AskAnswerActivity.this.adapter.getItem(position);
                if(info != null) {
                    // The answer button opens the question composer for this llId, and any other
                    // clicked view opens the detail screen. Each path logs its own analytics event
                    // first.
                    switch(view.getId()) {
                        case R.id.tv_answer_button: {
                            IggAgent.getInstance().onEvent("04020610");
                            AskQuestionActivity.launchFromContext(AskAnswerActivity.this, 2, info.llId, 0);
                            return;
                        }
                        default: {
                            IggAgent.getInstance().onEvent("04020603");
                            AskDetailActivity.start(AskAnswerActivity.this, info.llId);
                            return;
                        }
                    }
                }
            }
        });
        this.ptrFrame = (PtrClassicFrameLayout) this.findViewById(R.id.load_more_list_view_ptr_frame);
        this.pullRefreshHelper = new PtrListManager(this.ptrFrame);
        this.pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((AskInfoView) AskAnswerActivity.this.getPresenter()).setLoadMoreEnabled(false);
            }
        }, new LoadMoreHandler() {
            @Override
            public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((AskInfoView) AskAnswerActivity.this.getPresenter()).setLoadMoreEnabled(true);
            }
        }, this.adapter);
        // Load-more is enabled from the start, so scrolling to the end can request more pages
        // before any refresh has completed.
        this.pullRefreshHelper.setLoadMoreEnabled(true);
        this.listView.setAdapter(this.adapter);
        // autoRefresh fires onRefreshBegin above, which triggers the first load without the user
        // pulling.
        this.ptrFrame.autoRefresh();
        // Registered after the views exist, because the event handler only sets a flag that
        // onResume reads.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(this.needsRefresh) {
            // Cleared before refreshing, so several AskEvents received while the screen was away
            // produce a single reload.
            this.needsRefresh = false;
            this.ptrFrame.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event arrives while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AskEvent event) {
        this.needsRefresh = true;
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new AskLinePresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat while the key is
        // held.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }

        return false;
    }

    @Override
    public final void onAskInfosLoaded(int errorCode, List<AskInfo> data, boolean isRefresh, boolean canMoreData) {
        // The waiting dialog is dismissed on every result, successful or failed.
        this.showWaitingDialog(false);
        if(this.pullRefreshHelper != null) {
            // canMoreData decides whether load-more remains available after this page.
            this.pullRefreshHelper.finishLoadMore(canMoreData);
        }

        if(isRefresh) {
            // Refresh results are merged into the current list rather than replacing it. Rows not
            // present in the response stay in place.
            if(data != null && data.size() != 0) {
                ArrayList <AskInfo> infos = this.adapter.getItems();
                Iterator iterator = data.iterator();
                while(iterator.hasNext()) {
                    AskInfo info = (AskInfo) iterator.next();
                    // replace the item with the same id, searching from the end; append if none matches
                    boolean findItem = false;
                    // Example: with the current list [A, B, C] and an incoming B', the loop checks
                    // C and then B, replaces B with B', and stops. An incoming D matches nothing
                    // and is appended, giving [A, B', C, D].
                    int index = infos.size() - 1;
                    while(true) {
                        if(index < 0) {
                            break;
                        }

                        AskInfo existing = infos.get(index);
                        // Existing rows with a null llId never match, so an incoming item is
                        // compared only with rows that have an id.
                        if(existing.llId == null || !existing.llId.equals(info.llId)) {
                            --index;
                            continue;
                        }

                        infos.set(index, info);
                        findItem = true;
                        break;
                    }

                    if(!findItem) {
                        infos.add(info);
                    }
                }

                // One notification after the whole merge, because the items were changed in place
                // through getItems.
                this.adapter.notifyDataSetChanged();
            }
        } else if(errorCode == 0) {
            // Removed first so that the empty branch can re-add it without the footer appearing
            // twice.
            this.listView.removeFooterView(this.footerView);
            if(data != null && data.size() != 0) {
                this.adapter.replaceData(data);
            } else {
                // Reports an empty result with nothing more to load, then shows the footer over a
                // cleared list.
                this.ptrFrame.getLoadMoreContainer().loadMoreFinish(true, false, null);
                this.listView.addFooterView(this.footerView);
                this.adapter.clearItems();
                this.showWaitingDialog(false);
            }
        }

        // Checked after both branches, so a refresh with a non-zero code still merges any data it
        // carried before the failure is reported.
        if(errorCode != 0 && this.pullRefreshHelper != null) {
            this.pullRefreshHelper.onLoadFailed(errorCode);
        }
    }
}
