/*
 * Runs the live-stream search screen: a keyword typed in the search bar, or a tapped tag, goes to
 * the SearchPresenter, and the presenter answers through the SearchViewCallback methods below.
 * Results fill up to three sections (one best-matching room, related rooms, related anchors), or
 * show the empty view. The tag view, result scroll view and empty view are switched by visibility,
 * and the searchPending flag links each request to a loading dialog that appears only when no
 * callback has cleared the flag after two seconds. The stored result and full lists are read again
 * later by the click handlers that open detail or "more" screens.
 */
package com.syvitia.app.live.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.response.SearchLiveResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.ClearEditText;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.search.adapter.LiveSearchGridAdapter;
import com.syvitia.app.live.ui.search.adapter.LiveSearchUserAdapter;
import com.syvitia.app.live.ui.search.contract.SearchView;
import com.syvitia.app.live.ui.search.presenter.SearchPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.live.model.LiveUserBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.db.dao.model.LiveSearchMode;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播搜索
 *
 */
public class LiveSearchActivity extends BaseActivity implements SearchView.SearchViewCallback {
    //用户主动触发的搜索,如果2s内API回来了就取消loading,否则显示loading
    boolean searchPending;

    /**
     * Set up in onCreate; its text is read again when results arrive and when the "more" screens
     * open, so highlighting and paging use whatever it holds at that moment.
     */
    ClearEditText   searchEdit;         //搜索框

    ImageView       searchButton;       //搜索按钮
    NestedScrollView          resultScrollView;   //搜索结果页

    /**
     * Null until the first onSearchResult; the best-match click handler reads tExactLiveInfo from
     * it.
     */
    SearchLiveResp  searchResult;       //请求回来的搜索结果
    /**
     * Full room list from the last result; only its first four items are shown here, but the whole
     * list goes to the "more" screen.
     */
    List<LiveListBean> liveList;
    /**
     * Full anchor list from the last result; only its first five items are shown here, but the
     * whole list goes to the "more" screen.
     */
    List<LiveUserBean> liverList;

    LiveSearchTagView searchTagView;    //默认界面,标签页

    /**
     * Shown only when a result counts as empty, and hidden again once the input is cleared.
     */
    CommonNoDataView emptyView;

    private TextView exactLiveTitleText;        //最匹配直播间标题
    private LinearLayout exactLiveLayout;       //最匹配直播间, 容器
    ImageView liveCoverImage;                   //直播间缩略图
    private TextView viewCountText;             //直播间观看人数
    private TextView liveRoomTitleText;         //直播间标题
    private TextView liverNameText;             //主播名
    private ImageView liverLevelIcon;           //主播级别

    private LinearLayout liveLayout;            //相关直播容器
    private TextView liveTitleText;             //相关直播标题
    private RecyclerView liveRecyclerView;      //相关直播列表
    private View liveMoreView;                  //相关直播更多
    private LiveSearchGridAdapter liveAdapter;
    private LinearLayout liverLayout;           //相关主播容器
    private TextView liverTitleText;            //相关主播标题
    private RecyclerView liverRecyclerView;     //相关主播列表
    private View liverMoreView;                 //相关主播更多
    private LiveSearchUserAdapter liverAdapter;

    /**
     * Gives the base activity a SearchPresenter built on this activity; every getPresenter() call
     * below casts it to SearchView.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * Starts the screen from any Context with no extras, since it needs no arguments.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LiveSearchActivity.class);
        context.startActivity(starter);
    }

    /**
     * Finds and wires every view, attaches the listeners, and last of all asks the presenter for
     * hot tags so the tag page fills while the keyboard opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        // The search bar container is looked up first so that SkinUtils can style it as a whole.
        View toolbarView = findViewById(R.id.search_bar_layout);


        searchEdit = (ClearEditText) findViewById(R.id.cet_search_txt);
        searchEdit.setHint(R.string.live_search_txt_tip1);
        SkinUtils.applySearchBar(toolbarView, getSkin());

        searchTagView = (LiveSearchTagView) findViewById(R.id.live_search_tag);

        emptyView = (CommonNoDataView) findViewById(R.id.view_empty);
        resultScrollView = (NestedScrollView) findViewById(R.id.view_result);

        liveLayout = (LinearLayout) findViewById(R.id.ll_live);
        liveTitleText = (TextView) findViewById(R.id.tv_title_live);
        liveRecyclerView = (RecyclerView) findViewById(R.id.recycle_live);
        // Related rooms are laid out in two columns, so the four items shown later form a
        // two-by-two block.
        liveRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        liveAdapter = new LiveSearchGridAdapter(this);
        liveRecyclerView.setAdapter(liveAdapter);
        liveMoreView = findViewById(R.id.tv_live_more);


        liverLayout = (LinearLayout) findViewById(R.id.ll_liver);
        liverTitleText = (TextView) findViewById(R.id.tv_title_liver);
        liverRecyclerView = (RecyclerView) findViewById(R.id.recycle_liver);
        // Related anchors use a vertical single-column list.
        liverRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        liverAdapter = new LiveSearchUserAdapter(this);
        liverRecyclerView.setAdapter(liverAdapter);
        liverMoreView = findViewById(R.id.tv_liver_more);

        exactLiveLayout = (LinearLayout) findViewById(R.id.ll_exact_live);
        exactLiveTitleText = (TextView) findViewById(R.id.tv_title_exact_live);
        liveCoverImage = (ImageView) findViewById(R.id.iv_live_video);
        viewCountText = (TextView) findViewById(R.id.tv_view_count);
        liveRoomTitleText = (TextView) findViewById(R.id.tv_live_title);
        liverNameText = (TextView) findViewById(R.id.tv_liver_name);
        liverLevelIcon = (ImageView) findViewById(R.id.iv_liver_level);

        // 以下为toolbar内容
        searchButton = (ImageView) findViewById(R.id.iv_search_btn);

        // 打开页面自动弹出键盘
        searchEdit.postDelayed(new Runnable() {
            // Runs 500 ms after onCreate, then focuses the box and opens the keyboard.
            public void run() {
                searchEdit.requestFocus();
                KeyboardUtil.showKeyboard(searchEdit);
            }
        }, 500L);
        findViewById(R.id.search_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The button is made visible here; its enabled state then follows the text watcher below.
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box does nothing, so no event is sent and no search starts.
                String keyword = searchEdit.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                // Reports the search event before the request, the same as the Enter key and tag
                // paths do.
                IggAgent.getInstance().onEvent("04050701");
                KeyboardUtil.hideKeyboard(searchEdit);
                // Set before the delayed check is posted; whichever callback arrives first clears
                // it through hideLoading, so the check two seconds later shows the dialog only for
                // a slow reply.
                searchPending = true;
                //loading延迟2s显示
                searchTagView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (searchPending) {
                            LogUtils.debugLink("showLoading");
                            showWaitingDialog(true);
                        }
                    }
                }, 2 * 1000L);
                //搜索
                SearchView presenter = (SearchView) getPresenter();
                // The reply comes back later through onSearchResult or onSearchError.
                presenter.search(keyword);

                //显示最近搜索标签
                if (resultScrollView.getVisibility() != View.VISIBLE) {
                    // While no results are on screen, the recent tags are refreshed at once,
                    // presumably so the keyword just searched shows up in the list.
                    List<LiveSearchMode> recentTags = presenter.getRecentTags();
                    searchTagView.showRecentTags(recentTags);
                }
            }
        });
        //输入框变化检测按钮是否可用
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is only whitespace counts as empty: for example, "   " trims to length
                // 0, so the tag page comes back, results and the empty view hide, and the button
                // is disabled.
                if (s.length() == 0 || s.toString().trim().length() == 0) {
                    searchTagView.show();
                    resultScrollView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);

                    searchButton.setEnabled(false);
                } else {
                    searchButton.setEnabled(true);
                }
            }
        });
        //enter键弹出搜索
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_DOWN, so one key press starts one search and the matching
                // key-up event is ignored.
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Same steps as the search button path: event, hidden keyboard, pending flag,
                    // delayed loading check, presenter search, recent tags.
                    String keyword = searchEdit.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        return false;
                    }
                    IggAgent.getInstance().onEvent("04050701");
                    KeyboardUtil.hideKeyboard(searchEdit);

                    searchPending = true;
                    //loading延迟2s显示
                    searchTagView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (searchPending) {
                                LogUtils.debugLink("showLoading");
                                showWaitingDialog(true);
                            }
                        }
                    }, 2 * 1000L);

                    SearchView presenter = (SearchView) getPresenter();
                    presenter.search(keyword);

                    if (resultScrollView.getVisibility() != View.VISIBLE) {
                        List<LiveSearchMode> recentTags = presenter.getRecentTags();
                        searchTagView.showRecentTags(recentTags);
                    }
                }
                // Returns false even after a search, so the event still goes on to the edit text's
                // own key handling.
                return false;
            }
        });
        //标签点击
        searchTagView.setOnViewClickListener(new LiveSearchTagView.OnTagClickListener() {
            @Override
            public void onTagClick(String keyword) {
                // The box is filled first and the cursor put at its end, because search() and the
                // result callbacks later read the keyword from the box.
                searchEdit.setText(keyword);
                searchEdit.setSelection(searchEdit.length());
                search(keyword);
            }

            @Override
            public void onClearClick() {
                ((SearchView) getPresenter()).clearRecentTags();
                // After the stored recent tags are cleared, the tag view is given null to refresh
                // that section.
                searchTagView.showRecentTags(null);
            }
        });

        //更多直播间
        liveMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchEdit.getText().toString();
                // A list shorter than SearchPresenter.pageSize means the server has no further
                // page, so the more screen is told it has already reached the end.
                boolean theEnd = liveList.size() < SearchPresenter.pageSize;
                LiveSearchMoreActivity.start(LiveSearchActivity.this, keyword, theEnd, liveList);
            }
        });
        //更多主播
        liverMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchEdit.getText().toString();
                // Same end-of-list test as for rooms, applied to the anchor list.
                boolean theEnd = liverList.size() < SearchPresenter.pageSize;
                LiveSearchUserMoreActivity.start(LiveSearchActivity.this, keyword, theEnd, liverList);
            }
        });
        //最匹配
        findViewById(R.id.ll_exact_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this section is visible when onSearchResult found a best match, so at that
                // point searchResult and its tExactLiveInfo are set.
                GameLiveRoomItem tExactLiveInfo = searchResult.tExactLiveInfo;
                // The room id is passed through ValueUtils.parseInt(Long.valueOf(...)) to give the
                // int that the profile screen takes, along with the admin avatar, nickname and
                // cover.
                LiveCenterProfileActivity.start(LiveSearchActivity.this, ValueUtils.parseInt(Long.valueOf(tExactLiveInfo.iRoomID)), tExactLiveInfo.pcAdminHeadImg,
                        tExactLiveInfo.pcAdminNickName, tExactLiveInfo.pcRoomCover);
            }
        });

        ((SearchView) getPresenter()).loadHotTags();
    }

    /**
     * A search failure closes or cancels the loading state and shows a toast with the message for
     * that error code; the current view is left as it is.
     */
    @Override
    public final void onSearchError(int error) {
        hideLoading();
        ToastUtil.showToast(ErrorMessages.getErrorMessage(error));
    }
    /**
     * Stores the result and lists for the click handlers, clears the loading state, then chooses
     * between the empty view and the result sections.
     */
    @Override
    public final void onSearchResult(SearchLiveResp result, List<LiveListBean> liveList
            , List<LiveUserBean> liverList) {
        this.searchResult = result;
        this.liveList = liveList;
        this.liverList = liverList;

        hideLoading();
        // Bit 1 of iSearchResultType marks a best-match room, which counts only if its room id is
        // non-zero. For example, totals of 0 and 0 with type 1 and room 42 are not empty, and only
        // the best-match section shows; the same totals with type 0 are empty.
        boolean empty = result == null
                || (result.iLiveTotalCount == 0 && result.iUserTotalCount == 0 && !((result.iSearchResultType & 1) == 1 && result.tExactLiveInfo.iRoomID != 0));
        if (empty) {
            resultScrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The empty message is the showmore string filled with "0".
            String msg = getString(R.string.contacs_btn_showmore2, "0");
            emptyView.showIconWithText(R.drawable.ic_no_data_global, msg);
        } else {
            emptyView.setVisibility(View.GONE);
            resultScrollView.setVisibility(View.VISIBLE);
            // The tag page is hidden only on a non-empty result; on an empty result it stays as it
            // was.
            searchTagView.setVisibility(View.GONE);

            GameLiveRoomItem tExactLiveInfo = result.tExactLiveInfo;
            //最匹配直播间
            if (((result.iSearchResultType & 1) == 1 && tExactLiveInfo.iRoomID != 0)) {
                exactLiveLayout.setVisibility(View.VISIBLE);
                exactLiveTitleText.setVisibility(View.VISIBLE);
                // Loads the cover with the default options; the listener below changes the view
                // only once loading succeeds.
                ImageLoader.getInstance().displayImage(
                        tExactLiveInfo.pcRoomCover
                        , liveCoverImage, ImageOptions.getDefaultOptions(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                if (loadedImage != null) {
                                    // After a bitmap loads, the background drawable is cleared; a
                                    // failed load keeps the existing background.
                                    liveCoverImage.setBackgroundDrawable(null);
                                }
                            }
                        });
                // 观看人数: 千以上显示K, 十万以上显示M
                long memberCount = tExactLiveInfo.iMemberCount;
                // Locale.US keeps the decimal point a dot, and at most two fraction digits are
                // kept.
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(2);
                String countText;
                // For example, 1500 gives 1.5K, 1234 gives 1.23K, 250000 gives 0.25M (100000 and
                // above are divided by one million, so 100000 gives 0.1M), and 999 stays 999.
                if (memberCount >= 1000L && memberCount < 100000L) {
                    countText = numberFormat.format(memberCount / 1000.0F) + "K";
                } else if (memberCount >= 100000L) {
                    countText = numberFormat.format(memberCount / 1000000.0F) + "M";
                } else {
                    countText = String.valueOf(memberCount);
                }
                viewCountText.setText(countText);
                liveRoomTitleText.setText(tExactLiveInfo.pcRoomName);
                // The name color is reset each time before the highlighted text is set.
                liverNameText.setTextColor(getResources().getColor(R.color.content_text_color));
                String keyword = searchEdit.getText().toString();
                // The anchor line is built from the room's admin name, and the typed keyword is
                // highlighted inside it.
                String adminNickName = getString(R.string.setting_txt_user_name, tExactLiveInfo.pcAdminNickName);
                // Passes true as the last argument to KeywordHighlighter.highlightContactName,
                // along with the formatted name and the raw keyword from the box.
                liverNameText.setText(KeywordHighlighter.highlightContactName(this, adminNickName, keyword, true));
                // The level icon is always hidden in the best-match section.
                liverLevelIcon.setVisibility(View.GONE);
            } else {
                exactLiveTitleText.setVisibility(View.GONE);
                exactLiveLayout.setVisibility(View.GONE);
            }

            // The section needs both a positive server total and a non-empty list; the title adds
            // that total to the section name, not the number of items shown.
            if (result.iLiveTotalCount > 0 && liveList != null && liveList.size() > 0) {
                liveLayout.setVisibility(View.VISIBLE);
                String title = getString(R.string.live_search_txt_relativelive) + getString(R.string.message_collection_button_collect2, String.valueOf(result.iLiveTotalCount));
                liveTitleText.setText(title);

                List<LiveListBean> showLive = liveList;
                // More than four rooms shows the first four and the "more" link; four or fewer
                // shows them all and hides the link.
                if (liveList != null && liveList.size() > 4) {
                    // subList is a view into liveList, while the field keeps the whole list for
                    // the "more" screen.
                    showLive = liveList.subList(0, 4);
                    liveMoreView.setVisibility(View.VISIBLE);
                } else {
                    liveMoreView.setVisibility(View.GONE);
                }
                liveRecyclerView.setVisibility(View.VISIBLE);
                // The keyword is set before setItems, so the adapter already has it when the new
                // items are given.
                liveAdapter.keyword = searchEdit.getText().toString();
                liveAdapter.setItems(showLive);
            } else {
                liveLayout.setVisibility(View.GONE);
                liveRecyclerView.setVisibility(View.GONE);
            }

            // Uses the same rule as the room section, with its own total and a cap of five
            // anchors.
            if (result.iUserTotalCount > 0 && liverList != null && liverList.size() > 0) {
                liverLayout.setVisibility(View.VISIBLE);
                String title = getString(R.string.live_search_txt_relativeanchor) + getString(R.string.message_collection_button_collect2, String.valueOf(result.iUserTotalCount));
                liverTitleText.setText(title);

                List<LiveUserBean> showLiver = liverList;
                // For example, eight anchors show the first five and the "more" link, and five
                // show all and hide the link.
                if (liverList != null && liverList.size() > 5) {
                    showLiver = liverList.subList(0, 5);
                    liverMoreView.setVisibility(View.VISIBLE);
                } else {
                    liverMoreView.setVisibility(View.GONE);
                }
                liverRecyclerView.setVisibility(View.VISIBLE);
                liverAdapter.keyword = searchEdit.getText().toString();
                liverAdapter.setItems(showLiver);
            } else {
                liverLayout.setVisibility(View.GONE);
                liverRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed hot-tag load clears the loading state and shows a toast with the message for that
     * error code.
     */
    @Override
    public final void onHotKeysError(int error){
        hideLoading();
        ToastUtil.showToast(ErrorMessages.getErrorMessage(error));
    }
    /**
     * An empty hot-key list hides the hot section, and a non-empty one shows it; the loading state
     * is cleared in both cases.
     */
    @Override
    public final void onHotKeysLoaded(ArrayList<LiveSearchMode> hotKeyArray) {
        if (hotKeyArray.size() == 0) {
            searchTagView.hideHotTags();
        } else {
            searchTagView.showHotTags(hotKeyArray);
        }

        hideLoading();
    }
    /**
     * Each list is checked on its own, so hot and recent sections can be shown or hidden
     * separately; here hideLoading runs only when at least one of the lists has items.
     */
    @Override
    public final void onTagsLoaded(List<LiveSearchMode> hotTags, List<LiveSearchMode> recentTags) {
        if (hotTags.size() == 0) {
            searchTagView.hideHotTags();
        } else {
            hideLoading();
            searchTagView.showHotTags(hotTags);
        }
        if (recentTags.size() == 0) {
            searchTagView.hideRecentTags();
        } else {
            hideLoading();
            searchTagView.showRecentTags(recentTags);
        }
    }
    /**
     * On a tag load failure, loading is cleared and a generic service error toast is shown.
     */
    @Override
    public final void onTagsLoadFailed() {
        hideLoading();
        ToastUtil.showToastRes(R.string.common_txt_serviceerror);
    }

    /**
     * Clears searchPending before closing the dialog, so any delayed loading check still waiting
     * sees false and shows nothing.
     */
    private void hideLoading() {
        LogUtils.debugLink("hideLoadingDialog");
        searchPending = false;
        showWaitingDialog(false);
    }

    /**
     * Runs the same search steps as the button and Enter paths; the tag click path calls it after
     * putting the tag text in the box.
     */
    private void search(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        IggAgent.getInstance().onEvent("04050701");
        KeyboardUtil.hideKeyboard(searchEdit);
        searchPending = true;
        //loading延迟2s显示
        searchTagView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the flag only when the two-second delay is up, so a callback that came
                // back earlier has already stopped the dialog from showing.
                if (searchPending) {
                    LogUtils.debugLink("showLoading");
                    showWaitingDialog(true);
                }
            }
        }, 2 * 1000L);
        //搜索
        SearchView presenter = (SearchView) getPresenter();
        presenter.search(keyword);

        //显示最近搜索标签
        if (resultScrollView.getVisibility() != View.VISIBLE) {
            List<LiveSearchMode> recentTags = presenter.getRecentTags();
            searchTagView.showRecentTags(recentTags);
        }
    }
}
