/*
 * Handles a tap on a banner in the game screen: it logs the click, reads the BannerItem stored as
 * the view's default tag and routes on its iType. The target string pcBuff is read differently per
 * type: a web URL for 1, a moment id for 2, a chat-room id for 3, a value handed to
 * ProfileRouter.openProfile for 4 and a numeric id for GameProfileActivityNew for 5. Each branch
 * works through the GameFragment passed at construction, using GameFragment's static accessors,
 * and several stop early when one of them returns null. After the click is logged, nothing else
 * happens for tags that aren't BannerItem, for empty targets or for unknown types.
 */
package app.ui.game.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.main.game.GameFragment;
import com.syvitia.android.im.core.model.BannerItem;
import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.ConvertUtil;
import app.chatroom.listener2.ChatRoomLauncher;
import app.imageshow.glide.ViewTags;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.res.strings.ModuleFacade;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

/**
 * Click listener for banner items.
 * Handles different banner types: URL link, moment, chatroom, user profile, game.
 */
public class BannerClickListener implements View.OnClickListener {
    public final GameFragment gameFragment;

    public BannerClickListener(GameFragment fragment) {
        this.gameFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reported before the tag is checked, so taps on views without a banner tag are counted as
        // well.
        GameFragment.reportBannerClick("04029994");

        Object tag = ViewTags.getDefaultTag(view);
        if (tag instanceof BannerItem) {
            BannerItem bannerItem = (BannerItem) tag;
            String uri = bannerItem.tExt.pcBuff;

            // A null or empty target ends handling for every type.
            if (TextUtils.isEmpty(uri)) {
                return;
            }

            if (bannerItem.iType == 1L) {
                if (GameFragment.checkUrl(gameFragment, uri)) {
                    if (GameFragment.getBannerHost(gameFragment) == null) {
                        return;
                    }
                    // Keeps the existing query and adds lang with the app's current language key;
                    // for example, a target ending in ?a=1 becomes ...?a=1&lang=<key>.
                    Uri.Builder builder = Uri.parse(uri).buildUpon();
                    String lang = LanguageUtils.getLanguageKey(
                        CoreProvider.getInstance().getContext()
                    );
                    builder.appendQueryParameter("lang", lang);
                    String finalUri = builder.build().toString();
                    // The banner title and the final URL go to ModuleFacade together with the
                    // fragment's banner context.
                    ModuleFacade.notifyContextEvent(
                        GameFragment.getBannerContext(gameFragment),
                        bannerItem.pcTitle,
                        finalUri
                    );
                }
            } else if (bannerItem.iType == 2L) {
                // A target of "0" is treated as no moment and ignored.
                if ("0".equals(uri)) {
                    return;
                }
                // Looks the moment up locally before the holder check. A local hit is opened
                // directly, and otherwise the fragment opens it by id.
                Moment moment = ((GamePresenter) GameFragment.getMomentPresenter(gameFragment)).findMoment(uri);
                if (GameFragment.getMomentHolder(gameFragment) == null) {
                    return;
                }
                if (moment != null) {
                    GameFragment.openMoment(gameFragment, moment);
                } else {
                    GameFragment.openMomentById(gameFragment, uri);
                }
            } else if (bannerItem.iType == 3L) {
                // ConvertUtil.toLong decides validity: only ids above zero open a room.
                long roomId = ConvertUtil.toLong(uri);
                if (roomId > 0) {
                    ChatRoomLauncher.openChatRoom(GameFragment.getActivity(gameFragment), roomId);
                }
            } else if (bannerItem.iType == 4L) {
                // The target is passed unparsed, with a fixed value of 125 and an empty string.
                ProfileRouter.openProfile(
                    GameFragment.getHostContext(gameFragment),
                    uri,
                    125,
                    ""
                );
            } else if (bannerItem.iType == 5L) {
                if (GameFragment.getProfileHolder(gameFragment) == null) {
                    return;
                }
                // The target is parsed twice, once for the check and once for the call; only
                // positive ids start the game profile.
                if (ConvertUtil.toLong(uri) > 0) {
                    GameProfileActivityNew.start(
                        GameFragment.getGameContext(gameFragment),
                        ConvertUtil.toLong(uri),
                        "",
                        ""
                    );
                }
            }
        }
    }
}
