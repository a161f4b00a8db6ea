/*
 * Captures the generic type List<CommunityInfo> so Gson can parse the community JSON in
 * BaseGamerPresenter.
 */
package app.profile.presenter;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.CommunityInfo;

import java.util.List;

public class CommunityListTypeToken extends TypeToken<List<CommunityInfo>> {
    public final BaseGamerPresenter presenter;

    public CommunityListTypeToken(BaseGamerPresenter presenter) {
        this.presenter = presenter;
    }
}
