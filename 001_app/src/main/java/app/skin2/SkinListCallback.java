/*
 * Converts a skin-list response into SkinInfoNew rows through SkinRepository.parseSkins, which
 * also rewrites the local skin table. A non-zero error code yields null without touching the
 * table.
 */
package app.skin2;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.NewSkinResponse;
import com.syvitia.im.core.dao.model.SkinInfoNew;

import java.util.List;

public class SkinListCallback extends AbstractResultCallback<NewSkinResponse, List<SkinInfoNew>> {

    public final SkinRepository skinRepository;

    public SkinListCallback(SkinRepository skinRepository, CacheHolder cb) {
        super(cb);
        this.skinRepository = skinRepository;
    }

    @Override
    public List<SkinInfoNew> transform(int errCode, String errMsg, int request_id, NewSkinResponse response) {
        if(errCode == 0) {
            return skinRepository.parseSkins(response);
        }
        return null;
    }
}
