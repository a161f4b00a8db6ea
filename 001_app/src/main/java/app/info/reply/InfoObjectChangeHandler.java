/*
 * Watches misc updates. When the updated id matches the llId of the presenter's loaded information
 * object, it reports the update time to the presenter's callback as onInfoDeleted. Updates for
 * other ids, or any that arrive before an object has loaded, are ignored.
 */
package app.info.reply;

import app.listener.misc.MiscListener;

public class InfoObjectChangeHandler extends MiscListener {
    public final InfoObjectPresenter outer;

    public InfoObjectChangeHandler(InfoObjectPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onMiscUpdated(String id, long updateTime) {
        if (InfoObjectPresenter.getInfoObject(outer) != null
                && InfoObjectPresenter.getInfoObject(outer).llId.equals(id)) {
            if (InfoObjectPresenter.getCallback(outer) != null) {
                InfoObjectPresenter.getCallback(outer).onInfoDeleted(updateTime);
            }
        }
    }
}
