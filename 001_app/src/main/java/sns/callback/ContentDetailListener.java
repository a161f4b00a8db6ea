/*
 * Receives the result of a content detail load for one moment id.
 */
package sns.callback;

import com.syvitia.im.core.dao.model.Moment;

public interface ContentDetailListener {
    void onDetailLoaded(int code, String momentId, Moment moment, boolean extFlagFour, boolean extFlagTwo);
}
