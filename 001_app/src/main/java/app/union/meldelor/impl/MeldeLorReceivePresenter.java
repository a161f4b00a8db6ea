/*
 * Sends receive, update, send and send-to-list requests to the core modules, each with its own
 * CacheHolder callback that carries the result back. Two listener kinds are held: receiveMeldeLor
 * and updateMeldeLor report through receiveListener, while sendMeldeLor and sendMeldeLorToList
 * report through actionCallback. Each constructor sets only one of them, so callers should build
 * the presenter with the listener that matches the calls they make.
 */
package app.union.meldelor.impl;

import com.syvitia.im.core.dao.model.UnionInfo;

import app.chat.room.MomentUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.meldelor.MeldeLorReceiveView;

import java.util.List;

public class MeldeLorReceivePresenter extends ActivityDelegateImpl implements MeldeLorReceiveView {
    public ActionCallback actionCallback;
    public ReceiveListener receiveListener;

    /**
     * Leaves actionCallback null, so the send callbacks skip delivery for a presenter built this
     * way.
     */
    public MeldeLorReceivePresenter(ReceiveListener listener) {
        receiveListener = listener;
    }

    /**
     * Use this form for sendMeldeLor and sendMeldeLorToList, whose callbacks deliver to
     * actionCallback.
     */
    public MeldeLorReceivePresenter(ActionCallback callback) {
        actionCallback = callback;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
    }

    /**
     * Looks the union up by the id's decimal string; for example 42 becomes "42".
     */
    public UnionInfo getUnionInfo(long roomId) {
        return MomentUtils.findUnion(String.valueOf(roomId));
    }

    @Override
    public String getUserName() {
        String name = CoreProvider.getInstance().getAccountModule().getUserName();
        // A missing account name becomes an empty string, so callers never get null.
        if (name == null) {
            return "";
        }
        return name;
    }

    @Override
    public void updateMeldeLor(long roomId, String meldeLorId) {
        // UpdateMeldeLorCallback delivers the outcome to receiveListener.
        UpdateMeldeLorCallback callback = new UpdateMeldeLorCallback(this, getRouter());
        CoreProvider.getInstance().getChatRoomModule().getMeldeLorModule().updateMeldeLorFlag(roomId, meldeLorId, callback);
    }

    public void sendMeldeLorToList(long roomId, String meldeLorId, String password, int amount, List<String> members) {
        // The result comes back through LongResultCallback to ActionCallback.onLongResult.
        LongResultCallback callback = new LongResultCallback(this, getRouter());
        CoreProvider.getInstance().getUnionModule().sendMeldeLor(roomId, meldeLorId, password, amount, members, callback);
    }

    @Override
    public void receiveMeldeLor(long roomId, String meldeLorId, boolean isShared) {
        // When not logged in, the listener gets onLoadFailed with code 0 and no request is sent.
        if (!isUserLoggedIn(false)) {
            receiveListener.onLoadFailed(0);
            return;
        }
        // ReceiveInfoCallback turns the response into onReceiveInfo followed by at most one status
        // callback.
        ReceiveInfoCallback callback = new ReceiveInfoCallback(this, getRouter());
        CoreProvider.getInstance().getUnionModule().fetchMeldeLorReceiveByFlag(roomId, meldeLorId, isShared, callback);
    }

    @Override
    public void sendMeldeLor(long roomId, String meldeLorId, String password, String key, int amount) {
        // The interface's message parameter arrives here as key and is passed on unchanged; the
        // result reaches onStringResult through StringResultCallback.
        StringResultCallback callback = new StringResultCallback(this, getRouter());
        CoreProvider.getInstance().getChatRoomModule().getMeldeLorModule().updateMeldeLorDetails(roomId, meldeLorId, password, key, amount, callback);
    }

    /**
     * Static accessors used by the callback classes in this package.
     */
    public static ActionCallback getActionCallback(MeldeLorReceivePresenter presenter) {
        return presenter.actionCallback;
    }

    public static ReceiveListener getReceiveListener(MeldeLorReceivePresenter presenter) {
        return presenter.receiveListener;
    }
}
