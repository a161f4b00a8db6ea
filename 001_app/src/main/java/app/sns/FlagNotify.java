/*
 * Tells an SNS listener that a moment's two extension flags changed. It passes the moment id and
 * then the booleans, flag two before flag four, and skips a null listener.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class FlagNotify extends ListenerTask<SnsListener> {
    public final SnsManager snsManager;
    public final String momentId;
    public final boolean extFlagTwo;
    public final boolean extFlagFour;

    public FlagNotify(SnsManager snsManager, String momentId, boolean extFlagTwo, boolean extFlagFour) {
        this.snsManager = snsManager;
        this.momentId = momentId;
        this.extFlagTwo = extFlagTwo;
        this.extFlagFour = extFlagFour;
    }

    @Override
    public void notifyListener(SnsListener l) throws Exception {
        if (null != l) {
            l.onSnsFlagChanged(momentId, extFlagTwo, extFlagFour);
        }
    }
}
