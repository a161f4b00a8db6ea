/*
 * Listener task created by MixCollectionXmlHandler. It parses the result and collection id strings
 * from the XML into an int and a long and passes them to each listener's onCollectionRemoved. The
 * parsing runs again for each listener notified.
 */
package app.collection;

import app.chat.room.ConvertUtil;
import app.listener.collection.CollectionListener;
import app.task.listener.ListenerTask;

public class MixCollectionUpdateTask extends ListenerTask<CollectionListener> {

    private final MixCollectionXmlHandler handler;
    private final String result;
    private final String collectionId;

    public MixCollectionUpdateTask(MixCollectionXmlHandler handler, String result, String collectionId) {
        super();
        this.handler = handler;
        this.result = result;
        this.collectionId = collectionId;
    }

    @Override
    public void notifyListener(CollectionListener listener) throws Exception {
        listener.onCollectionRemoved(ConvertUtil.toInt(result), ConvertUtil.toLong(collectionId));
    }
}
