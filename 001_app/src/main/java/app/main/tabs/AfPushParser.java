/*
 * Turns the parsed suggestion XML into the follow-suggestion dialog. It acts only on the "msg"
 * start tag and reads that tag's attributes. Those values fill the avatar, name, signature and
 * fan-count views, which RecentChatTab.refreshAfPush inflates and passes in. The parser then shows
 * a single-button dialog with rootView as its content. The follow button is handled by
 * FollowClickListener, and tapping the card opens the profile. Finally it removes the stored
 * content key of the current account so later refresh calls find nothing to show.
 */
package app.main.tabs;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.game.storage.MingleConfig;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import app.util.xml.XmlParser;

public class AfPushParser extends XmlTagHandler {

    /**
     * Public so FollowClickListener can reach recentChatTab.mainActivity through this parser.
     */
    public final RecentChatTab recentChatTab;
    private final AvatarImageView avatarView;
    private final OfficeTextView nameView;
    private final TextView masterView;
    private final TextView fansView;
    private final View rootView;
    private final MingleConfig prefs;

    public AfPushParser(RecentChatTab recentChatTab, AvatarImageView avatarView, OfficeTextView nameView, TextView masterView, TextView fansView, View rootView, MingleConfig prefs) {
        this.recentChatTab = recentChatTab;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.masterView = masterView;
        this.fansView = fansView;
        this.rootView = rootView;
        this.prefs = prefs;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        // Lets the base handler do its own processing of every start tag before this one is
        // checked.
        super.onParserStartTag(parser);
        // The tag name is compared case-insensitively, and all other tags are ignored, so the
        // dialog depends on a "msg" element being present in the content.
        if ("msg".equalsIgnoreCase(parser.getName())) {
            String uin = parser.getAttributeValue("", "uin");

            String userName = parser.getAttributeValue("", "username");
            String nickName = parser.getAttributeValue("", "nickname");
            String smallHeadUrl = parser.getAttributeValue("", "smallheadurl");
            String sex = parser.getAttributeValue("", "sex");
            String identityFlag = parser.getAttributeValue("", "identityflag");

            String signatures = parser.getAttributeValue("", "signature");
            String fans = parser.getAttributeValue("", "ifans");
            // The talent badge is set explicitly in both branches, depending on whether
            // ConvertUtil.hasFlag reports flag value 1 in the converted identityflag.
            if (ConvertUtil.hasFlag(ConvertUtil.toLong(identityFlag), 1L)) {
                avatarView.setTalent(true);
            } else {
                avatarView.setTalent(false);
            }
            avatarView.setAvatar(userName, ConvertUtil.toInt(sex), smallHeadUrl);
            nameView.setName(nickName);
            // A non-empty signature is shown as "label:signature". Otherwise the view is set to
            // GONE so it takes no space in the card.
            if (!TextUtils.isEmpty(signatures)) {
                masterView.setVisibility(View.VISIBLE);
                masterView.setText(String.format("%s:%s", recentChatTab.mainActivity.getString(R.string.gameprofile_txt_celebs), signatures));
            } else {
                masterView.setVisibility(View.GONE);
            }
            // The fan count is always shown, as "label:value". For example, a label of "Fans" and
            // an ifans of "120" give "Fans:120".
            fansView.setText(String.format("%s:%s", recentChatTab.mainActivity.getString(R.string.profile_btn_fans), fans));
            // The dialog hosts rootView itself, so the card filled above is its body. The button
            // listener gets this parser for activity access and userName for the profile to
            // follow.
            Dialog afDialog = DialogFactory.createViewSingleButtonResTitleDialog(recentChatTab.mainActivity, R.string.kol_af_txt_maybeknow, rootView, R.string.profile_btn_follow, new FollowClickListener(this, userName));
            afDialog.show();
            IGGAgent.getInstance().onEvent("04000501");
            // Tapping anywhere on the card body opens the profile and closes the dialog. The
            // lambda captures afDialog, which is effectively final.
            rootView.setOnClickListener(v -> {
                IGGAgent.getInstance().onEvent("04000503");
                ProfileRouter.openProfileDefault(recentChatTab.mainActivity, userName);
                if (afDialog != null) {
                    afDialog.dismiss();
                }
            });
            // the suggestion is shown only once per user
            prefs.remove("key_af_push_content" + CoreProvider.getInstance().getAccountModule().getUserName());
            // After this the key is gone, so refreshAfPush reads its default empty string and
            // returns early.
            prefs.commit();
        }
    }
}
