/*
 * Hands the Boolean result of the previous task to the mine tab's refreshTabState. The value is
 * unboxed, so the task must produce a non-null result.
 */
package app.main.tabs;

import bolts.Continuation;
import bolts.Task;

public class TabRedPointCallback implements Continuation<Boolean, Void> {
    public final MineTab mineTab;

    public TabRedPointCallback(MineTab mineTab) {
        this.mineTab = mineTab;
    }

    @Override
    public Void then(Task<Boolean> taskRunner) throws Exception {
        this.mineTab.refreshTabState(taskRunner.getResult().booleanValue());
        return null;
    }
}
