/*
 * Runs a search screen for game videos: typed text is debounced into a query on the VideoTab
 * presenter, and results appear in an expandable list split into groups. The search mode (type)
 * and keyword come from the launching intent or from saved state, and onSaveInstanceState writes
 * them back. Each non-empty edit, or the keyboard's search action, reposts searchRunnable to run
 * 500 ms later; it copies the keyword into the presenter and clears the presenter's items. Adapter
 * callbacks then pick a group and call the presenter's hasSelectedItem. Text, focus and the flag
 * field decide whether the list or the "searching" prompt is visible.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.video.adapter.VideoSearchAdapter;
import com.syvitia.android.fenbevo.ui.video.presenter.VideoTab;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

public class SearchGameVideoActivity extends BaseActivity<VideoTab> implements View.OnClickListener, VideoSearchAdapter.OnGroupActionListener {
    EditText searchInput;
    ExpandableListView resultList;
    VideoSearchAdapter adapter;
    TextView promptText;
    View promptLayout;
    /**
     * Reset to 0 on every non-empty edit; searchRunnable only logs it.
     */
    int startIndex;
    /**
     * In mode -1, a group with this many items or fewer is not opened by onGroupSelected.
     */
    private int groupSizeThreshold = 5;
    private int pageSize = 20;
    String searchStr;
    private String searchPrompt;
    /**
     * -1 picks the all-groups hint; 0 and 1 pick other hints. onGroupSelected later overwrites it
     * with the tapped group index.
     */
    private int type;
    /**
     * Stays true until the first non-empty edit; while it is true, an edit always shows the
     * "searching" prompt, even if the list is visible.
     */
    boolean flag = true;
    Handler mHandler = new Handler();


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity restores its mode and keyword instead of reading the
        // intent again.
        outState.putInt("key_type", type);
        outState.putString("key_word", searchStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        if (savedInstanceState == null) {
            // A fresh launch reads the intent; a missing type extra falls back to -1, the
            // all-groups mode.
            type = getIntent().getIntExtra("key_type", -1);
            searchStr = getIntent().getStringExtra("key_word");
        } else {
            type = savedInstanceState.getInt("key_type");
            searchStr = savedInstanceState.getString("key_word");
        }
        resultList = (ExpandableListView) findViewById(R.id.lv_searchlist);
        promptText = (TextView) findViewById(R.id.tv_prompt);
        promptLayout = findViewById(R.id.ll_prompt);
        promptLayout.setVisibility(View.GONE);

        View headView = findViewById(R.id.search_bar_layout);
        SkinUtils.applySearchBar(headView, getSkin());
        searchInput = (EditText) headView.findViewById(R.id.et_search_txt);
        headView.findViewById(R.id.search_bar_back).setOnClickListener(this);

        promptLayout.setOnClickListener(this);
        promptText.setText("");

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    mHandler.removeCallbacks(searchRunnable);
                    // Removing first means only the last request within 500 ms runs.
                    mHandler.postDelayed(searchRunnable, 500);
                }
                return handled;
            }
        });

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Counts the children of groups 0 and 1; the list reappears on focus only if
                    // either group holds any results.
                    if (adapter.getChildrenCount(0) + adapter.getChildrenCount(1) > 0) {
                        resultList.setVisibility(View.VISIBLE);
                    }
                } else {
                    promptLayout.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                }
            }
        });

        adapter = new VideoSearchAdapter(SearchGameVideoActivity.this, this);
        resultList.setAdapter(adapter);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    resultList.setVisibility(View.GONE);
                    promptLayout.setVisibility(View.GONE);
                    // Keeps the raw text, which may be only whitespace, because the trimmed key
                    // was empty.
                    searchStr = searchInput.getText().toString();
                } else {
                    adapter.searchKeyword = key;
                    // After the first search, a visible list stays up and the prompt hides.
                    // Otherwise the list hides and the prompt reads "searching" with the key.
                    if (resultList.getVisibility() == View.VISIBLE && !flag) {
                        promptLayout.setVisibility(View.GONE);
                    } else {
                        resultList.setVisibility(View.GONE);
                        promptText.setText(getString(R.string.search_txt_searching, key));
                        promptLayout.setVisibility(View.VISIBLE);
                    }
                    flag = false;
                    startIndex = 0;
                    mHandler.removeCallbacks(searchRunnable);
                    mHandler.postDelayed(searchRunnable, 500);
                }
            }
        });

        adapter.setSelectedGroup(type);
        if (type == -1) {
            searchInput.setHint(R.string.gamevideo_txt_searchtips);
        } else if (type == 0) {
            searchInput.setHint(R.string.search_txt_usernet);
        } else if (type == 1) {
            searchInput.setHint(R.string.search_txt_groupnet);
        }
        // Every group is expanded here. The group click listener below returns true, which
        // consumes the click, so groups never collapse.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            resultList.expandGroup(i);
        }

        resultList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        resultList.setVisibility(View.GONE);

        // Keeps the presenter's mode in step with the activity's.
        getPresenter().type = type;

        findViewById(R.id.btn_create_union).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateUnionActivity.startSelectGame(SearchGameVideoActivity.this);
            }
        });

        // With no keyword, focus and the keyboard are requested in a runnable posted 100 ms later.
        if (TextUtils.isEmpty(searchStr)) {
            searchPrompt = getString(R.string.add_btn_searchbtn) + ": ";
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchInput.requestFocus();
                    KeyboardUtil.showSoftInput(searchInput);
                }
            }, 100);

        } else {
            // setText fires afterTextChanged, so a restored keyword schedules a search without any
            // typing.
            searchInput.setText(searchStr);
            searchInput.setSelection(searchStr.length());
            searchInput.clearFocus();
            KeyboardUtil.hideSoftInput(searchInput);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus returns to the input each time the activity resumes.
        searchInput.requestFocus();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged with an empty key, which hides both the
                // list and the prompt.
                searchInput.setText("");
                break;
        }
    }


    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // The text is read again when the runnable runs, so it uses the latest input rather
            // than the text when it was posted.
            searchStr = searchInput.getText().toString();
            // Runs only for non-empty text and when checkLogin(true) returns true; clearing items
            // and selected gives the presenter a fresh start for the new keyword.
            if (!TextUtils.isEmpty(searchStr) && checkLogin(true)) {
                LogUtils.debug("SearchContactActivity", "searchContact-key:" + searchStr + ",start:" + startIndex);
                VideoTab presenter = getPresenter();
                presenter.keyword = searchStr;
                presenter.items.clear();
                presenter.selected = false;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        searchInput.clearFocus();
    }

    // Hides the keyboard when a touch lands outside the focused input
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean hideKeyboardFlag = false;
            View cView = getCurrentFocus();
            // Only an EditText holding focus can set the flag to true, and the cast below relies
            // on that.
            if (cView instanceof EditText) {
                int[] ll = {0, 0};
                cView.getLocationInWindow(ll);
                int top = ll[1];
                int bottom = top + cView.getHeight();
                int right = ll[0] + cView.getWidth();
                // For an input at (20,100) sized 300x50, a press counts as inside when 20<x<320
                // and 100<y<150.
                if (ev.getX() > ll[0] && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                    hideKeyboardFlag = false;
                } else {
                    hideKeyboardFlag = true;
                }
            }
            if (hideKeyboardFlag) {
                KeyboardUtil.hideSoftInput(cView);
                // On a press outside the input, the keyboard hides. An input with text keeps
                // focus; an empty one loses it. Either way, the event still goes on to the views.
                if (!TextUtils.isEmpty(((EditText) cView).getText())) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    cView.clearFocus();
                    return super.dispatchTouchEvent(ev);
                }
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } else if (!getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void onGroupSelected(final int groupPosition) {
        if (type == -1) {
            // With 8 items the tap goes on and opens the group; with 5 it returns with no change.
            if (adapter.groupedVideos[groupPosition].size() <= groupSizeThreshold)
                return;
            adapter.notifyDataSetChanged();
            // Scrolls to the top now. The runnable that switches groups runs after this call
            // returns.
            resultList.setSelection(0);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    type = groupPosition;
                    VideoTab presenter = getPresenter();
                    presenter.type = type;
                    // Resets loadingMore and redraws with only the tapped group selected.
                    presenter.hasSelectedItem();
                    adapter.loadingMore = false;
                    adapter.setSelectedGroup(groupPosition);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Outside mode -1, a group tap goes straight to the presenter.
            getPresenter().hasSelectedItem();
        }
    }

    @Override
    public void onLoadMore(int groupPosition) {
        // Load-more takes the same presenter path as a group tap and ignores groupPosition.
        getPresenter().hasSelectedItem();
    }
}
