/*
 * Hosts the user's collection as two tabbed pages, posts and private chats, each a fragment in a
 * view pager. A username comes from the launching intent or from saved state under the same key.
 * An empty username means plain browsing with an edit button, and a non-empty one means picking an
 * item to send to that user. Edit-mode queries, title-bar clicks and back presses are routed to
 * whichever fragment is on the current page. Returned activity results are fanned out to one or
 * both fragments by request code.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.CommonL7;
import com.pelvobex.appres.view.model.CommonL7ViewData;

import shared.app.main.ui.page.collection.CollectionPageListener;
import shared.app.main.ui.page.collection.event.CollectionRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CollectionNewActivity extends BaseSkinActivity implements View.OnClickListener {
    public IndexViewPager viewPager;
    public CommonL7 tabContainer;
    public List<CommonL7ViewData> tabData;
    public CommonL7.TabAdapter adapter;
    public CollectionSnsFragment snsFragment;
    public CollectionMessageFragment messageFragment;

    // 是否有更新
    public boolean needRefresh;
    /**
     * Empty or null selects browsing mode, and non-empty selects send mode; the title bar, the
     * back behaviour and the search launch all branch on this.
     */
    public String username;

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectionNewActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activityActivity, String toUsername, int requestCode) {
        Intent intent = new Intent(activityActivity, CollectionNewActivity.class);
        intent.putExtra("send_username", toUsername);
        activityActivity.startActivityForResult(intent, requestCode);
    }

    public static void refreshEditButton(CollectionNewActivity activity, int position) {
        activity.refreshEditButtonAt(position);
    }

    /**
     * Page index 0 maps to the posts fragment and 1 to the chats fragment, matching the order the
     * tabs are added in setupViewPager; any other page, or a missing fragment, reports false.
     */
    public final boolean isEditMode() {
        if (viewPager.getCurrentItem() == 0 && snsFragment != null) {
            return snsFragment.isBottomVisible();
        }

        if (viewPager.getCurrentItem() == 1 && messageFragment != null) {
            return messageFragment.isBottomVisible();
        }

        return false;
    }

    /**
     * Only the fragment on the current page is changed, so switching tabs leaves the other page's
     * edit state as it was.
     */
    public final void setEditMode(boolean editMode) {
        if (viewPager.getCurrentItem() == 0 && snsFragment != null) {
            snsFragment.setEditing(editMode);
            return;
        }

        if (viewPager.getCurrentItem() == 1 && messageFragment != null) {
            messageFragment.setEditMode(editMode);
        }
    }

    public final void exitEditMode() {
        if (viewPager.getCurrentItem() == 0 && snsFragment != null) {
            snsFragment.exitEditMode();
            return;
        }

        if (viewPager.getCurrentItem() == 1 && messageFragment != null) {
            messageFragment.exitEditMode();
        }
    }

    /**
     * Saved state wins over the intent so that a recreated activity keeps the username written by
     * onSaveInstanceState, under the same key.
     */
    public final void loadUsername(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            username = savedInstanceState.getString("send_username");
        } else {
            username = getIntent().getStringExtra("send_username");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loadUsername must run before initTitleBar2 and setupViewPager, because both the title
        // and the fragment arguments read username; initTitleBar2 must also run first because it
        // looks up the pager and tab views that setupViewPager uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_new);

        loadUsername(savedInstanceState);
        initTitleBar2();
        setupViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!EventBus.getDefault().xd(this)) {
            EventBus.getDefault().zd(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionRefreshEvent event) {
        if (event != null && event.isRefresh) {
            needRefresh = true;
        }
    }

    public final void initTitleBar2() {
        TitleBarView mBar = getTitleBar();
        // In browsing mode the right text button starts with the edit label; in send mode the
        // title text view is hidden instead.
        if (TextUtils.isEmpty(username)) {
            mBar.onTitleBarDestroy();
            mBar.findTitleBarTextView(R.string.common_edit);
            setTitle(R.string.my_collection_title_collect);
        } else {
            setTitle(R.string.my_collection_title_send);
            mBar.getTitleTextView().setVisibility(View.GONE);
        }
        mBar.setTitleLeftPadding(R.drawable.svg_titlebar_search, R.color.c7);

        setTitleRightTextBtnClickListener(this);
        setTitleRightImageBtnClickListener(this);
        setBackClickListener(this);

        viewPager = (IndexViewPager) findViewById(R.id.timeline_pager);
        tabContainer = (CommonL7) findViewById(R.id.common_l7);
        tabContainer.setSmoothScroll(true);
        tabContainer.topLayout.setVisibility(View.GONE);
    }

    public final CollectionSnsFragment createSnsFragment() {
        // 收藏页面
        Bundle bundle = new Bundle();
        CollectionSnsFragment friendsFragment = new CollectionSnsFragment();
        bundle.putString("extra_name", username);
        friendsFragment.setArguments(bundle);
        return friendsFragment;
    }

    public final CollectionMessageFragment createMessageFragment() {
        // 收藏页面
        Bundle bundle = new Bundle();
        CollectionMessageFragment messageFragment = new CollectionMessageFragment();
        bundle.putString("extra_name", username);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    public final void setupViewPager() {
        tabData = new ArrayList<>();

        // 收藏页面(圈聊)
        CommonL7ViewData l7ViewData2 = new CommonL7ViewData();
        tabData.add(l7ViewData2);
        l7ViewData2.page = 0;
        l7ViewData2.strTitle = getString(R.string.profile_txt_posts);
        snsFragment = createSnsFragment();
        l7ViewData2.fragment = snsFragment;

        // 收藏页面(私聊)
        CommonL7ViewData l7ViewData1 = new CommonL7ViewData();
        tabData.add(l7ViewData1);
        l7ViewData1.page = 1;
        l7ViewData1.strTitle = getString(R.string.tab_recent_chat);
        messageFragment = createMessageFragment();
        l7ViewData1.fragment = messageFragment;

        // viewPage
        viewPager.setOffscreenPageLimit(tabData.size() - 1);
        // The first call creates the adapter and binds the tab strip to the pager; later calls
        // only notify the existing adapter of changed tab data.
        if (adapter == null) {
            adapter = tabContainer.createAdapter(Qt(), tabData);
            viewPager.setAdapter(adapter);
            tabContainer.tab.setViewPager(viewPager);
        } else {
            adapter.notifyDataSetChanged();
        }
        // A new page listener is added on every call.
        viewPager.b(new CollectionPageListener(this));
    }

    /**
     * The position is only checked against the tab count: with two tabs, 0 and 1 proceed and 2 is
     * ignored. The label itself follows the edit state of the current page, not the page at that
     * position.
     */
    public final void refreshEditButtonAt(int position) {
        if (tabData != null && tabData.size() > position) {
            if (isEditMode()) {
                findTitleBarTextView(R.string.btn_cancel);
            } else {
                findTitleBarTextView(R.string.common_edit);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only in browsing mode does back first leave edit mode; in send mode it always falls
        // through to the default back behaviour.
        if (isEditMode() && TextUtils.isEmpty(username)) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.titleBarRightTxtBtnId) {
            // The label is set from the state before flipping. If the page is editing, it shows
            // the edit label again and editing is switched off; otherwise it shows cancel and
            // editing is switched on.
            boolean editMode = isEditMode();
            if (editMode) {
                findTitleBarTextView(R.string.common_edit);
            } else {
                findTitleBarTextView(R.string.btn_cancel);
            }
            setEditMode(!editMode);
        } else if (v.getId() == TitleBarView.rlTitleBarBackId) {
            // The title-bar back button reports RESULT_OK, unlike the system back key, which goes
            // through onBackPressed.
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == TitleBarView.titleBarRightImageId) {
            if (TextUtils.isEmpty(username)) {
                CollectionSearchActivity.start(this);
            } else {
                // In send mode, search is started with request code 104, and an OK result for 104
                // closes this activity with RESULT_OK as well.
                CollectionSearchActivity.startForResult(this, username, 104);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("send_username", username);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is dropped before the request code is examined.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Codes 101 and 102 go to both fragments; 103 and 107 go only to the posts fragment; 100
        // and 106 go to both. Each of these is skipped when data is null, while 104 needs no data.
        if (102 == requestCode || 101 == requestCode) {
            if (data != null) {
                if (snsFragment != null) {
                    snsFragment.onResultDeleted(data);
                }
                if (messageFragment != null) {
                    messageFragment.onForwardResult(data);
                }
            }
        } else if (100 == requestCode) {
            if (data != null) {
                if (snsFragment != null) {
                    snsFragment.onCollectUpdated(data);
                }
                if (messageFragment != null) {
                    messageFragment.onCollectionUpdated(data);
                }
            }
        } else if (103 == requestCode) {
            if (data != null) {
                if (snsFragment != null) {
                    snsFragment.onSendResult(data);
                }
            }
        } else if (104 == requestCode) {
            setResult(RESULT_OK);
            finish();
        } else if (106 == requestCode) {
            if (data != null) {
                if (snsFragment != null) {
                    snsFragment.onMomentResult(data);
                }
                if (messageFragment != null) {
                    messageFragment.onCollectionUpdated(data);
                }
            }
        } else if (107 == requestCode) {
            if (data != null) {
                if (snsFragment != null) {
                    snsFragment.onMomentResult(data);
                }
            }
        }
    }

}
