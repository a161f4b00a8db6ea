/*
 * Turns an add-plugin response into its error code, updating the local "my assistants" table only
 * on success. Action 0 inserts or replaces a record for assistantId marked as added, and action 1
 * asks the presenter to delete that assistant. Any other action, or a nonzero error code, leaves
 * storage untouched.
 */
package app.game;

import org.greenrobot.greendao.AbstractDao;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.AddPluginResp;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;

public class AddPluginCallback extends AbstractResultCallback<AddPluginResp, Integer> {

    public final GameAssistantPresenter presenter;

    public final int action;

    public final long assistantId;

    public AddPluginCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder, final int action, final long assistantId) {
        super(cacheHolder);
        this.presenter = presenter;
        this.action = action;
        this.assistantId = assistantId;
    }

    @Override
    public Integer transform(final int errorCode, final String errorMsg, final int cmdSeq, final AddPluginResp arg) {
        // The error code is returned unchanged whether or not storage changed. The response body
        // is not read.
        if (errorCode == 0) {
            final AbstractDao dao = presenter.getMyAssistantDao();
            if (action == 0) {
                MyGameAssistantInfo addMyGameAssistantInfo = new MyGameAssistantInfo();
                addMyGameAssistantInfo.setAssistantId(assistantId);
                addMyGameAssistantInfo.setIsAdd(true);
                dao.insertOrReplaceInTx(new MyGameAssistantInfo[]{addMyGameAssistantInfo});
            } else if (action == 1) {
                presenter.deleteMyAssistant(assistantId);
            }
        }
        return errorCode;
    }
}
