/*
 * Shows a game community's management page: a header with the game's name, thumbnail and post and
 * follower counts, a list of member rows, and a button that opens either manager functions or an
 * application web page. The game fields come from the launching intent, or from saved state after
 * recreation, and onCreate reads them before building the views, since the adapter and header both
 * use them. The listener callbacks onLoadStarted, onMembersReady and onMemberInfo fill the list
 * and flip follow states. A GameProfileInfoEvent received from EventBus replaces the identity and
 * recruit flags and re-evaluates the button.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.GameProfileInfoEvent;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.ui.recycler.HeaderWrapperAdapter;
import app.game.adapter.GameManageAdapter;
import app.game.profile.UserFollowPresenter;
import app.community.game.moment.CommunityMemberView;
import app.game.discussion.ui.GameManageFollowListener;
import app.game.discussion.ui.GameManageRefreshHandler;
import app.core.common.base.UrlConstants;
import app.ui.util.LanguageUtils;
import app.resources.strings.CoreProvider;
import app.game.community.AdminItem;
import app.kit.widget.net.NetworkUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameManageActivity extends BaseSkinActivity<CommunityMemberView> implements CommunityMemberView.CommunityMemberListener, View.OnClickListener {
    public String						gameName;
    public String						gameThumb;
    public long						discussCount;
    public long						fanCount;
    public long						gameId;
    /**
     * Identity flag from the intent, saved state or a profile event; at 32 or more the button
     * opens manager functions instead of the application page.
     */
    public long						gameIdentify;
    /**
     * Row item and its adapter position, read back in onActivityResult to bring that row's follow
     * state in line with the contact module.
     */
    public AdminItem				pendingMember;
    public int							selectedPosition;
    public AvatarImageView				avatarView;
    public TextView					gameNameText;
    public TextView					statsText;

    public RecyclerView						recyclerView;
    public GameManageAdapter				memberAdapter;
    public PtrClassicFrameLayout				pullLayout;
    public LoadMoreHelper						refreshHelper;
    public LinearLayout						emptyLayout;
    public LinearLayout						applyGamemasterLayout;
    public TextView							applyGamemasterText;
    public HeaderWrapperAdapter				wrapperAdapter;
    /**
     * Recruit flag; 1 when the extra is missing. A value of 2 hides the apply text, but only while
     * the identity flag is below 32.
     */
    public long								iIsRecruit;
    /**
     * Starts the member-info request first, so loading begins even when the name or thumbnail is
     * empty; empty values leave the layout's defaults. For discussCount 12 and fanCount 340 the
     * stats line reads "<posts> 12     <follow> 340", with five spaces between the halves.
     */
    public final void bindHeaderData() {
        requestGameInfo();
        if (!TextUtils.isEmpty(gameName)) {
            gameNameText.setText(gameName);
        }
        if (!TextUtils.isEmpty(gameThumb)) {
            avatarView.setAvatarGame(gameThumb);
        }
        String statsString = getResources().getString(R.string.profile_txt_posts) + " " + discussCount + "     " + getResources().getString(R.string.profile_btn_follow) + " " + fanCount;
        statsText.setText(statsString);
    }

    /**
     * Inflated with no parent and added to wrapperAdapter, so it must run after wrapperAdapter is
     * created in initViews.
     */
    public final void initHeaderView() {
        View view = View.inflate(this, R.layout.view_game_manage_head, null);
        avatarView = view.findViewById(R.id.iv_game);
        gameNameText = view.findViewById(R.id.tv_game_name);
        statsText = view.findViewById(R.id.tv_content);
        wrapperAdapter.addHeaderView(view);
    }

    public final void initViews() {
        setTitle(R.string.gamepage_txt_manage_1);
        setTitleRightImageSVG(R.drawable.svg_titlebar_help);
        // Uses the configured URL for key 5, or UrlConstants.faqUrl() when that is empty, then
        // appends the language query and the answer fragment before opening the page.
        setTitleRightImageBtnClickListener(v -> {
            String basicFAQUrl = CoreProvider.getInstance().getLoginModule().getUrlConfig(5L).pcUrl;
            String url = TextUtils.isEmpty(basicFAQUrl) ? UrlConstants.faqUrl() : basicFAQUrl;
            url += "?lang=" + LanguageUtils.getLanguageKey(CoreProvider.getInstance().getAppContext()) + "#/answer/4003";
            String title = getResources().getString(R.string.setting_txt_faq);
            BrowserFeedBackWebActivity.startWithTitle(GameManageActivity.this, title, url);

        });
        setBackFinish();
        recyclerView = findViewById(R.id.data_rv);
        emptyLayout = findViewById(R.id.ll_empty);
        applyGamemasterLayout = findViewById(R.id.ll_apply_gamemaster);
        applyGamemasterText = findViewById(R.id.tv_apply_gamemaster);
        // Kept hidden until updateApplyButton chooses its text after members or a profile event
        // arrive.
        applyGamemasterText.setVisibility(View.GONE);
        applyGamemasterText.setOnClickListener(this);

        // gameName must already be read in onCreate; the member adapter must exist before the
        // wrapper, the header and the pull helper, which all use it.
        memberAdapter = new GameManageAdapter(this,gameName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        wrapperAdapter = new HeaderWrapperAdapter(memberAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initHeaderView();
        initPullRefresh();
        memberAdapter.setListener(new GameManageFollowListener(this));
    }
    public final void initPullRefresh() {
        pullLayout = findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(pullLayout);
        // Passes null as the load-more listener, so this list has pull-to-refresh only and no
        // paging.
        refreshHelper.setup(new GameManageRefreshHandler(this), null, memberAdapter);
        refreshHelper.setRefreshEnabled(true);
    }

    public void requestGameInfo() {
        // gameId is 0 when neither the intent nor saved state carried one.
        getPresenter().loadMemberInfo(gameId);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_manage);
        // Saved state wins over the intent; the counts and ids default to 0 and iIsRecruit
        // defaults to 1.
        if (savedInstanceState != null) {
            gameName = savedInstanceState.getString("extra_game_name");
            gameThumb = savedInstanceState.getString("extra_game_thumb");
            discussCount = savedInstanceState.getLong("extra_game_discuss_count", 0);
            fanCount = savedInstanceState.getLong("extra_game_fan_count", 0);
            gameId = savedInstanceState.getLong("extra_game_id", 0);
            gameIdentify = savedInstanceState.getLong("extra_game_identify", 0);
            iIsRecruit = savedInstanceState.getLong("extra_game_iIsRecruit", 1);
        } else {
            Intent intent = getIntent();
            gameName = intent.getStringExtra("extra_game_name");
            gameThumb = intent.getStringExtra("extra_game_thumb");
            discussCount = intent.getLongExtra("extra_game_discuss_count", 0);
            fanCount = intent.getLongExtra("extra_game_fan_count", 0);
            gameId = intent.getLongExtra("extra_game_id", 0);
            gameIdentify = intent.getLongExtra("extra_game_identify", 0);
            iIsRecruit = intent.getLongExtra("extra_game_iIsRecruit", 1);
        }
        initViews();
        bindHeaderData();
        // Registered after the views exist, because events update applyGamemasterText; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onCreate and written by start, or values are lost on
        // recreation.
        outState.putString("extra_game_name", gameName);
        outState.putString("extra_game_thumb", gameThumb);
        outState.putLong("extra_game_discuss_count", discussCount);
        outState.putLong("extra_game_fan_count", fanCount);
        outState.putLong("extra_game_id", gameId);
        outState.putLong("extra_game_identify", gameIdentify);
        outState.putLong("extra_game_iIsRecruit", iIsRecruit);
    }

    public static void start(Context context, String gameName, String gameThumb, long gameId, long discussCount, long fanCount, long mGameIdentify, long iIsRecruit) {
        Intent intent = new Intent(context, GameManageActivity.class);
        intent.putExtra("extra_game_thumb", gameThumb);
        intent.putExtra("extra_game_name", gameName);
        intent.putExtra("extra_game_discuss_count", discussCount);
        intent.putExtra("extra_game_fan_count", fanCount);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_game_identify", mGameIdentify);
        intent.putExtra("extra_game_iIsRecruit", iIsRecruit);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameProfileInfoEvent event) {
        // Only action 1 with a non-null detail is handled; MAIN delivery makes the view updates
        // run on the UI thread.
        if (event.action == 1 && event.gameDetailInfo != null) {
            gameIdentify = event.gameDetailInfo.iIdentityFlag;
            iIsRecruit = event.gameDetailInfo.iIsRecruit;
            updateApplyButton();
        }
    }
    /**
     * Examples: identity 40 shows the manager text and forces the layout visible; identity 8 with
     * recruit 2 hides the text; identity 8 with recruit 1 shows the apply text. Only the first
     * branch touches the layout, so a layout hidden by onMembersReady reappears only for identity
     * 32 or more.
     */
    public final void updateApplyButton() {
        // Identity 32 and above opens the manager functions instead of the apply page
        if(gameIdentify >= 32L) {
            applyGamemasterText.setText(R.string.gamepage_txt_mod);
            applyGamemasterText.setVisibility(View.VISIBLE);
            applyGamemasterLayout.setVisibility(View.VISIBLE);
        } else if(iIsRecruit == 2L){
            applyGamemasterText.setVisibility(View.GONE);
        } else {
            applyGamemasterText.setText(R.string.gamepage_txt_manage_7);
            applyGamemasterText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public CommunityMemberView createPresenter() {
        return new UserFollowPresenter(this);
    }

    @Override
    public void onLoadStarted() {
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(true);
        }
    }

    @Override
    public void onMembersReady(List<AdminItem> members) {
        // The list is replaced even when null or empty; the empty view then shows.
        memberAdapter.setItems(members);
        if (members != null && members.size() > 0) {
            for (AdminItem member : members) {
                if (member != null && !TextUtils.isEmpty(member.userName)) {
                    // If the current user appears among the members, the apply layout is hidden;
                    // updateApplyButton below may show it again.
                    if (CoreProvider.getInstance().getAccountModule().isCurrentUser(member.userName)) {
                        applyGamemasterLayout.setVisibility(View.GONE);
                    }
                }
            }
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        updateApplyButton();
        // Stops the refresh indicator started in onLoadStarted.
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 310 re-reads follow state from the contact module and
        // compares it with followed == 1L. The cached row is toggled and redrawn only when the two
        // differ; the current user's own row is skipped.
        if (requestCode == 310) {
            if (pendingMember != null && !TextUtils.isEmpty(pendingMember.userName)) {
                if (CoreProvider.getInstance().getAccountModule().isCurrentUser(pendingMember.userName)) {
                    return;
                }
                boolean followed = CoreProvider.getInstance().getContactModule().getUserWithProfile(pendingMember.userName).userProfile.getFollowed().equals(1L);
                if (pendingMember.isFollow != followed) {
                    pendingMember.isFollow = !pendingMember.isFollow;
                    memberAdapter.getItems().set(selectedPosition, pendingMember);
                    memberAdapter.refreshItem(selectedPosition);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Identity 32 or more opens GameManagerFunctionActivity. Otherwise it logs the event,
        // stops if there is no network, and opens the web page; for gameId 77 the URL ends in
        // "?gameid=77".
        if(v.getId() == R.id.tv_apply_gamemaster) {
            if(gameIdentify >= 32L) {
                GameManagerFunctionActivity.start(this, gameId, gameIdentify);
            } else {
                BaseActivity.trackEvent("04010407");
                if (NetworkUtil.getInstance().checkNoNetwork(this)) {
                    return;
                }
                String url = UrlConstants.gameMasterUrl() + "?gameid=" + gameId;
                BrowserWebActivity.start(this, getString(R.string.gamepage_txt_manage_7), url);
            }

        }
    }

    /**
     * Finds the first row whose userName equals member.userName and skips rows with no name. On
     * success 0 it toggles that row's isFollow in the adapter's list and does not call refreshItem
     * here; any other result redraws the row, restoring its stored state.
     */
    @Override
    public void onMemberInfo(int success, AdminItem member) {
        List<AdminItem> list = memberAdapter.getItems();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || TextUtils.isEmpty(list.get(i).userName)) {
                    continue;
                }
                if (list.get(i).userName.equals(member.userName)) {
                    if (success == 0) {
                        member = list.get(i);
                        member.isFollow = !member.isFollow;
                        memberAdapter.getItems().set(i, member);
                    } else {
                        memberAdapter.refreshItem(i);
                    }
                    break;
                }
            }
        }
    }
}
