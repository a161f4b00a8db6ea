/*
 * Game list screen with two modes, chosen by the is_show_checkbox extra. In follow mode each tap
 * toggles a row's CFoucs flag, and a header row selects or clears all rows. Leaving by back passes
 * the whole list to TopicPresenter.showTopics, and the screen waits for onTopicStatusChanged
 * before it closes. In picker mode the header shows a tip instead, and a tap returns the game's
 * name and id as the activity result. Topics come from loadTopics through onTopicsLoaded and
 * onTopicsUpdated, and both keep the select-all box in step with the rows.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.AskFollowGameAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.TopicView;
import com.syvitia.android.fenbevo.ui.ask.presenter.TopicPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.dao.model.AskTopicEntity;

import java.util.ArrayList;
import java.util.List;

public class AskFollowGamesActivity extends BaseActivity implements View.OnClickListener, TopicView.TopicCallback {
    
    private ListView gameList;
    private TextView followTip;
    private View selectAllRow;
    private CheckBox selectAllBox;
    AskFollowGameAdapter adapter;
    /**
     * Defaults to true; onCreate overwrites it from the intent, where a missing extra also means
     * follow mode.
     */
    boolean showCheckbox = true;
    
    @Override
    protected final PresenterDelegate createPresenter() {
        return new TopicPresenter(this);
    }
    
    /**
     * Opens the screen with the given request code; in picker mode the result holds "game_name" and "game_name_id".
     */
    public static void startForResult(Activity activity, int requestcode,boolean isShowCheckbox) {
        Intent intent = new Intent();
        intent.putExtra("is_show_checkbox", isShowCheckbox);
        intent.setClass(activity, AskFollowGamesActivity.class);
        activity.startActivityForResult(intent, requestcode);
    }
    
    /**
     * Always opens in follow mode, without a request code, so no result comes back.
     */
    public static void start (Context context) {
        Intent intent = new Intent();
        intent.putExtra("is_show_checkbox", true);
        intent.setClass(context, AskFollowGamesActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_follow_games);
        showCheckbox = getIntent().getBooleanExtra("is_show_checkbox", true);
        gameList = (ListView) findViewById(R.id.lv_game_list);
        // Inflated against gameList but not attached, so its layout params fit the list; it is
        // added as a header further down.
        View head = getLayoutInflater().inflate(R.layout.layout_ask_follow_games_head, gameList, false);
        selectAllRow = head.findViewById(R.id.rl_select_all);
        selectAllRow.setOnClickListener(this);
        selectAllBox = (CheckBox)head.findViewById(R.id.iv_select_all);
        followTip = (TextView) head.findViewById(R.id.tv_follow_game_tip);
        if(showCheckbox) {
            setTitle(R.string.faqcommunity_btn_followgame);
            followTip.setVisibility(View.GONE);
            selectAllRow.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.faqcommunity_txt_belongto);
            followTip.setVisibility(View.VISIBLE);
            selectAllRow.setVisibility(View.GONE);
        }
        // Added as not selectable, so it never triggers onItemClick, but it still takes list
        // position 0.
        gameList.addHeaderView(head, null, false);
        adapter = new AskFollowGameAdapter(this);
        gameList.setAdapter(adapter);
        setBackClickListener(this);
        
        // 设置事件
        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 turns the list position into an adapter index; the first game, at
                // list position 1, is item 0.
                AskTopicEntity item = adapter.getItem(position - 1);
                if (showCheckbox) {
                    // Toggles one row, then recomputes select-all from every row.
                    item.setCFoucs(!item.getCFoucs());
                    adapter.notifyDataSetChanged();
                    
                    boolean selectAll = isAllSelected(adapter.getItems());
                    setSelectAllChecked(selectAll);
                } else {
                    Intent intent = new Intent();
                    Long gameId = item.getITopicId();
                    // A topic id of 1000000000 is returned under the localized general name
                    // instead of its stored name.
                    if (gameId.equals(1000000000L)) {
                        intent.putExtra("game_name", AskFollowGamesActivity.this.getResources().getString(R.string.faqcommunity_txt_general));
                    } else {
                        intent.putExtra("game_name", item.getPcTopicName());
                    }
                    // Result extras: game_name as a String and game_name_id as a Long.
                    intent.putExtra("game_name_id", gameId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        
        // Tells the adapter whether rows can be selected, to match the current mode.
        adapter.selectable = showCheckbox;
        
        // The waiting dialog stays up until onTopicsUpdated or onTopicStatusChanged closes it.
        showWaitingDialog(true);
        ((TopicView)getPresenter()).loadTopics();
    }
    
    @Override
    public void onTopicsLoaded(List<AskTopicEntity> list) {
        // Unlike onTopicsUpdated, this leaves the waiting dialog open and syncs select-all only in
        // follow mode.
        adapter.replaceData(list);
        if (showCheckbox) {
            boolean selectAll = isAllSelected(list);
            setSelectAllChecked(selectAll);
        }
    }
    
    @Override
    public void onTopicsUpdated(int ret, List<AskTopicEntity> list) {
        showWaitingDialog(false);
        
        // On success the rows are replaced and select-all is synced, in both modes; on failure an
        // error toast is shown and the old rows are kept.
        if (ret == 0) {
            adapter.replaceData(list);
            boolean selectAll = isAllSelected(list);
            setSelectAllChecked(selectAll);
        } else {
            ErrorMessages.showErrorToast(ret);
        }
    }
    
    @Override
    public void onTopicStatusChanged(int ret, boolean leastOne) {
        showWaitingDialog(false);
        
        // When leastOne is true, a dialog is shown and the screen stays open. Otherwise the screen
        // closes, after an error toast if ret is non-zero.
        if (leastOne) {
            DialogUtils.createResMessageDialog(this, R.string.faqcommunity_txt_leastoneg, R.string.btn_ok, null).show();
        } else {
            if (ret != 0) {
                ErrorMessages.showErrorToast(ret);
            }
            finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press triggers goBack; key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }
    
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_title_bar_back) {
            goBack();
        } else if (viewId == R.id.rl_select_all) {
            // If every row is already selected, all are cleared; otherwise all are selected. Null
            // rows are skipped, and the box is set to the new state.
            ArrayList<AskTopicEntity> list = adapter.getItems();
            boolean selectAll = isAllSelected(list);
            for (AskTopicEntity item : list) {
                if (item != null) {
                    // 反向
                    item.setCFoucs(!selectAll);
                }
            }
            adapter.notifyDataSetChanged();
            // 反向
            setSelectAllChecked(!selectAll);
        }
    }
    
    private void goBack() {
        // In follow mode the screen does not close here; it stays open until onTopicStatusChanged
        // reports back after showTopics receives the current rows.
        if(showCheckbox) {
            showWaitingDialog(true);
            ((TopicView)getPresenter()).showTopics(adapter.getItems());
        } else {
            finish();
        }
    }
    
    final void setSelectAllChecked(boolean checked) {
        selectAllBox.setChecked(checked);
    }
    
    /**
     * Null entries are skipped, so an empty list, or one holding only nulls, counts as all
     * selected; [null] returns true.
     */
    static boolean isAllSelected(List<AskTopicEntity> list) {
        boolean selectAll = true;
        for (AskTopicEntity item : list) {
            if (item != null && !item.getCFoucs()) {
                selectAll = false;
                break;
            }
        }
        return selectAll;
    }
}
