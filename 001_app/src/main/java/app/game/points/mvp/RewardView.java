/*
 * Delegate showing a reward outcome with points and tip texts, plus a two-action callback.
 */
package app.game.points.mvp;

import app.lifecycle.delegate.ActivityDelegate;

public interface RewardView extends ActivityDelegate {

   void showReward(boolean isSuccess, long iRatePoints, String strTipTitle, String strTipDescription);

    interface RewardCallback {
        void onFirstAction();

        void onSecondAction();
    }
}
