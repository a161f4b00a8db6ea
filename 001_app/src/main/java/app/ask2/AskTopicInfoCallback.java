/*
 * Routes a successful topic-info reply by topic type. Types 1 and 2 are saved through
 * AskRepository.saveTopicInfoResponse, type 4 updates the language focus, and any other type
 * stores nothing. The reply is always forwarded to the base callback afterwards.
 */
package app.ask2;

import com.syvitia.android.im.core.response.AskTopicInfoResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class AskTopicInfoCallback extends IdentityResultCallback<AskTopicInfoResponse> {
    public final AskRepository repository;
    public final long topicType;

    public AskTopicInfoCallback(AskRepository repository,
                                CacheHolder<AskTopicInfoResponse> holder,
                                long topicType) {
        super(holder);

        this.repository = repository;
        this.topicType = topicType;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve, AskTopicInfoResponse resp) {
        if (retCode == 0) {
            // Example: topicType 3 with code 0 writes nothing but still reaches the holder.
            if (topicType == 1L || topicType == 2L) {
                AskRepository.saveTopicInfoResponse(repository, resp);
            } else if (topicType == 4L) {
                repository.updateLanguageFocus(resp);
            }
        }

        super.onResponse(retCode, retMsg, reserve, resp);
    }
}
