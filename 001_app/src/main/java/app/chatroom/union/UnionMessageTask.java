/*
 * Reports the outcome of a union change to a union listener. Game-related changes go to the
 * member-update callback and all others go to the state callback.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class UnionMessageTask extends ListenerTask<UnionAdapter> {
    public final long changeType;
    /**
     * Holds the operation's result code, which is 0 on success. UnionInfoUpdateCallback passes its
     * onResult value here.
     */
    public final int sendType;
    public final long unionId;
    public final String bigHeadImgUrl;
    public final String smallHeadImgUrl;

    public final UnionModule unionModule;

    public UnionMessageTask(UnionModule unionModule, long changeType, int sendType, long unionId, String bigHeadImgUrl, String smallHeadImgUrl) {
        this.unionModule = unionModule;
        this.changeType = changeType;
        this.sendType = sendType;
        this.unionId = unionId;
        this.bigHeadImgUrl = bigHeadImgUrl;
        this.smallHeadImgUrl = smallHeadImgUrl;
    }

    @Override
    public void notifyListener(UnionAdapter adapter) throws Exception {
        // Change types 4 and 10 also pass the head image URLs. Every other type reports only the
        // result, union id and change type.
        if (changeType == 4L || changeType == 10L) {
            adapter.onUnionMemberUpdated(sendType, unionId, changeType, bigHeadImgUrl, smallHeadImgUrl);
            return;
        }

        adapter.onUnionState(sendType, unionId, changeType);
    }

}
