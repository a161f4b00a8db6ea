/*
 * Lets the user pick a reward amount from a fixed list whose first entry means no reward. Picking
 * that entry returns it at once. Any other pick stores its index and asks the presenter for the
 * user's status. onStatusLoaded then returns the option text as "set_reward_result" only if the
 * amount does not exceed the points reported, and otherwise shows a toast and stays open.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syvitia.android.fenbevo.adapter.AskRewardAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.AskStatusView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskPointsPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 悬赏选项选择页
 */
public class AskRewardActivity extends BaseActivity implements AskStatusView.AskStatusCallback {
    WrapRecyclerView rewardList;
    AskRewardAdapter rewardAdapter;

    /**
     * -1 until a non-zero row is tapped; it links the click to the asynchronous onStatusLoaded
     * callback.
     */
    int selectedRewardIndex = -1;

    /**
     * Index 0 is filled with the translated none text in onCreate; the other entries are parsed as
     * numbers when checked against points.
     */
    public String[] rewardOptions = { "", "10", "30", "50", "70", "90", "100" };

    @Override
    protected final ActivityPresenter createPresenter() {
        return new AskPointsPresenter(this);
    }

    public static void launch(Activity a, int reqCode) {
        Intent intent = new Intent(a, AskRewardActivity.class);
        // Always uses request code 8, the code AskQuestionActivity handles as the reward branch.
        a.startActivityForResult(intent, 8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_reward_point);
        setTitle(R.string.faqcommunity_txt_reward);
        setBackFinish();

        rewardList = (WrapRecyclerView) findViewById(R.id.lv_rewardlist);
        rewardList.setLayoutManager(new LinearLayoutManager(this));
        rewardAdapter = new AskRewardAdapter(this);
        rewardList.setAdapter(rewardAdapter);

        rewardAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // Choosing no reward needs no points check, so it returns immediately.
                if (position == 0) {
                    Intent it = new Intent();
                    it.putExtra("set_reward_result", rewardOptions[position]);
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    showWaitingDialog(true);
                    // Remembers the choice; loadStatus reports back through onStatusLoaded.
                    selectedRewardIndex = position;
                    ((AskStatusView) getPresenter()).loadStatus();
                }
            }
        });

        // Must run before the copy below so the list shown to the user contains the translated
        // none text.
        rewardOptions[0] = getString(R.string.faqcommunity_txt_rewardnone);
        ArrayList<String> items = new ArrayList<>(Arrays.asList(rewardOptions));
        rewardAdapter.setItems(items);
    }

    @Override
    public final void onStatusLoaded(int errCode, long points) {
        showWaitingDialog(false);
        if (errCode == 0) {
            // The bounds check makes a callback with no pending selection (index -1) do nothing.
            if (selectedRewardIndex > 0 && selectedRewardIndex < rewardOptions.length) {
                String rewardText = rewardOptions[selectedRewardIndex];
                // 点数是否足够
                if (Long.parseLong(rewardText) <= points) {
                    Intent it = new Intent();
                    it.putExtra("set_reward_result", rewardText);

                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    ToastUtil.showToast(R.string.faqcommunity_err_points);
                }
            }
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }
}
