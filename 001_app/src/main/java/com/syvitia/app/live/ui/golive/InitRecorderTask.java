/*
 * Bolts continuation that, once the previous task finishes, runs LiveCameraHandler.initRecorder
 * with the stored handler, orientation type (passed as its resolution) and source type, discarding
 * the boolean result.
 */
package com.syvitia.app.live.ui.golive;

import bolts.Continuation;
import bolts.Task;

final class InitRecorderTask implements Continuation {

    final int orientationType;
    final int sourceType;
    final LiveCameraHandler handler;

    InitRecorderTask(LiveCameraHandler handler, int earlyPrepare, int sourceType) {
        this.handler = handler;
        this.orientationType = earlyPrepare;
        this.sourceType = sourceType;
    }

    @Override
    public final Object then(Task task) throws Exception {
        LiveCameraHandler.initRecorder(handler, orientationType, sourceType);
        return null;
    }
}
