/*
 * Applies a successful modify reply to local data. The quota is saved when a reply body exists,
 * the item given at construction gets the new text and an empty translation, the owning bean's
 * update time is refreshed, and the item is written back. A failure changes nothing locally.
 */
package app.collection;

import com.syvitia.android.im.core.response.ModCollectionResp;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

/**
 * 修改收藏
 */
public class ModCollectionCallback extends IdentityResultCallback<ModCollectionResp> {

    private final CollectionModule module;

    private final String txtContent;
    private final CollectionItem collectionItem;

    public ModCollectionCallback(CollectionModule module, CacheHolder cacheHolder,
                                 CollectionItem collectionItem,
                                 String txtContent) {
        super(cacheHolder);
        this.module = module;
        this.collectionItem = collectionItem;
        this.txtContent = txtContent;
    }

    @Override
    public void onResponse(int errorCode, String errorMsg, int seq, ModCollectionResp resp) {
        if (errorCode == 0) {
            if (resp != null) {
                //存储收藏空间配额信息
                module.saveSyncInfo(resp.iUpdateTime, resp.iCostSpace, resp.iTotalSpace);
            }

            // These setters change the caller's CollectionItem object itself, so anyone holding it
            // sees the new text.
            collectionItem.setTxtContent(txtContent);
            collectionItem.setTranslation("");
            CollectionBean bean = module.getCollectionBean(collectionItem.getICollectionId());
            // A missing bean or reply body skips only the bean update; the item is still saved
            // below.
            if (bean != null && resp != null) {
                bean.setIUpdateTime(resp.iUpdateTime);
                module.saveCollectionBean(bean);
            }
            module.updateCollectionItem(collectionItem);
        }

        super.onResponse(errorCode, errorMsg, seq, resp);
    }
}
