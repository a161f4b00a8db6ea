/*
 * Turns a user-page reply into a MyAskAndReplyBean for the holder through
 * AskRepository.parseUserPage. It uses the user name, topic type and last id captured when the
 * request was built.
 */
package app.ask2;

import com.syvitia.android.im.core.response.AskUserPageResponse;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class AskUserPageCallback
        extends AbstractResultCallback<AskUserPageResponse, MyAskAndReplyBean> {
    public final AskRepository repository;
    public final String userName;
    public final long lastId;
    public final long topicType;

    /**
     * The parameter order differs from the field order: topicType comes before lastId, so callers
     * must pass them in that order.
     */
    public AskUserPageCallback(AskRepository ask, CacheHolder<MyAskAndReplyBean> holder, String userName, long topicType, long lastId) {
        super(holder);
        this.repository = ask;
        this.userName = userName;
        this.topicType = topicType;
        this.lastId = lastId;
    }

    @Override
    public MyAskAndReplyBean transform(int retCode, String retMsg, int reserve,
                                       AskUserPageResponse resp) {
        if (retCode == 0 && resp != null) {
            return AskRepository.parseUserPage(repository, userName, topicType, lastId, resp);
        }

        // A failed or null reply gives null as the transformed result.
        return null;
    }
}
