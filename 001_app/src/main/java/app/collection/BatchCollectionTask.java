/*
 * Forwards a batch of collections to one target when run as a Callable, choosing the send path by
 * each bean's collection type. After the loop it posts a single CollectionRefreshTask to the
 * module's callbacks and returns 0. The per-bean sends go through the module and its core, and
 * nothing here waits on their results.
 */
package app.collection;

import app.chat.msgxml.MsgXmlCodec;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

import java.util.List;
import java.util.concurrent.Callable;

public class BatchCollectionTask implements Callable<Integer> {

    private final CollectionModule module;
    private final List beans;
    private final String forwardTarget;

    public BatchCollectionTask(CollectionModule module, List beans, String forwardTarget) {
        this.module = module;
        this.beans = beans;
        this.forwardTarget = forwardTarget;
    }

    @Override
    public Integer call() throws Exception {
        //转发收藏
        for (CollectionBean b : (List<CollectionBean>) beans) {
            // Type 11 is sent from the first stored item only, using the four fields
            // CollectionChildXmlHandler fills for that type; types 12 and 13 go to shareMoment,
            // and every other type goes to forwardCollection.
            if (b.getICollectionType() == 11) {
                List<CollectionItem> items = module.getItemsByCollectionId(b.getICollectionId());
                // With no items this bean is skipped. The remaining beans and the refresh
                // callback are still handled.
                if (items == null || items.size() == 0) {
                    continue;
                }
                CollectionItem item = items.get(0);
                CollectionModule.coreIn(module).getTaskScheduler().sendShareMsg(forwardTarget, false,
                        MsgXmlCodec.buildGameInfoXml(item.getTxtContent(), item.getThumbimgurl(), item.getLinkUrl(),
                                String.valueOf(item.getLength())), null);
            } else if (b.getICollectionType() == 12 || b.getICollectionType() == 13) {
                module.shareMoment(b, forwardTarget);
            } else {
                //普通收藏
                module.forwardCollection(null, b, forwardTarget, false);
            }
        }
        module.notifyCallbacks(new CollectionRefreshTask(this));
        return 0;
    }
}
