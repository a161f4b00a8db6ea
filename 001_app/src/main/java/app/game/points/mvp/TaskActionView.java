/*
 * Delegate showing a task prompt with its action type, title, point totals, tip and action name,
 * plus a two-action callback.
 */
package app.game.points.mvp;

import app.lifecycle.delegate.ActivityDelegate;

public interface TaskActionView extends ActivityDelegate {
    void showTask(int iActionType, String strTitle, long iTotalPoints, String strTipDescription, String strActionName, long iResSingleTotalPoints);

    interface TaskActionCallback{
         void onFirstAction();

         void onSecondAction();
    }
}
