/*
 * Searches the user's saved collection items in three ways: by typing a keyword, by tapping a
 * category button, or by tapping a tag chip. The search box, the category buttons and the tag
 * chips all call the presenter, and its callback fills the adapter, toggles the empty hint and
 * hides the tag menu. When started with a target username, the screen also runs in forwarding
 * mode. The adapter then reports selection changes through selectionListener, and the bottom send
 * button reflects them. Sending hands the selected items to the presenter, and its onDataRefreshed
 * callback returns RESULT_OK and closes the screen.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.widget.FlowLayout;
import com.syvitia.android.fenbevo.collection.CollectionAdapter;
import com.syvitia.android.fenbevo.ui.collection.listener.EmptyCollectionListener;
import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionTagListView;
import com.syvitia.android.fenbevo.ui.collection.presenter.impl.CollectionTagListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.ClearEditText;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.PaintDividerDecoration;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏搜索界面
 *
 */
public class CollectionSearchActivity extends BaseActivity implements View.OnClickListener {

    // 附加参数：带这个参数说明是转发选择
    private String username; // 目标User
    /**
     * Acts only in forwarding mode, where the number passed in is treated as the selection count.
     * A positive value enables the send button and appends the count, so 3 shows the send text
     * followed by (3). Zero or less disables the button and restores the plain label.
     */
    EmptyCollectionListener selectionListener = new EmptyCollectionListener() {
        @Override
        public final void onErrorCode(int errorcode) {
            super.onErrorCode(errorcode);
            if (!TextUtils.isEmpty(username)) { // 如果是转发选择
                if (errorcode > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setText(getString(R.string.common_txt_send) + String.format("(%s)", errorcode));
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setText(R.string.common_txt_send);
                }
            }
        }
    };
    /**
     * Shared by every search path: each result callback replaces its items. In forwarding mode it
     * also holds the selected beans that forwardSelected reads.
     */
    CollectionAdapter adapter;
    /**
     * 推荐标签
     */
    LinearLayout selectMenu;
    /**
     * 头部标签 推荐标签 搜索标签
     */
    TextView headView;
    /**
     * 推荐标签容器
     */
    private FlowLayout tagContainer;
    /**
     * 搜索框
     */
    private ClearEditText searchEditText;
    private View searchInputLayout;
    /**
     * 搜索信息提示
     */
    private TextView titleView;
    /**
     * 列表
     */
    private RecyclerView recyclerView;
    /**
     * 空提示
     */
    TextView emptyView;
    /**
     * 发送按钮
     */
    private TextView sendButton;
    /**
     * One instance is attached to every tag chip added through addTagView, and onCreate fixes its
     * height at 30dp.
     */
    private ViewGroup.MarginLayoutParams tagLayoutParams;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new CollectionTagListPresenter(new CollectionTagListView.CollectionTagListCallback() {
            @Override
            public final void onTagsLoaded(final List<String> list) {
                for (String content : list) {
                    addTagView(content);
                }
                if (list.size() > 0) {
                    headView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onItemsLoaded(final List<CollectionBean> list, final String keyword) {
                // On a null or empty result the empty hint is shown and the tag menu hidden. The
                // adapter is cleared.
                if (list == null || list.size() == 0) {
                    adapter.setItems(new ArrayList<CollectionBean>());
                    if (emptyView.getVisibility() == View.GONE) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if (selectMenu.getVisibility() == View.VISIBLE) {
                        selectMenu.setVisibility(View.GONE);
                    }
                    return;
                }
                // With results present, the tag menu is hidden and the empty hint cleared before
                // the new items replace the old ones.
                if (selectMenu.getVisibility() == View.VISIBLE) {
                    selectMenu.setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.GONE);
                adapter.keyword = keyword;
                adapter.setItems(list);
            }

            @Override
            public final void onDataRefreshed() {
                showWaitingDialog(false);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public static void launch(final Context context) {
        context.startActivity(new Intent(context, CollectionSearchActivity.class));
    }

    /**
     * Starts forwarding mode: the username goes in the send_username extra, which onCreate reads
     * to show the bottom menu. 104 is the request code the caller gets back in onActivityResult.
     */
    public static void launchForResult(final Activity context, final String username, final int collection) {
        Intent intent = new Intent(context, CollectionSearchActivity.class);
        intent.putExtra("send_username", username);
        context.startActivityForResult(intent, 104);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_search);
        // A saved state takes priority over the intent so that forwarding mode survives
        // recreation; onSaveInstanceState writes the same key.
        if (savedInstanceState != null) {
            username = savedInstanceState.getString("send_username");
        } else {
            Intent intent = getIntent();
            username = intent.getStringExtra("send_username");
        }

        selectMenu = (LinearLayout) findViewById(R.id.ll_select_menu);
        headView = (TextView) findViewById(R.id.tv_head);
        // tag标签
        tagContainer = (FlowLayout) findViewById(R.id.tag_all_container);
        searchEditText = (ClearEditText) findViewById(R.id.cet_search_txt);
        searchEditText.setHint(R.string.my_collection_txt_search1);
        searchInputLayout = findViewById(R.id.search_input_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        sendButton = (TextView) findViewById(R.id.tv_send);
        SkinUtils.applySearchBar(findViewById(R.id.search_bar_layout), getSkin());

        recyclerView = (RecyclerView) findViewById(R.id.rv_collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PaintDividerDecoration dividerItemDecoration = new PaintDividerDecoration(this, 0, 1, getResources().getColor(R.color.list_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        adapter = new CollectionAdapter(this);
        adapter.listener = selectionListener;
        recyclerView.setAdapter(adapter);

        // Must be built before the tag loop below, because addTagView attaches this object to each
        // chip it creates.
        tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.height = ScreenUtil.dpToPx(30.0F);

        // Tags the presenter returns here are added at once, and the header is shown only if there
        // is at least one.
        List<CollectionTag> list = ((CollectionTagListView) getPresenter()).getTagList();
        if (list.size() > 0) {
            headView.setVisibility(View.VISIBLE);
        }
        for (CollectionTag collectionTag : list) {
            addTagView(collectionTag.getTagContent());
        }

        // In forwarding mode, send starts disabled until selectionListener reports a positive
        // count, and the adapter's selection is initialised with a null bean.
        if (!TextUtils.isEmpty(username)) {// 如果是转发选择
            findViewById(R.id.ll_bottom_menu).setVisibility(View.VISIBLE);
            sendButton.setText(R.string.common_txt_send);
            sendButton.setEnabled(false);
            // 初始化已选择数据
            adapter.selectBean((CollectionBean) null);
        }
        findViewById(R.id.tv_collection_search_img).setOnClickListener(this);
        findViewById(R.id.tv_collection_search_link).setOnClickListener(this);
        findViewById(R.id.tv_collection_search_voice).setOnClickListener(this);
        findViewById(R.id.tv_collection_search_video).setOnClickListener(this);
        findViewById(R.id.search_bar_back).setOnClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public final void afterTextChanged(final Editable s) {
                // Clearing the box brings back the tag menu without touching the list. Any
                // non-empty text runs a name search on every edit, and the results come back
                // through onItemsLoaded.
                if (s.toString().length() == 0) {
                    if (selectMenu.getVisibility() == View.GONE) {
                        selectMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((CollectionTagListView) getPresenter()).loadTagItemsByName(s.toString());
                }
            }
        });

        sendButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("send_username", username);
    }

    @Override
    public void onClick(final View view) {
        // The category buttons map to result types 1 image, 4 link, 2 voice and 3 video, matching
        // the cases in showSearchResult.
        switch (view.getId()) {
            case R.id.tv_send:
                forwardSelected();
                break;
            case R.id.tv_collection_search_img:// 图片tag
                showSearchResult(1, null);
                break;
            case R.id.tv_collection_search_link: // 连接tag
                showSearchResult(4, null);
                break;
            case R.id.tv_collection_search_voice: // voice
                showSearchResult(2, null);
                break;
            case R.id.tv_collection_search_video: // 视频
                showSearchResult(3, null);
                break;
            case R.id.search_bar_back:
                // A visible title means a category or tag result is showing, since only
                // showSearchResult makes it visible. Back then returns to the search input with an
                // empty list instead of closing the screen.
                if (titleView.getVisibility() == View.VISIBLE) {
                    titleView.setVisibility(View.GONE);
                    searchInputLayout.setVisibility(View.VISIBLE);
                    selectMenu.setVisibility(View.VISIBLE);
                    adapter.setItems(new ArrayList<CollectionBean>());
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 转发选择对象
     */
    private void forwardSelected() {
        IggAgent.getInstance().onEvent("04020533");
        // Selected beans are copied out of the adapter's map. With none selected nothing more
        // happens, though the event has already been logged.
        List<CollectionBean> list = new ArrayList<>(adapter.selectedBeans.values());
        if (list.size() == 0) {
            return;
        }
        int txtCount = 0;
        // If every selected item has type 2, a toast is shown and nothing is sent; a mix still
        // sends all items, type 2 included. Example: with 3 selected of which 2 are type 2,
        // txtCount is 2, not 3, so all three are passed on.
        for (CollectionBean collectionBean : list) {
            if (collectionBean.getICollectionType().longValue() == 2L) {
                txtCount++;
            }
        }
        if (txtCount == list.size()) {
            ToastUtil.showToastById(R.string.my_collection_msg_cantforward);
            return;
        }
        // The dialog is closed again in onDataRefreshed.
        showWaitingDialog(true);
        ArrayList<CollectionBean> iidsList = new ArrayList<>(list);
        ((CollectionTagListView) getPresenter()).addItemsToTag(username, iidsList);
    }

    /**
     * type is 1 to 4 from the category buttons, or 12 for a tag, in which case tag holds the tag
     * text. For other types tag is ignored. Any other value leaves the title empty.
     */
    private void showSearchResult(final int type, final String tag) {
        // Puts the screen into result mode, with the menu and search box hidden and the title
        // shown; the back button checks for this state.
        selectMenu.setVisibility(View.GONE);
        searchInputLayout.setVisibility(View.GONE);
        this.titleView.setVisibility(View.VISIBLE);
        TextView titleTxt = this.titleView;
        String searchResultTitle = "";
        switch (type) {
            case 1: // 图片
                searchResultTitle = getString(R.string.my_collection_txt_searchresult2, getString(R.string.my_collection_txt_image));
                break;
            case 2: // 语音
                searchResultTitle = getString(R.string.my_collection_txt_searchresult2, getString(R.string.my_collection_txt_voice));
                break;
            case 3: // 视频
                searchResultTitle = getString(R.string.my_collection_txt_searchresult2, getString(R.string.my_collection_txt_video));
                break;
            case 4: // 链接
                searchResultTitle = getString(R.string.my_collection_txt_searchresult2, getString(R.string.my_collection_txt_link));
                break;
            case 12: // 标签
                searchResultTitle = getString(R.string.my_collection_txt_searchresult1, tag);
                break;

            default:
                break;
        }
        titleTxt.setText(searchResultTitle);
        KeyboardUtil.hideSoftInput(searchEditText);
        // Type 12 searches by the tag text; every other type, including values outside 1 to 4,
        // goes to loadItemsByType.
        if (type == 12) {
            ((CollectionTagListView) getPresenter()).loadTagItems(tag);
        } else {
            ((CollectionTagListView) getPresenter()).loadItemsByType(type);
        }
    }

    /**
     * Returns true and adds nothing for an empty string; otherwise it adds a chip and returns
     * false. The click handler reads the chip's current text, so a tap runs showSearchResult with
     * type 12 and that text.
     */
    final boolean addTagView(String content) {
        if (content.equals("")) {
            return true;
        }
        final TextView tagView = new TextView(getApplicationContext());
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.setGravity(Gravity.CENTER_VERTICAL);
        tagView.setBackgroundResource(R.drawable.tag_all_normal);
        tagView.setTextColor(Color.BLACK);
        tagView.setText(content);
        tagView.setLayoutParams(tagLayoutParams);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // 推荐标签被点击
                showSearchResult(12, tagView.getText().toString());
            }
        });
        tagContainer.addView(tagView);
        return false;
    }
}
