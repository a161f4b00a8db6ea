/*
 * Converts an email-operation response into a Boolean: true when a response object arrived and
 * false when it is null, without consulting errCode or errMsg.
 */
package app.login2;

import com.syvitia.android.im.core.response.EmailOptResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class EmailOptCallback extends AbstractResultCallback<EmailOptResponse, Boolean> {

    public final RegisterManager registerManager;

    public EmailOptCallback(RegisterManager registerManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.registerManager = registerManager;
    }

    @Override
    public Boolean transform(int errCode, String errMsg, int commandId, EmailOptResponse data) {
        return data != null;
    }
}
