/*
 * Lets the user pick a game from a searchable list, in one of four modes given by the "StarSource"
 * extra (99, 100, 101 or 102, defaulting to 100). The presenter loads the list into onGamesLoaded;
 * typing searches synchronously through the same callback, and an item tap or the picker dialog
 * updates selectedDetail, which updateSelectedState mirrors onto the adapter rows. selectedDetail
 * then leaves the screen in one of three ways: by result extras (102), by a change-confirmation
 * dialog that saves through the presenter (99, 101, and 102 only when nothing is returned), or by
 * the save button (100 opens CreateUnionActivity). previousDetail is the value a cancelled
 * confirmation falls back to. A result code of 101 is passed back to the caller after a successful
 * save, on the failed-load cancel path, or when forwarded from a started activity.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.SelectGameAdapter;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.profile.SelectGameDialog;
import com.syvitia.android.fenbevo.ui.union.contract.GameDetailView;
import com.syvitia.android.fenbevo.ui.union.presenter.SelectGamePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.util2.KeyboardUtil;

import java.util.List;

public class UnionSelectGameActivity extends BaseActivity implements View.OnClickListener, GameDetailView.GameDetailCallback {

    /**
     * Event identifiers passed to IggAgent.onEvent when the matching action happens: back in mode
     * 100, add game, confirm change, failed-load dialog shown, retry pressed, and search field
     * tapped.
     */
    private final static String AGENT_GAMNS_CHOOSE = "05070101";
    private final static String AGENT_GAMNS_CHOOSE_ADD = "05070201";
    private final static String AGENT_GAMNS_CONFIRM_CHANGE = "05070301";
    private final static String AGENT_GAMNS_CHANGE_TRY = "05070401";
    private final static String AGENT_GAMNS_CHANGE_RETRY = "05070402";
    private final static String AGENT_GAMNS_SEARCH = "05070102";

    private AvatarImageView titleAvatar;
    private LinearLayout currentSelectLayout;
    private TextView catalogText;
    private OfficeTextView titleNameView;
    private LinearLayout containerLayout;
    private View dividerView;

    private WrapRecyclerView searchListView;
    /**
     * Adapter rows are SelectGameBean items; each has either a single detail (getGameDetail) or a
     * list of details (mGameDetails), and selection state lives on the bean.
     */
    SelectGameAdapter gameAdapter;
    /**
     * Value restored by the confirmation dialog's cancel button. It is set from the initial game
     * in mode 99 and updated before each pick made through the multi-detail picker.
     */
    SelectGameDetail previousDetail;
    /**
     * The current pick. The single-detail and first-of-list branches overwrite it without touching
     * previousDetail.
     */
    SelectGameDetail selectedDetail;

    /**
     * Mode read from the launch intent. Every branch in this class compares it with 99, 100, 101
     * or 102.
     */
    int starSource;
    /**
     * Id of the game shown as current in mode 99; the save button compares it with the pick to
     * skip an unchanged save.
     */
    private String showGameId;
    /**
     * Union id passed to AddGameActivity and to the presenter's setGameDetail; defaults to 0 when
     * the extra is missing.
     */
    private long unionId;

    EditText searchEdit;
    LinearLayout addGameLayout;
    TextView searchNullTip;
    ImageView searchCancelIcon;
    OfficeTextView createGameTipView;

    private AvatarImageView avatarViewEt;
    private LinearLayout containerEtLayout;
    private OfficeTextView titleNameEt;
    private TextView saveButton;

    /**
     * Created on first use by a multi-detail row and reused for later taps.
     */
    SelectGameDialog gameDetailPicker;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Casts of getPresenter() to GameDetailView below rely on this returning a
        // SelectGamePresenter.
        return new SelectGamePresenter(this);
    }

    /**
     * The mode doubles as the request code, so the caller's onActivityResult receives the mode as
     * requestCode.
     */
    public static void start(Activity activity, int gameSource, String gameId, long unionId) {
        Intent intent = new Intent(activity, UnionSelectGameActivity.class);
        intent.putExtra("StarSource", gameSource);
        intent.putExtra("showGameID", gameId);
        intent.putExtra("unionID", unionId);
        activity.startActivityForResult(intent, gameSource);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_union_select_game);
        setPresenterActive(false);

        // Modes 100, 101 and 102 share one title string; any value outside 99 to 102 keeps the
        // default title.
        starSource = getIntent().getIntExtra("StarSource", 100);
        if (starSource == 100) {
            setTitle(R.string.group_creategroup_title_chgame);
        } else if (starSource == 99) {
            setTitle(R.string.group_profile_txt_gbelonggame);
        } else if (starSource == 101) {
            setTitle(R.string.group_creategroup_title_chgame);
        } else if (starSource == 102) {
            setTitle(R.string.group_creategroup_title_chgame);

        }

        dividerView = findViewById(R.id.iv_divider);
        titleNameView = (OfficeTextView) findViewById(R.id.tv_title_name);
        titleAvatar = (AvatarImageView) findViewById(R.id.avatar_view);
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        catalogText = (TextView) findViewById(R.id.contacts_sort_item_catalog);
        currentSelectLayout = (LinearLayout) findViewById(R.id.current_select);

        saveButton = (TextView) findViewById(R.id.btn_nextsave);

        titleNameEt = (OfficeTextView) findViewById(R.id.tv_title_name_et);
        avatarViewEt = (AvatarImageView) findViewById(R.id.avatar_view_et);
        containerEtLayout = (LinearLayout) findViewById(R.id.ll_container_et);

        searchCancelIcon = (ImageView) findViewById(R.id.iv_search_cancle);
        createGameTipView = (OfficeTextView) findViewById(R.id.tv_create_game_tip);
        addGameLayout = (LinearLayout) findViewById(R.id.ll_add_game);
        searchNullTip = (TextView) findViewById(R.id.tv_search_null_tip);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchListView = (WrapRecyclerView) findViewById(R.id.lv_searchlist);

        // The current-game header starts hidden and is shown only in mode 99 when the initial game
        // is found.
        currentSelectLayout.setVisibility(View.GONE);
        // With a null detail, showSelectedGame hides the preview row even though VISIBLE is
        // passed.
        showSelectedGame(null, View.VISIBLE);

        setBackClickListener(this);
        addGameLayout.setOnClickListener(this);
        searchCancelIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Limits search input to 40 characters.
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        gameAdapter = new SelectGameAdapter(this);
        gameAdapter.showSearchResult = true;
        searchListView.setAdapter(gameAdapter);
        searchCancelIcon.setVisibility(View.GONE);

        gameAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Guards against a stale position after the list was replaced between layout and
                // tap.
                if (position < gameAdapter.getItemCount()) {
                    final List<SelectGameBean> items = gameAdapter.getItems();
                    SelectGameBean gameBean = items.get(position);
                    // A selected row counts as "tap to deselect" only when it cannot open the
                    // picker, meaning it has a single detail or at most one listed detail.
                    // Multi-detail rows fall to the else branch so the picker can switch between
                    // entries.
                    if (gameBean.isbSelected() && (gameBean.getGameDetail() != null || gameBean.mGameDetails.size() <= 1)) {//如果已经选中，点击后取消选中
                        // Only mode 100 lets the user clear a pick; in other modes tapping a
                        // selected row does nothing.
                        if (starSource == 100) {
                            selectedDetail = null;
                            items.get(position).setSelected(false);
                            if (TextUtils.isEmpty(searchEdit.getText())) {
                                showSelectedGame(null, View.VISIBLE);
                            } else {
                                showSelectedGame(null, View.GONE);
                            }
                            gameAdapter.notifyDataSetChanged();
                        }

                    } else { //未选中时
                        // A row with a single detail in mode 102 is returned to the caller, as in
                        // the multi-detail branches. Other modes except 100 go to the
                        // confirmation dialog.
                        if (gameBean.getGameDetail() != null) { //只有一条游戏详情数据
                            // getGameDetail() was checked non-null just above, so selectedDetail
                            // is non-null on every path below.
                            selectedDetail = gameBean.getGameDetail();
                            if (starSource == 102) {
                                Intent intent = new Intent();
                                intent.putExtra("key_gameid", selectedDetail.getPcGameId());
                                intent.putExtra("key_gamename", selectedDetail.getPcGameName());
                                intent.putExtra("key_gamethumb", selectedDetail.getPcSmallImgUrl());
                                setResult(RESULT_OK, intent);
                                // finish() does not return from this method, so
                                // updateSelectedState below still runs before the activity closes.
                                finish();
                            } else if (starSource != 100) {
                                showChangeConfirmDialog();
                            } else {
                                if (TextUtils.isEmpty(searchEdit.getText())) {
                                    showSelectedGame(selectedDetail, View.VISIBLE);
                                } else {
                                    if (selectedDetail != null) {
                                        showSelectedGame(selectedDetail, View.VISIBLE);
                                    } else {
                                        showSelectedGame(items.get(position).getGameDetail(), View.GONE);
                                    }
                                }
                            }
                            // Re-marks every row from the new pick, so a row selected earlier is
                            // cleared.
                            updateSelectedState(items, selectedDetail);
                        } else if (gameBean.mGameDetails.size() > 1) { // 有多条游戏详情
                            if (gameDetailPicker == null) {
                                gameDetailPicker = new SelectGameDialog();
                            }
                            // Tells the picker whether the screen is in mode 100 or in any other
                            // mode.
                            boolean mOtherMode = starSource != 100;
                            gameDetailPicker.show(UnionSelectGameActivity.this, gameBean, mOtherMode, new SelectGameDialog.GameSelectListener() {
                                @Override
                                public void onGameSelected(SelectGameBean gameBean, int selectedDetailIndex) {
                                    // The match compares only the game id, not the language. For
                                    // example, re-picking id "7" while id "7" is selected counts
                                    // as a repeat even if the language differs.
                                    if (selectedDetail != null && selectedDetail.getPcGameId().equals(gameBean.mGameDetails.get(selectedDetailIndex).getPcGameId())) {
                                        //重复选中
                                        if (starSource == 100) {
                                            // In mode 100 a repeat pick clears the selection;
                                            // other modes keep it and only refresh the row marks.
                                            selectedDetail = null;
                                            showSelectedGame(null, View.GONE);
                                        }
                                    } else {
                                        // Saved before overwriting so that cancelling the
                                        // confirmation dialog can roll back to this pick.
                                        previousDetail = selectedDetail;
                                        selectedDetail = gameBean.mGameDetails.get(selectedDetailIndex);
                                        if (starSource == 102) {
                                            Intent intent = new Intent();
                                            intent.putExtra("key_gameid", selectedDetail.getPcGameId());
                                            intent.putExtra("key_gamename", selectedDetail.getPcGameName());
                                            intent.putExtra("key_gamethumb", selectedDetail.getPcSmallImgUrl());
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else if (starSource != 100) {
                                            showChangeConfirmDialog();
                                        } else {
                                            if (TextUtils.isEmpty(searchEdit.getText())) {
                                                showSelectedGame(selectedDetail, View.VISIBLE);
                                            } else {
                                                if (selectedDetail != null) {
                                                    showSelectedGame(selectedDetail, View.VISIBLE);
                                                } else {
                                                    showSelectedGame(items.get(position).getGameDetail(), View.GONE);
                                                }
                                            }
                                        }
                                    }
                                    updateSelectedState(items, selectedDetail);

                                }
                            });
                        } else {
                            // Reached when the row has no single detail and at most one listed
                            // detail; the first listed detail becomes the pick.
                            selectedDetail = gameBean.mGameDetails.get(0);
                            if (starSource == 102) {
                                Intent intent = new Intent();
                                intent.putExtra("key_gameid", selectedDetail.getPcGameId());
                                intent.putExtra("key_gamename", selectedDetail.getPcGameName());
                                intent.putExtra("key_gamethumb", selectedDetail.getPcSmallImgUrl());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (starSource != 100) {
                                showChangeConfirmDialog();
                            } else {
                                if (TextUtils.isEmpty(searchEdit.getText())) {
                                    showSelectedGame(selectedDetail, View.VISIBLE);
                                } else {
                                    if (selectedDetail != null) {
                                        showSelectedGame(selectedDetail, View.VISIBLE);
                                    } else {
                                        showSelectedGame(items.get(position).getGameDetail(), View.GONE);
                                    }
                                }
                            }
                            updateSelectedState(items, selectedDetail);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The trimmed text drives the search, so "  chess " searches for "chess". The
                // add-game click below still passes the untrimmed field text.
                final String keyWord = text.toString().trim();
                gameAdapter.keyWord = keyWord;
                // Enabled on every edit and disabled again only when a search returns nothing.
                setTitleRightEnable(true);
                if (TextUtils.isEmpty(keyWord)) {
                    searchCancelIcon.setVisibility(View.GONE);
                    showSelectedGame(null, View.VISIBLE);
                    addGameLayout.setVisibility(View.GONE);
                    searchNullTip.setVisibility(View.GONE);
                    ((GameDetailView) getPresenter()).loadGames();
                } else {
                    searchCancelIcon.setVisibility(View.VISIBLE);
                    // The search runs synchronously. Its result goes into onGamesLoaded with
                    // operateGameDetail true, so an empty result never opens the load-failure
                    // dialog.
                    List<SelectGameBean> search = ((GameDetailView) getPresenter()).searchGames(keyWord);
                    onGamesLoaded(search, true);
                    // An exact, case-sensitive name match hides the add row. For example, "Chess"
                    // hides it when a game named "Chess" is listed, but "Ches" keeps it visible
                    // alongside the partial results.
                    if (search != null && search.size() != 0 && containsGameName(keyWord, search)) {
                        if (selectedDetail != null && starSource == 100) {
                            showSelectedGame(selectedDetail, View.VISIBLE);
                        } else {
                            showSelectedGame(new SelectGameDetail(), View.GONE);
                        }
                        addGameLayout.setVisibility(View.GONE);
                        searchNullTip.setVisibility(View.GONE);
                    } else {
                        // No exact match: the add-game row is labelled with the typed keyword.
                        createGameTipView.setKeyWord(keyWord);
                        createGameTipView.setName(getString(R.string.group_creategroup_chgame_txt_addgamertips,
                                keyWord));
                        resetSelection();
                        // With no results at all, both the add row (made visible by
                        // resetSelection) and the empty-result tip are shown, and the title-bar
                        // right action is disabled.
                        if (search == null || search.size() == 0) {
                            resetSelection();
                            searchNullTip.setVisibility(View.VISIBLE);
                            setTitleRightEnable(false);
                        }
                    }
                }
            }
        });

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IggAgent.getInstance().onEvent(AGENT_GAMNS_SEARCH);
            }
        });

        showGameId = this.getIntent().getStringExtra("showGameID");
        // Extras are read after the listeners are attached; no listener code above reads these
        // fields.
        unionId = this.getIntent().getLongExtra("unionID", 0);

        showProgressRes(R.string.recent_chat_msg_loading, true);
        ((GameDetailView) getPresenter()).setGameVisibility(false, 0);

        // Mode 99 starts with the currently assigned game preselected, looked up by the id passed
        // in.
        if (starSource == 99) {//游戏所属页面来源
            selectedDetail = ((GameDetailView) getPresenter()).getGameDetail2(showGameId);
            // Making previousDetail equal to the initial game means a cancelled confirmation
            // returns to it. For example, if the user picks another game and cancels, the original
            // game is marked again.
            previousDetail = selectedDetail;
            if (selectedDetail != null) {
                currentSelectLayout.setVisibility(View.VISIBLE);
                catalogText.setText(R.string.group_creategroup_chgame_txt_choosed);
                titleNameView.setName(selectedDetail.getPcGameName());
                titleAvatar.loadAvatarInternal(selectedDetail.getPcGameName(), 3, selectedDetail.getPcSmallImgUrl(), R.drawable.game_default_head);
                containerLayout.setBackgroundResource(R.color.select_game_selected);

                // Marks whatever rows the adapter holds now; onGamesLoaded re-marks the list it
                // receives using selectedDetail.
                updateSelectedState(gameAdapter.getItems(), selectedDetail);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any started activity that returns 101 closes this screen and passes 101 on; the request
        // code is not checked.
        if (resultCode == 101) {
            setResult(101);
            this.finish();
        }
    }

    /**
     * A row matches only when both pcGameId and pcLang equal the pick's. A null pick clears every
     * row and resets selectedIndex to -1. Multi-detail rows record the index of their first
     * matching detail; for example, a pick of {id 7, lang en} against details [{7, fr}, {7, en}]
     * selects the row with selectedIndex 1. Single-detail rows only get the selected flag.
     */
    private void updateSelectedState(List<SelectGameBean> items, SelectGameDetail selectedDetail) {
        for (SelectGameBean gameBean : items) {
            if (gameBean == null) {
                continue;
            }
            if (selectedDetail == null) {
                gameBean.setSelected(false);
                gameBean.selectedIndex = -1;
                continue;
            }
            if (gameBean.getGameDetail() != null) {
                if (gameBean.getGameDetail().getPcGameId() != null && (gameBean.getGameDetail().getPcGameId()).
                        equals(selectedDetail.getPcGameId()) && (gameBean.getGameDetail().getPcLang()).equals(selectedDetail.getPcLang())) {
                    gameBean.setSelected(true);
                } else {
                    gameBean.setSelected(false);
                }
            } else {
                if (gameBean.mGameDetails != null && gameBean.mGameDetails.size() > 0) {
                    gameBean.setSelected(false);
                    gameBean.selectedIndex = -1;
                    for (int n = 0; n < gameBean.mGameDetails.size(); n++) {
                        SelectGameDetail detail = gameBean.mGameDetails.get(n);
                        if (detail.getPcGameId() != null && (detail.getPcGameId()).
                                equals(selectedDetail.getPcGameId()) && (detail.getPcLang()).equals(selectedDetail.getPcLang())) {
                            gameBean.setSelected(true);
                            gameBean.selectedIndex = n;
                            break;
                        }
                    }
                }
            }
        }
        gameAdapter.notifyDataSetChanged();
    }

    final void resetSelection() {
        // Called when the keyword is not an exact game name. Mode 100 keeps its pick visible in
        // the preview; other modes hide the preview.
        if (selectedDetail != null && starSource == 100) {
            showSelectedGame(selectedDetail, View.VISIBLE);
        } else {
            showSelectedGame(new SelectGameDetail(), View.GONE);
        }
        addGameLayout.setVisibility(View.VISIBLE);
        searchNullTip.setVisibility(View.GONE);
    }

    /**
     * Returns true only for an exact, case-sensitive match against a detail name. A bean with a
     * single detail is checked on that detail alone, not on its list. An empty name or a null or
     * empty list returns false.
     */
    public static boolean containsGameName(String name, List<SelectGameBean> items) {
        if (!TextUtils.isEmpty(name) && items != null && items.size() > 0) {
            for (SelectGameBean item : items) {
                if (item.getGameDetail() != null) {
                    if (name.equals(item.getGameDetail().getPcGameName())) {
                        return true;
                    }
                } else if (item.mGameDetails != null && item.mGameDetails.size() > 0) {
                    for (SelectGameDetail detail : item.mGameDetails) {
                        if (name.equals(detail.getPcGameName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onNoNetwork() {
        showWaitingDialog(false);
        ToastUtil.showResId(R.string.common_txt_neterror);
    }

    /**
     * Deletion failures produce no UI change on this screen.
     */
    @Override
    public final void onDeleteFailed(int retCode) {

    }

    @Override
    public final void onGameCreated() {
        // This callback hides the waiting indicator and shows the service-error toast.
        showWaitingDialog(false);
        ToastUtil.showResId(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onGamesLoaded(List<SelectGameBean> items, boolean operateGameDetail) {
        // Runs for both presenter loads (operateGameDetail false) and synchronous search results
        // (true).
        showWaitingDialog(false);
        if (items != null) {
            // Rows are re-marked only when the pick has a non-empty id, so a preselected game
            // stays highlighted after each load or search. Inside the loop selectedDetail is
            // non-null, so with search text present the matching detail is always previewed.
            if (selectedDetail != null && !TextUtils.isEmpty(selectedDetail.getPcGameId())) {
                for (SelectGameBean gameBean : items) {
                    if (gameBean == null) {
                        continue;
                    }
                    if (gameBean.getGameDetail() != null) {
                        if (gameBean.getGameDetail().getPcGameId() != null && (gameBean.getGameDetail().getPcGameId()).
                                equals(selectedDetail.getPcGameId()) && (gameBean.getGameDetail().getPcLang()).equals(selectedDetail.getPcLang())) {
                            gameBean.setSelected(true);
                            if (TextUtils.isEmpty(searchEdit.getText())) {
                                // With an empty search field, the preview is refreshed only in
                                // mode 100; other modes keep it hidden.
                                if (starSource == 100) {
                                    showSelectedGame(gameBean.getGameDetail(), View.VISIBLE);
                                }
                            } else {
                                if (selectedDetail != null) {
                                    showSelectedGame(gameBean.getGameDetail(), View.VISIBLE);
                                } else {
                                    showSelectedGame(gameBean.getGameDetail(), View.GONE);
                                }
                            }
                        } else {
                            gameBean.setSelected(false);
                        }
                    } else {
                        if (gameBean.mGameDetails != null && gameBean.mGameDetails.size() > 0) {
                            gameBean.setSelected(false);
                            gameBean.selectedIndex = -1;
                            for (int n = 0; n < gameBean.mGameDetails.size(); n++) {
                                SelectGameDetail detail = gameBean.mGameDetails.get(n);
                                if (detail != null && detail.getPcGameId() != null && (detail.getPcGameId()).
                                        equals(selectedDetail.getPcGameId()) && (detail.getPcLang()).equals(selectedDetail.getPcLang())) {
                                    gameBean.setSelected(true);
                                    gameBean.selectedIndex = n;
                                    if (TextUtils.isEmpty(searchEdit.getText())) {
                                        if (starSource == 100) {
                                            showSelectedGame(detail, View.VISIBLE);
                                        }
                                    } else {
                                        if (selectedDetail != null) {
                                            showSelectedGame(detail, View.VISIBLE);
                                        } else {
                                            showSelectedGame(detail, View.GONE);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The list replaces the adapter contents whether or not any row was re-marked.
        gameAdapter.setItems(items);
        // An empty list from a presenter load is treated as a load failure. An empty search result
        // is not, because searches pass true.
        if (!operateGameDetail && gameAdapter.getItemCount() == 0) {
            IggAgent.getInstance().onEvent(AGENT_GAMNS_CHANGE_TRY);
            Dialog dialog = DialogUtils.createNoticeResDialog(this, R.string.group_creategroup_txt_loadingfail, R.string.btn_ok,
                    R.string.btn_cancel,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IggAgent.getInstance().onEvent(AGENT_GAMNS_CHANGE_RETRY);
                            dialog.dismiss();
                            showProgressRes(R.string.recent_chat_msg_loading, true);
                            ((GameDetailView) getPresenter()).resetSelection();
                        }
                    },
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel closes the screen with result 101; the back-key listener
                            // below closes it without setting a result.
                            setResult(101);
                            UnionSelectGameActivity.this.finish();
                        }
                    });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        UnionSelectGameActivity.this.finish();
                    }
                    // Returning false leaves the key event unconsumed, so the dialog's default
                    // back handling also runs.
                    return false;
                }
            });
            // Touching outside does not dismiss the dialog, so the user must choose retry, cancel
            // or back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public final void onSaveFailed(int retCode) {
        showWaitingDialog(false);
        // A retCode of 0 reports success: the screen closes with result 101. Any other code is
        // shown as an error toast and the screen stays open.
        if (retCode != 0) {
            ErrorMessages.showErrorToast(retCode);
        } else {
            setResult(101);
            finish();
        }
    }

    @Override
    public final void onSelectResult(int retCode, boolean result) {

    }

    @Override
    public final void onLoadFailed(int retCode) {
        // A retCode of 0 triggers a fresh load without hiding the indicator; any other code hides
        // it and shows the error.
        if (retCode == 0) {
            ((GameDetailView) getPresenter()).loadGames();
        } else {
            showWaitingDialog(false);
            ErrorMessages.showErrorToast(retCode);
        }
    }

    /**
     * The preview row is visible only when both the detail is non-null and the visibility is
     * VISIBLE. A call such as (new SelectGameDetail(), GONE) simply hides it, and (null, VISIBLE)
     * hides it too.
     */
    private void showSelectedGame(SelectGameDetail detail, int visibility) {
        containerEtLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (detail == null) {
                containerEtLayout.setVisibility(View.GONE);
            } else {
                avatarViewEt.setVisibility(View.VISIBLE);
                titleNameEt.setName(detail.getPcGameName());
                avatarViewEt.loadAvatarInternal(detail.getPcGameName(), 3, detail.getPcSmallImgUrl(), R.drawable.game_default_head);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back id is handled here rather than in the switch, which only covers views
        // registered in onCreate.
        if (v.getId() == R.id.rl_title_bar_back) {
            goBack();
        }

        switch (v.getId()) {
            case R.id.iv_search_cancle:
                // Emptying the text fires afterTextChanged, which hides the cancel icon and
                // reloads the full list.
                searchEdit.setText("");
                break;
            case R.id.ll_add_game:
                // The add-game request code depends on the mode: 52 for 99 and 101, 50 for 100,
                // and no action in 102.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    IggAgent.getInstance().onEvent(AGENT_GAMNS_CHOOSE_ADD);
                    if (starSource == 99 || starSource == 101) {
                        AddGameActivity.start(this, 52, searchEdit.getText().toString(), null, unionId);
                    } else if (starSource == 100) {
                        AddGameActivity.start(this, 50, searchEdit.getText().toString(), null, unionId);
                    }
                }
                break;
            case R.id.btn_nextsave:
                // In mode 100 a pick is required before continuing to CreateUnionActivity with
                // request code 101; a 101 result from it closes this screen through
                // onActivityResult.
                if (starSource == 100) {
                    if (selectedDetail != null) {
                        CreateUnionActivity.startForGame(this, 101,
                                selectedDetail.getPcGameId(), selectedDetail.getPcGameName(), selectedDetail.getPcSmallImgUrl(), null);
                    }
                } else if (starSource == 101) {
                    if (selectedDetail != null) {
                        showChangeConfirmDialog();
                    }
                } else if (starSource == 99) {
                    // In mode 99, saving with no pick, or with the same game id that was passed
                    // in, just closes; only a changed game asks for confirmation. Mode 102 has no
                    // save action.
                    if (selectedDetail == null || (showGameId != null && showGameId.equals(selectedDetail.getPcGameId()))) {
                        finish();
                    } else {
                        showChangeConfirmDialog();
                    }
                }
                break;
        }
    }

    private void goBack() {
        // The back event is reported only in mode 100, but every mode closes.
        if (starSource == 100) {
            IggAgent.getInstance().onEvent(AGENT_GAMNS_CHOOSE);
        }
        finish();
    }

    /**
     * Requires a non-null selectedDetail, because its name is inserted into the message. Every
     * caller here checks or assigns it first.
     */
    final void showChangeConfirmDialog() {
        Dialog dialog = DialogUtils.createNoticeDialog(UnionSelectGameActivity.this, UnionSelectGameActivity.this.getString(R.string.groupprofle_belonggame_txt_changeconfirm, selectedDetail.getPcGameName()), R.string.btn_ok, R.string.btn_cancel,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IggAgent.getInstance().onEvent(AGENT_GAMNS_CONFIRM_CHANGE);
                        dialog.dismiss();
                        // Confirm hands the pick to the presenter together with unionId while a
                        // waiting message is shown.
                        showWaitingMessage(true, false);
                        ((GameDetailView) getPresenter()).setGameDetail(unionId, selectedDetail);
                    }
                },
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel rolls back to previousDetail and re-marks the rows, and sets
                        // result 101 while leaving the screen open.
                        selectedDetail = previousDetail;
                        setResult(101);
                        List<SelectGameBean> items = gameAdapter.getItems();
                        updateSelectedState(items, previousDetail);
                    }
                });

        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses without key repeat go through goBack; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    /**
     * 点击空白隐藏输入法键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText, the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only an ACTION_DOWN while an EditText has focus can hide the keyboard. A touch
            // inside that field's window bounds, or focus on any other view, passes through
            // unchanged.
            View v = getCurrentFocus();
            boolean handleReturn = true;
            if ((v != null) && (v instanceof EditText)) {
                // The field's top-left corner in window coordinates, filled by
                // getLocationInWindow; the bounds check uses strict comparisons, so a touch
                // exactly on an edge counts as outside.
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int top = l[1];
                int bottom = top + v.getHeight();
                int right = l[0] + v.getWidth();
                if (ev.getX() > l[0] && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {//点击输入框区域，不隐藏键盘
                    handleReturn = false;
                }
            } else {
                handleReturn = false;
            }
            if (handleReturn) {
                KeyboardUtil.hideKeyboard(v);
                // After hiding the keyboard, focus is cleared only when the field is empty, so a
                // typed search keeps its focus.
                if (!TextUtils.isEmpty(((EditText) v).getText())) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    v.clearFocus();
                    return super.dispatchTouchEvent(ev);
                }
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } else {
            // Events other than ACTION_DOWN go to the window first, then to onTouchEvent if the
            // window does not consume them.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }

    }

    /**
     * Static accessors that return this instance's live fields, not copies, for code outside the
     * class.
     */
    public static SelectGameAdapter getGameAdapter(UnionSelectGameActivity o) {
        return o.gameAdapter;
    }

    public static EditText getSearchEdit(UnionSelectGameActivity o) {
        return o.searchEdit;
    }

    public static long getUnionId(UnionSelectGameActivity o) {
        return o.unionId;
    }

    public static int getSource(UnionSelectGameActivity o) {
        return o.starSource;
    }
}
