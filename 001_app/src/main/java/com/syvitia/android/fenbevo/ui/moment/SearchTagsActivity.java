/*
 * Screen for searching tags by keyword that hands the chosen tag back to its caller as an activity
 * result. Each text edit is debounced for 500 ms before a search runs through TagListPresenter,
 * which answers through onTagsLoaded or onLoadFailed; those callbacks fill GameTagsAdapter and
 * drive the load-more footer. An empty keyword falls back to presenter.refresh, while a non-empty
 * one resets the presenter's paging fields (keyword, skip, tags) and loads pages of 20.
 * Long-pressing a type 0 tag offers deletion through the SNS module, followed by a refresh.
 */
package com.syvitia.android.fenbevo.ui.moment;

import in.srain.cube.views.loadmore.LoadMoreListContainer;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GameTagsAdapter;
import com.syvitia.android.fenbevo.ui.moment.presenter.TagListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.widget.dialog.ListAdapter2;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

public class SearchTagsActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TagListPresenter.TagListener{

    /**
     * Never sets "type_isclick", so onCreate reads it as false and the result echoes false.
     */
    public static void start(Activity start, int requestCode) {
        Intent intent = new Intent(start, SearchTagsActivity.class);
        start.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets "type_isclick" to true; onCreate copies it into isClickMode, and onItemClick returns it
     * in the result intent.
     */
    public static void startForClick(Activity start, boolean tag, int requestCode) {
        Intent intent = new Intent(start, SearchTagsActivity.class);
        intent.putExtra("type_isclick", true);
        start.startActivityForResult(intent, requestCode);
    }

    EditText keywordEditText;
    private ListView resultListView;
    private LoadMoreListContainer loadMoreView;

    private Boolean isClickMode;

    /**
     * Last trimmed keyword seen by afterTextChanged; it starts null, so the first edit always
     * differs from it.
     */
    private String lastKeyword;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new TagListPresenter(this);
    }

    GameTagsAdapter tagAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gametags);

        isClickMode = getIntent().getBooleanExtra("type_isclick", false);
        // Leaving by back press or the back button keeps RESULT_CANCELED; only onItemClick
        // replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

        View searchBar = findViewById(R.id.search_bar_layout);
        SkinUtils.applySearchBar(searchBar, getSkin());
        searchBar.findViewById(R.id.search_bar_back).setOnClickListener(this);
        keywordEditText = (EditText) searchBar.findViewById(R.id.cet_search_txt);
        resultListView = (ListView) findViewById(R.id.lv_result);
        resultListView.setOnItemClickListener(this);
        resultListView.setOnItemLongClickListener(this);

        keywordEditText.addTextChangedListener(this);
        keywordEditText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(28)
        });

        loadMoreView = PullRefreshHelper.createListLoadMore(resultListView, R.string.cube_views_load_more_click_to_load_more);
        // The footer's load-more reads the box again: an empty keyword calls refresh(true),
        // otherwise it fetches 20 more for the keyword without resetting skip, so paging continues
        // where the presenter stopped.
        loadMoreView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (checkLogin(true)) {
                    String keyword = keywordEditText.getText().toString().trim();
                    TagListPresenter presenter = (TagListPresenter) getPresenter();
                    if (TextUtils.isEmpty(keyword)) {
                        tagAdapter.setKeyWord(keyword);
                        presenter.refresh(true);
                    } else {
                        presenter.keyword = keyword;
                        presenter.loadTags(keyword, 20, true);
                    }
                }
            }
        });
        // Puts the footer in its loading state with a message while the initial refresh below is
        // pending.
        loadMoreView.loadMoreFinish(true, true, null);
        loadMoreView.showMessage(getString(R.string.recent_chat_msg_loading));
        // The adapter must exist before refresh, because onTagsLoaded writes to tagAdapter.
        tagAdapter = new GameTagsAdapter(this);
        resultListView.setAdapter(tagAdapter);
        ((TagListPresenter) getPresenter()).refresh(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Case-insensitive comparison of trimmed text, so going from "abc" to "ABC " starts no new
        // search.
        if (!keyword.equalsIgnoreCase(lastKeyword)) {
            lastKeyword = keyword;
            // Debounce: cancelling the pending runnable means quick edits "a", "ab", "abc" within
            // 500 ms lead to one search for "abc".
            keywordEditText.removeCallbacks(searchRunnable);
            keywordEditText.postDelayed(searchRunnable, 500);
        }
    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public final void run() {
            // Reads the live text at run time rather than lastKeyword, so the search uses whatever
            // the box holds after the delay.
            if (checkLogin(true)) {
                String keyword = keywordEditText.getText().toString().trim();
                TagListPresenter presenter = (TagListPresenter) getPresenter();
                if (TextUtils.isEmpty(keyword)) {
                    tagAdapter.setKeyWord(keyword);
                    presenter.refresh(false);
                } else {
                    presenter.keyword = keyword;
                    // Resetting skip and clearing tags makes a new keyword start from the first
                    // page instead of appending to the old results.
                    presenter.skip = 0L;
                    presenter.tags.clear();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Show the typed keyword as the first entry of a new search
                        presenter.placeholderTag.setTagContent(keyword);
                        // The shared placeholderTag, set to the typed text, is pushed to the
                        // listener at once so it shows before the real results arrive.
                        presenter.tags.add(presenter.placeholderTag);
                        if (presenter.listener != null) {
                            presenter.listener.onTagsLoaded(presenter.tags, false, false);
                        }
                    }
                    presenter.loadTags(keyword, 20, false);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that are not GameTags, such as a load-more footer row, are ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof GameTags) {
            GameTags tag = (GameTags) item;
            // Logs a fixed event for every pick and a second one only when the tag type is 2.
            IggAgent.getInstance().onEvent("03010005");
            if (tag.getTagType() == 2) {
                IggAgent.getInstance().onEvent("03010038");
            }
            // Returns the tag's id, content, icon and pContentJson plus the launch mode, then
            // closes.
            setResult(RESULT_OK, new Intent()
                    .putExtra("type_isclick", isClickMode)
                    .putExtra("gametag.id", tag.getTagId())
                    .putExtra("gametag.content", tag.getTagContent())
                    .putExtra("gametag.icon", tag.getTagIcon())
                    .putExtra("gametag.json", tag.pContentJson));
            finish();
        }
    }

    @Override
    public final void onTagsLoaded(List<GameTags> tags, boolean noMore, boolean isRefresh) {
        String keywords = keywordEditText.getText().toString().trim();
        // The adapter receives the current trimmed keyword together with the replacement list.
        tagAdapter.setKeyWord(keywords);
        tagAdapter.replaceData(tags);
        // For a non-refresh load, the footer is told empty = count 0 and hasMore = !noMore, and
        // load-more is then turned off. For a refresh it stays on, and noMore shows the "no more"
        // text with hasMore false.
        if (!isRefresh) {
            loadMoreView.loadMoreFinish(tagAdapter.getCount() == 0, !noMore, null);
            loadMoreView.setLoadMoreEnabled(isRefresh);
        } else {
            loadMoreView.setLoadMoreEnabled(isRefresh);
            if (noMore) {
                loadMoreView.loadMoreFinish(tagAdapter.getCount() == 0, false, getString(R.string.custom_listview_txt_nomore));
            } else {
                loadMoreView.loadMoreFinish(tagAdapter.getCount() == 0, true, null);
            }
        }
    }

    @Override
    public final void onLoadFailed(int status) {
        // Forwards the presenter's status code to the footer's error display.
        loadMoreView.loadMoreError(status, null);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        if (item instanceof GameTags) {
            final GameTags tag = (GameTags) item;
            // Only type 0 tags get the delete dialog; other types return false so the long-press
            // is not consumed.
            if (tag.getTagType() == 0) {
                // String resource ids double as item ids in ListAdapter2, which is why the click
                // handler switches on id against R.string.moment_del_delete.
                final int[] strList = {R.string.moment_del_delete, R.string.btn_cancel};
                String[] items = new String[strList.length];
                int idx = 0;
                for (int ii : strList) {
                    items[idx++] = getResources().getString(ii);
                }
                DialogUtils.createListDialog(this, null, new ListAdapter2(this, items, strList), new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        switch ((int) id) {
                            case R.string.moment_del_delete:
                                getPresenter();
                                // Deletes the tag through the SNS module, then refresh(false)
                                // reloads the list so the deleted tag disappears.
                                CoreModuleHolder.getInstance().getSnsModule().deleteGameTag(tag);
                                ((TagListPresenter)getPresenter()).refresh(false);
                                break;
                        }
                    }
                }).show();
                return true;
            }
        }
        return false;
    }
}
