/*
 * Shows the games a user follows, with related "union" games either in a footer row or as the
 * whole list, and lets the viewer follow, unfollow, open or download each game. The launch extra
 * type picks the mode: 0 shows the main list plus a footer linking to a type-1 copy of this
 * screen, and any other value shows only the union games. The flow is onCreate, then
 * isGameSelected, then loadGameData, which calls setGameEnabled, and the presenter answers through
 * onGamesLoaded. Follow taps store the row in selectedBean so that onSelectResult can flip it once
 * the presenter replies. Returned RESULT_OK values trigger reloads and are passed back to this
 * screen's own caller.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.main.analytics.StatsAgent;
import com.syvitia.android.fenbevo.adapter.GameListAdapter2;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivity;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileGameSelectView;
import com.syvitia.android.fenbevo.ui.profile.detail.ProfileGamesPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public class UserGameActivity extends BaseActivity implements View.OnClickListener, ProfileGameSelectView.ProfileGameSelectCallback {
    private GameListAdapter2 adapter;
    private ListView gameListView;
    private TextView emptyDataText;
    private View unionFooterView;
    private View emptyFooterView;
    private View noGameLayout;

    private String mUserName;
    private boolean isExistUser;
    private int mType;
    /**
     * Used both as the request code when opening a game profile and as the value matched in
     * onActivityResult, so a changed profile reloads this list.
     */
    private final int attentionType = 3;
    /**
     * True while unionFooterView, not emptyFooterView, is attached, so each footer swap happens
     * only once per change.
     */
    private boolean footerAdded;

    /**
     * The row whose follow state is being changed, kept until onSelectResult arrives so that the
     * result can flip it.
     */
    private SelectGameBean selectedBean;
    private int selectedDetailIndex;

    /**
     * Created on first use and reused by both the follow picker and the download picker.
     */
    private SelectGameDialog dialog;

    /**
     * Each row pairs a numeric option (1, 2 or 4) with the string resource that labels it.
     */
    public static final int [][]privacyOptions = new int[][] {
            { 1, R.string.me_game_btn_cancelattention },
            { 2, R.string.me_game_btn_onlyself }, 
            { 4, R.string.me_game_btn_everyone }
    };
    
    /**
     * Type 0 gives the own-list mode. Request code 2099 is also the code this screen handles in
     * onActivityResult when its footer opens a type-1 copy.
     */
    public static void startSelf(Activity activity, String userName) {
        Intent intent = new Intent(activity, UserGameActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("type", 0);
        activity.startActivityForResult(intent, 2099);
    }

    /**
     * Always stores type 1, which lists only the union games.
     */
    public static void startOthers(Activity activity, String userName, int type) {
        Intent intent = new Intent(activity, UserGameActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 2099);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_games);

        Intent intent = getIntent();
        mUserName = intent.getStringExtra("user_name");
        mType = intent.getIntExtra("type", 0);
        // Computed before any view is set up, because the title area, the empty-view text and the
        // load call all depend on it.
        isExistUser = ((ProfileGameSelectView) getPresenter()).isGameSelected(mUserName);
        
        noGameLayout = findViewById(R.id.ll_no_game);
        emptyDataText = (TextView) findViewById(R.id.tv_no_data);

        gameListView = (ListView)findViewById(R.id.lv_showlist);

        TextView tabTv = (TextView) findViewById(R.id.tv_title_tips);
        TextView tvMoreGame = (TextView) findViewById(R.id.tv_more_games);
        // The tips header and the "more games" link appear only for type 0 when isExistUser is
        // true. Every other case shows just a title chosen by type.
        if (isExistUser) {
            if (mType == 0) {
                tabTv.setVisibility(View.VISIBLE);
                setTitle(R.string.me_game_titlet_attentiongame);
                tvMoreGame.setVisibility(View.VISIBLE);
            } else {
                tabTv.setVisibility(View.GONE);
                setTitle(R.string.group_creategroup_chgame_txt_others);
                tvMoreGame.setVisibility(View.GONE);
            }
        } else {
            tvMoreGame.setVisibility(View.GONE);
            tabTv.setVisibility(View.GONE);
            if (mType == 0) {
                setTitle(R.string.me_game_titlet_attentiongame);
            } else {
                setTitle(R.string.group_creategroup_chgame_txt_others);
            }
        }
        adapter = new GameListAdapter2(this);
        adapter.showCatalog = false;
        adapter.listener = itemListener;
        // A blank, non-selectable placeholder footer is added before setAdapter, because older
        // ListView versions accept footers only before an adapter is set. onGamesLoaded later
        // swaps it for the union footer.
        emptyFooterView = new View(this);
        gameListView.addFooterView(emptyFooterView, null, false);
        gameListView.setAdapter(adapter);
        footerAdded = false;
        setBackFinish();

        // The empty view stays hidden until the first load answers, so "no games" never flashes
        // during loading.
        showEmptyView(false);

        tvMoreGame.setOnClickListener(this);

        loadGameData();
    }

    /**
     * The waiting dialog shown here is hidden in onGamesLoaded. The presenter reports back through
     * the callbacks, not a return value.
     */
    private void loadGameData() {
        showWaitingDialog(true);
        ((ProfileGameSelectView) getPresenter()).setGameEnabled(mUserName, isExistUser);
    }
    
	@Override
	protected PresenterDelegate createPresenter() {
		return new ProfileGamesPresenter(this);
	}

    /**
     * Key auto-repeats are ignored, so holding Back finishes the screen only once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    /**
     * Handles the three row actions from the adapter: opening the game profile, toggling follow,
     * and download.
     */
    GameListAdapter2.GameListListener itemListener = new GameListAdapter2.GameListListener() {
        @Override
        public void onItemClick(SelectGameBean bean) {
            // Passes attentionType as the request code, so a RESULT_OK from the profile triggers a
            // reload in onActivityResult.
            GameProfileActivity.startForResult(UserGameActivity.this, 
                    attentionType, bean.mGameCategoryInfo.getIGameBelongId(), bean.isbSelected(), bean.mGameCategoryInfo.getStrDefaultName(), 
                    bean.mGameCategoryInfo.getStrIconThumb());
        }

        @Override
        public void onFocusClick(SelectGameBean bean, int index) {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetError();
                return;
            }
            // A row without detail entries cannot be followed, so the tap is dropped without
            // showing progress.
            if (bean.mGameDetails == null) {
                return;
            }

            // Stored before the login check, so onSelectResult always knows which row was tapped.
            selectedBean = bean;
            selectedDetailIndex = index;
            if (checkLogin(true)) {
                showProgressRes(R.string.msg_waiting, true);
                StatsAgent.getInstance().onEvent("04000203");
                // Unfollow works on the category's belong id. Follow instead needs one concrete
                // detail's pcGameId, sent with 0L as the first argument.
                if (bean.isbSelected()) {
                    ((ProfileGameSelectView) getPresenter()).updateGameState(bean.mGameCategoryInfo.getIGameBelongId(), String.valueOf(bean.mGameCategoryInfo.getIGameBelongId()), bean.isbSelected());
                } else {
                    int size = bean.mGameDetails.size();
                    // With several details and none preselected, the user picks one in a dialog.
                    // For example, with size 3 and selectedIndex -1 the dialog opens, while with
                    // selectedIndex 2 detail 2 is sent directly.
                    if (size > 1) {
                        if (bean.selectedIndex == -1 && !bean.isbSelected()) {
                            if (dialog == null) {
                                dialog = new SelectGameDialog();
                            }
                            // The progress shown before the dialog would otherwise stay on screen
                            // if the user closes the picker without choosing.
                            dialog.dismissListener = new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    showWaitingDialog(false);
                                }
                            };
                            dialog.show(UserGameActivity.this, bean, true, new SelectGameDialog.GameSelectListener() {
                                @Override
                                public void onGameSelected(SelectGameBean bean, int index) {
                                    SelectGameDetail gameDetail = bean.mGameDetails.get(index);
                                    selectedDetailIndex = index;
                                    // Login is checked again because the choice arrives later,
                                    // after the dialog.
                                    if (checkLogin(true)) {
                                    	showProgressRes(R.string.msg_waiting, true);
                                    	StatsAgent.getInstance().onEvent("04010303");
                                    	((ProfileGameSelectView) getPresenter()).updateGameState(0L, gameDetail.getPcGameId(), false);
                                    }
                                }
                            });
                        } else {
                            selectedDetailIndex = bean.selectedIndex;
                            String pcGameId = bean.mGameDetails.get(bean.selectedIndex).getPcGameId();
                            ((ProfileGameSelectView) getPresenter()).updateGameState(0L, pcGameId, false);
                        }
                    } else if (size == 0) {
                        showWaitingDialog(false);
                        ToastUtil.showMessage(R.string.err_txt_ticket_notexist);
                    } else {
                        // With exactly one detail, that detail is used without asking.
                        // isbSelected() is always false in this branch.
                        String pcGameId = bean.mGameDetails.get(0).getPcGameId();
                        ((ProfileGameSelectView) getPresenter()).updateGameState(0L, pcGameId, bean.isbSelected());
                    }
                }
            }
        }

        @Override
        public void onDownloadClick(SelectGameBean bean) {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetError();
                return;
            }
            // An empty detail list shows the same error as in onFocusClick, and no event is
            // recorded.
            if (bean.mGameDetails.size() == 0) {
                ToastUtil.showMessage(R.string.err_txt_ticket_notexist);
            } else {
            	StatsAgent.getInstance().onEvent("04010304");
                if (bean.mGameDetails.size() > 1) {
                    // Prefer the focused game; otherwise let the user pick one
                    boolean hasfocusGame = false;
                    // The first detail whose focus flag is 1 is opened, and the loop stops there.
                    // The picker appears only when no detail carries the flag.
                    for (SelectGameDetail gameDetail : bean.mGameDetails) {
                        if (gameDetail.getIFocusGame() == 1) {
                            ((ProfileGameSelectView) getPresenter()).openGameDetail(UserGameActivity.this, gameDetail);
                            hasfocusGame = true;
                            break;
                        }
                    }
                    if (!hasfocusGame) {
                        if (dialog == null) {
                            dialog = new SelectGameDialog();
                        }
                        // The picker gets the bean returned by createExistDownUrl, not the row
                        // bean, and the chosen index is read from that bean's details.
                        dialog.show(UserGameActivity.this, bean.createExistDownUrl(), true, new SelectGameDialog.GameSelectListener() {
                            @Override
                            public void onGameSelected(SelectGameBean bean, int index) {
                                SelectGameDetail gameDetail = bean.mGameDetails.get(index);
                                ((ProfileGameSelectView) getPresenter()).openGameDetail(UserGameActivity.this, gameDetail);
                            }
                        });
                    }
                } else {
                    SelectGameDetail gameDetail = bean.mGameDetails.get(0);
                    ((ProfileGameSelectView) getPresenter()).openGameDetail(UserGameActivity.this, gameDetail);
                }
            }
        }
    };

    /**
     * The empty message depends on isExistUser, so the wording differs between the two cases.
     */
    private void showEmptyView(boolean bShow) {
        if (bShow) {
            noGameLayout.setVisibility(View.VISIBLE);
            if (isExistUser) {
                emptyDataText.setText(R.string.me_game_txt_noattention);
            } else {
                emptyDataText.setText(R.string.me_game_txt_othernoattention);
            }
        } else {
            noGameLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * The passed list is not read. Any user-games update simply triggers a full reload.
     */
    @Override
    public void onUserGamesLoaded(List<UserGameInfo> list) {
    	loadGameData();
    }

    @Override
    public void onGamesLoaded(List<SelectGameBean> gameList, List<SelectGameBean> unionGameList) {
        showWaitingDialog(false);
    	// When both lists are empty, the adapter is still replaced so that old rows disappear, and
    	// then the empty view shows.
    	if (gameList.size() == 0 && unionGameList.size() == 0) {
    		adapter.replaceAll2(gameList);
    		showEmptyView(true);
    	} else {
    		showEmptyView(false);
	        // Type 0 shows the main list, with the union games reached only through the footer.
	        // Other types show the union list directly.
	        if (mType == 0) {
	            adapter.replaceAll2(gameList); 
	            if (unionGameList.size() > 0) {
	                // The footer is inflated once and kept. Its click opens a type-1 copy of this
	                // screen under request 2099.
	                if (unionFooterView == null) {
	                    unionFooterView = View.inflate(this, R.layout.item_union_game_lst_footer, null);
	                    ((TextView)unionFooterView.findViewById(R.id.tv_title_name))
	                        .setText(R.string.group_creategroup_chgame_txt_others);
	                    unionFooterView.setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View v) {
	                            startOthers(UserGameActivity.this, mUserName, 1);
	                        }
	                    });
	                }
	                // The placeholder and the union footer are swapped only when footerAdded
	                // changes, so footers never pile up on repeated loads.
	                if (!footerAdded) {
	                    gameListView.removeFooterView(emptyFooterView);
	                    gameListView.addFooterView(unionFooterView, null, false);
	                    footerAdded = true;
	                }
	            } else {
	                if (footerAdded) {
	                    gameListView.removeFooterView(unionFooterView);
	                    gameListView.addFooterView(emptyFooterView);
	                    footerAdded = false;
	                }
	            }
	        } else {
	            adapter.replaceAll2(unionGameList);
	        }
    	}
    }

    @Override
    public void onSelectResult(int code, boolean selected) {
    	showWaitingDialog(false);
    	// Code 0 means success, and selected is the state before the request. For example, if
    	// selected is false, the row becomes followed and the "followed" toast shows.
    	if (code == 0) {
    		if (selectedBean != null) {
    			selectedBean.setSelected(!selected);
    		}
    		adapter.notifyDataSetChanged();
    		if (!selected) {
    			ToastUtil.showMessage(R.string.me_game_txt_alattention);
    		} else {
    			ToastUtil.showMessage(R.string.me_game_txt_canceltis);
    		}
    		// Tells the caller the followed set changed, so it can refresh when this screen
    		// closes.
    		setResult(Activity.RESULT_OK);
    	} else {
    		// Any nonzero code goes to the shared error-toast lookup.
    		ErrorMessages.tryShowErrorToast(code);
    	}
    }
    
    @Override
    public void onGameError(int code) {
    	// Only code 0 redraws the list. Other codes leave the current rows as they are.
    	if (code == 0) {
    		if (adapter != null) {
    			adapter.notifyDataSetChanged();
    		}
    	}
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_more_games:
            // Starts the focus screen in normal mode, using request code 2112, which
            // onActivityResult below handles.
            UserGameFocusActivity.start(UserGameActivity.this, false);
            StatsAgent.getInstance().onEvent("04000201");
            break;
        }
    }
    
    /**
     * Only RESULT_OK results are handled. Results from 2099 (the type-1 copy) and from 2112 (the
     * focus screen) go through setGameSelected, while results from a game profile repeat the
     * initial setGameEnabled load. Each branch also marks this screen's own result as OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2099) {
                setResult(Activity.RESULT_OK);
                showWaitingDialog(true);
                ((ProfileGameSelectView) getPresenter()).setGameSelected(mUserName, true);
            } else if (requestCode == 2112) {
                setResult(Activity.RESULT_OK);
                showWaitingDialog(true);
                ((ProfileGameSelectView) getPresenter()).setGameSelected(mUserName, true);
            } else if (requestCode == attentionType){
                setResult(Activity.RESULT_OK);
                showWaitingDialog(true);
                ((ProfileGameSelectView) getPresenter()).setGameEnabled(mUserName, isExistUser);
            }
        }
    }
}
