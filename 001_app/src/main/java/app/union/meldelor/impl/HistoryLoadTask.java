package app.union.meldelor.impl;

import java.util.concurrent.Callable;

import app.resources.strings.CoreProvider;

public class HistoryLoadTask implements Callable<Void> {
    public final MeldeLorDetailPresenter presenter;

    public HistoryLoadTask(MeldeLorDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call() throws Exception {
        // The room id is read when the task runs, so a setRoomName call made before then changes
        // which room's gift bags are marked read.
        CoreProvider.getInstance().getUnionModule().markMeldeLorRead(MeldeLorDetailPresenter.roomIdOf(presenter));
        return null;
    }
}
