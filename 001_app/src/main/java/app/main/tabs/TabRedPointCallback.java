package app.main.tabs;

import c.j_2;

public class TabRedPointCallback implements j_2<Boolean, Void> {
    public final MineTab mineTab;

    public TabRedPointCallback(MineTab mineTab) {
        this.mineTab = mineTab;
    }

    @Override
    public Void then(c.q<Boolean> taskRunner) throws Exception {
        this.mineTab.refreshTabState(taskRunner.getResult().booleanValue());
        return null;
    }
}
