/*
 * Handles a click on a game home banner by reading the banner's iType: 1 opens a moment, 2 opens a
 * tag list, and 3 opens a web link that carries a language parameter. The banner comes from the
 * clicked view's default tag, so whoever binds the view must store a GameBannerInfo there. Other
 * tag objects and unknown types do nothing.
 */
package app.game.discussion.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.im.core.model.GameBannerInfo;
import com.syvitia.im.core.dao.model.Moment;

import app.res.strings.ModuleFacade;
import app.ui.util.LanguageUtils;
import app.resources.strings.CoreProvider;
import app.imageshow.glide.ViewTags;

// Opens the target of a clicked game banner
public class GameBannerClickListener implements View.OnClickListener {

        private final GameHomeFragment fragment;

        public GameBannerClickListener(GameHomeFragment fragment) {
            this.fragment = fragment;
        }

    @Override
        public void onClick(View v) {
            // The click is tracked before the tag is checked, so clicks on views with no banner
            // are counted too.
            GameHomeFragment.trackEvent("02030101");
            Object object = ViewTags.getDefaultTag(v);
            if (object != null && object instanceof GameBannerInfo) {
                GameBannerInfo bannerInfo = (GameBannerInfo) object;
                // moment
                if (bannerInfo.iType == 1) {
                    // An empty target or "0" names no moment, so the click ends here.
                    if (TextUtils.isEmpty(bannerInfo.pcTarget) || "0".equals(bannerInfo.pcTarget)) {
                        return;
                    }
                    // A moment the presenter already holds opens directly; otherwise the target id
                    // goes to verifyGameId. With no profileActivity, neither happens.
                    Moment moment = fragment.getPresenter().getMoment(bannerInfo.pcTarget);
                    if (fragment.profileActivity != null) {
                        if (moment != null) {
                            fragment.profileActivity.openMoment(moment);
                        } else {
                            fragment.profileActivity.verifyGameId(bannerInfo.pcTarget);
                        }
                    }
                }
                // tag
                else if (bannerInfo.iType == 2) {
                    if (fragment.getSafeActivity() == null) {
                        return;
                    }
                    // Tab index 0 is passed, and the target is used as the tag without an
                    // emptiness check.
                    SnsTagListActivity.startForTab(fragment.getSafeActivity(), bannerInfo.pcTarget, 0);
                }
                // link
                else if (bannerInfo.iType == 3) {
                    // A link opens only when it is a valid web URL and the fragment is attached.
                    if (!TextUtils.isEmpty(bannerInfo.pcTarget)&& fragment.isValidWebUrl(bannerInfo.pcTarget)) {
                        if (fragment.getSafeActivity() == null) {
                            return;
                        }
                        Uri uri = Uri.parse(bannerInfo.pcTarget);
                        Uri.Builder builder = uri.buildUpon();
                        // appendQueryParameter keeps any existing query and adds lang at the end;
                        // for example, a target whose query is a=1 becomes a=1&lang= followed by
                        // the key.
                        builder.appendQueryParameter("lang",
                                                     LanguageUtils.getLanguageKey(CoreProvider.getInstance().getAppContext()));
                        String url = builder.build().toString();
                        // The banner title and the final URL go to the attached activity through
                        // notifyContextEvent.
                        ModuleFacade.notifyContextEvent(fragment.getSafeActivity(),
                                                bannerInfo.pcTitle, url);
                    }
                }
            }
        }
}
