/*
 * Lets the user pick a game from a list and returns the pick to the calling activity as a result.
 * onCreate wires the views and asks the SelectGameListPresenter to load games. The presenter hands
 * lists back through onGamesLoaded, which fills the GoLiveSelectGameAdapter. Every change in the
 * search field runs a search through the same presenter and decides whether the empty tip shows,
 * and clearing the field asks the presenter to deliver the full list again. Tapping a row puts its
 * id, name and thumbnail into the result Intent and finishes.
 */
package com.syvitia.android.fenbevo.ui.union;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.GoLiveSelectGameAdapter;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.union.contract.SelectGameListView;
import com.syvitia.android.fenbevo.ui.union.presenter.SelectGameListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.util2.KeyboardUtil;

import java.util.Iterator;
import java.util.List;

public class GoLiveSelectGameActivity extends BaseActivity implements View.OnClickListener, SelectGameListView.SelectGameListCallback {
    private ImageView coverImage;
    private EditText searchInput;
    TextView cancelButton;
    TextView nullTipView;
    private WrapRecyclerView searchList;

    GoLiveSelectGameAdapter adapter;
    private int starSource;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new SelectGameListPresenter(this);
    }

    /**
     * Opens the picker for a result with request code 102 and sets the launch source to 102, so
     * goBack from such a launch sends no analytics event.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GoLiveSelectGameActivity.class);
        intent.putExtra("StarSource", 102);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golive_select_game);
        setPresenterActive(false);
        // An intent without the StarSource extra yields 100, the value goBack checks before
        // logging.
        starSource = getIntent().getIntExtra("StarSource", 100);

        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.group_creategroup_title_chgame);
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GoLiveSelectGameActivity.this.finish();
            }
        });

        cancelButton = (TextView) findViewById(R.id.tv_search_cancel);
        nullTipView = (TextView) findViewById(R.id.tv_search_null_tip);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchList = (WrapRecyclerView) findViewById(R.id.lv_searchlist);
        coverImage = (ImageView) findViewById(R.id.iv_cover);

        cancelButton.setOnClickListener(this);
        // Caps the search keyword at 40 characters before it reaches the adapter and the
        // presenter.
        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        searchList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new GoLiveSelectGameAdapter(this);
        adapter.groupMode = true;
        ((SelectGameListView) getPresenter()).setLoading(false);
        searchList.setAdapter(adapter);

        cancelButton.setVisibility(View.GONE);

        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public final boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public final void onItemClick(View view, int position) {
                // Ignores positions at or past the current item count, so a click never indexes
                // beyond the adapter's items.
                if (position < adapter.getItemCount()) {
                    SelectGameBean selectGameBean = (SelectGameBean) adapter.getItems().get(position);
                    Intent intent = new Intent();
                    // The caller reads the picked game from these three extras under RESULT_OK.
                    intent.putExtra("key_gameid", selectGameBean.pkgId);
                    intent.putExtra("key_gamename", selectGameBean.displayName);
                    intent.putExtra("key_gamethumb", selectGameBean.displayAvatar);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                // Surrounding spaces are dropped, so input of only spaces counts as empty.
                String keyword = editable.toString().trim();
                adapter.keyword = keyword;
                // An empty keyword hides both the cancel button and the empty tip and asks the
                // presenter for the unfiltered list.
                if (TextUtils.isEmpty(keyword)) {
                    cancelButton.setVisibility(View.GONE);
                    nullTipView.setVisibility(View.GONE);
                    ((SelectGameListView) getPresenter()).deliverGames();
                } else {
                    cancelButton.setVisibility(View.VISIBLE);
                    boolean flag = true;

                    // The search returns its list directly and it goes through onGamesLoaded at
                    // once, so a null result also shows the load-failure toast.
                    List<SelectGameBean> items = ((SelectGameListView) getPresenter()).searchGames(keyword);
                    onGamesLoaded(items);

                    // flag becomes true only when the result holds a game whose name equals the
                    // keyword exactly, and then the tip stays hidden.
                    if (items == null) {
                        flag = false;
                    } else if (items.size() == 0) {
                        flag = false;
                    } else {
                        flag = hasGameNamed(keyword, items);
                    }
                    if (flag) {
                        nullTipView.setVisibility(View.GONE);
                    } else {
                        // Reached on a partial match or no match. The tip is shown only when the
                        // result is null or empty, so searching "war" with items returned but none
                        // named exactly "war" leaves the tip hidden.
                        hideNullTip();
                        flag = false;
                        if (items == null) {
                            flag = true;
                        } else if (items.size() == 0) {
                            flag = true;
                        }
                        if (flag) {
                            hideNullTip();
                            nullTipView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                IGGAgent.getInstance().onEvent("05070102");
            }
        });

        // Loads the presenter's avatar URL into the cover image with a default cover drawable, and
        // leaves the view unchanged when the URL is empty.
        String avatarUrl = ((SelectGameListView) getPresenter()).getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            LiveImageHelper.displayImage(avatarUrl, coverImage, ImageOptions.buildOptions(true, R.drawable.ic_default_cover));
        }
        showProgressRes(R.string.recent_chat_msg_loading, true);
        // Games load only when checkLogin(true) passes, while the progress indicator is already
        // shown.
        if (checkLogin(true)) {
            ((SelectGameListView) getPresenter()).loadGames();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity that finishes with result code 101 makes this picker return 101 to its
        // own caller and close as well. Other results are ignored.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    final void hideNullTip() {
        nullTipView.setVisibility(View.GONE);
    }

    /**
     * Reports whether any bean carries a game whose name equals the keyword exactly, case
     * included. A bean with a non-null getGameDetail() is judged by that single detail and its
     * mGameDetails list is not looked at; otherwise every entry of mGameDetails is compared. An
     * empty keyword or a null or empty list gives false. Example: keyword "Chess" matches a detail
     * named "Chess" but not "chess" or "Chess 2".
     */
    public static boolean hasGameNamed(String keyword, List<SelectGameBean> list) {
        if (!TextUtils.isEmpty(keyword) && list != null && list.size() > 0) {
            for (SelectGameBean bean : list) {
                if (bean.getGameDetail() != null) {
                    if (keyword.equals(bean.getGameDetail().getPcGameName())) {
                        return true;
                    }
                } else if (bean.mGameDetails != null && bean.mGameDetails.size() > 0) {
                    Iterator<SelectGameDetail> iterator = bean.mGameDetails.iterator();
                    while (true) {
                        SelectGameDetail selectGameDetail;
                        if (!iterator.hasNext()) {
                            break;
                        }
                        selectGameDetail = iterator.next();
                        if (keyword.equals(selectGameDetail.getPcGameName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onGamesLoaded(List<SelectGameBean> list) {
        showWaitingDialog(false);
        if (list == null) {
            ToastUtil.showToastRes(R.string.group_creategroup_txt_loadingfail);
        } else {
            adapter.setItems(list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_title_bar_back) {
            goBack();
        }
        switch (view.getId()) {
            // Clearing the text fires afterTextChanged with an empty keyword, which hides the
            // cancel button and restores the full list.
            case R.id.tv_search_cancel:
                searchInput.setText("");
                return;
        }
    }

    private void goBack() {
        // Only a launch with the default source 100 logs this event, because start() passes 102.
        if (starSource == 100) {
            IGGAgent.getInstance().onEvent("05070101");
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Only its first press goes through goBack, not auto-repeats.
        if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
            goBack();
        }
        // Returns false for every key and never calls the superclass handler.
        return false;
    }

    // A touch outside the focused search field hides the soft keyboard.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean flag = true;
        // Action 0 is ACTION_DOWN, so only a press starts the hide check.
        if (event.getAction() == 0) {
            View view = getCurrentFocus();
            if (view != null && view instanceof EditText) {
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int top = location[1];
                int bottom = view.getHeight() + top;
                // For a field at (40, 300) sized 200 by 60, right is 240 and bottom is 360.
                // Because the tests are strict, a down at (240, 330) lies on the edge and counts
                // as outside.
                int right = location[0] + view.getWidth();
                // A down inside the focused field's box leaves the keyboard up. The horizontal
                // test runs from the field's left edge to its right edge.
                if (event.getX() > location[0] && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                    flag = false;
                }
            } else {
                flag = false;
            }
            if (flag) {
                KeyboardUtil.hideSoftInput(view);
                // An empty field also loses focus, while a field holding text keeps it. Either way
                // the touch still reaches the views.
                if (!TextUtils.isEmpty(((EditText) view).getText())) {
                    flag = super.dispatchTouchEvent(event);
                } else {
                    view.clearFocus();
                    flag = super.dispatchTouchEvent(event);
                }
            } else {
                flag = super.dispatchTouchEvent(event);
            }
        } else if (!getWindow().superDispatchTouchEvent(event)) {
            flag = onTouchEvent(event);
        }
        return flag;
    }
}
