/*
 * Handles taps on reward options. The first option returns its value to the caller at once and
 * closes the screen. Any other option shows loading, stores the index and starts a presenter
 * request. Long clicks are not handled.
 */
package app.ask.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskRewardActivity;

import app.view.adapter.BaseListAdapter;

public class AskRewardListener implements BaseListAdapter.ItemClickListener {

    public final AskRewardActivity owner;

    public AskRewardListener(AskRewardActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(View viewClicked, int position) {
        if (position == 0) {
            Intent intent = new Intent();
            intent.putExtra("set_reward_result", owner.rewardOptions[position]);
            owner.setResult(Activity.RESULT_OK, intent);
            owner.finish();
        } else {
            owner.showLoading(true);
            // The index is stored on the owner before requestReward is called.
            owner.selectedIndex = position;
            owner.getPresenter().requestReward();
        }
    }

}
