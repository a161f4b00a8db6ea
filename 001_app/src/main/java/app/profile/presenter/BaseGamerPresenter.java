/*
 * Shared presenter base for gamer profile screens: it holds the stats view it was built with and
 * turns user and profile records into calls on that view. applyCommunityInfo parses the profile's
 * JSON community list and passes one comma-joined name string plus a kind flag to the view.
 * applyTopGamerInfo caches the user's top gamer tags and passes link and signature only when
 * identity flag 1 is set. isNicknameValid compares a name with the signed-in account. Both apply
 * methods do nothing while the view is null.
 */
package app.profile.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.CommunityInfo;
import com.syvitia.android.im.core.model.TopGamerTagInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;

import app.flags.FlagUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.ProfileInfoView;
import app.profile.view.ProfileStatsView;
import app.resources.strings.CoreProvider;

import java.util.List;

public abstract class BaseGamerPresenter extends ActivityDelegateImpl implements ProfileInfoView {
    /**
     * Target of the apply calls; each apply method checks it for null first, so a null view stops
     * all updates.
     */
    public ProfileStatsView view;
    /**
     * Last tags copied from a UserInfo by applyTopGamerInfo; set to null when that method gets a
     * null user.
     */
    public TopGamerTagInfo[] topGamerTags;
    public long requestId = 0;


    /**
     * 构造函数
     */
    public BaseGamerPresenter(ProfileStatsView view){
        this.view = view;
    }

    /**
     * 判断是否为当前登录账号的用户名
     */
    @Override
    public boolean isNicknameValid(String nickname) {
        boolean nicknameValid = false;
        // Returns true only when an account is signed in, its user name is non-empty and it equals
        // the argument exactly (case-sensitive); a null argument gives false.
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        String username = null;
        if (accountInfo != null) {
            username = accountInfo.getUserName();
        }

        if (!TextUtils.isEmpty(username) && username.equals(nickname)) {
            nicknameValid = true;
        }
        return nicknameValid;
    }

    /**
     * 是否有属性值
     */
    public static boolean hasIdentityFlag(UserInfo userInfo) {
        // Checks identity flag 1 through FlagUtils; a null user counts as not flagged.
        return userInfo != null && FlagUtils.hasFlag(userInfo.getIIdentityFlag(), 1L);
    }

    /**
     * 应用信息到view
     */
    public void applyCommunityInfo(UserProfileEntity userProfile) {
        if(view != null){
            // A null country with flag -1 tells the view there is nothing to show. It stays so for
            // a null profile, empty JSON, or a list with no named entries.
            int flag = -1;
            String country = null;
            if (userProfile != null) {
                if (!TextUtils.isEmpty(userProfile.getJsonCommunityInfo())) {
                    // Gson needs the full generic type List<CommunityInfo>, captured by the
                    // TypeToken subclass, to build CommunityInfo elements rather than generic
                    // maps.
                    List<CommunityInfo> communityInfoList = new Gson().fromJson(userProfile.getJsonCommunityInfo(),
                            new CommunityListTypeToken(this).getType());
                    if (communityInfoList != null && communityInfoList.size() > 0) {
                        StringBuffer sCountry = new StringBuffer();
                        StringBuffer sGame = new StringBuffer();
                        for (CommunityInfo communityInfo : communityInfoList) {
                            if (communityInfo != null && !TextUtils.isEmpty(communityInfo.pcGameName)) {
                                // Role type 0 names go to the first buffer and role type 1 names
                                // to the second; other types and unnamed entries are skipped.
                                if (communityInfo.iRoleType == 0) {
                                    sCountry.append(communityInfo.pcGameName);
                                    sCountry.append(",");
                                }
                                if (communityInfo.iRoleType == 1) {
                                    sGame.append(communityInfo.pcGameName);
                                    sGame.append(",");
                                }
                            }
                            // Recomputed after every entry. Role 0 names win whenever any exist,
                            // else role 1 names are used, and the trailing comma is cut. Example:
                            // entries (1,"A") then (0,"B") give country "A" with flag 1 after the
                            // first, then "B" with flag 0 after the second.
                            if (sCountry.length() > 0) {
                                country = sCountry.toString().toString().substring(0, sCountry.length() - 1);
                                flag = 0;
                            } else if (sGame.length() > 0) {
                                country = sGame.toString().toString().substring(0, sGame.length() - 1);
                                flag = 1;
                            }
                        }
                    }
                }
            } else {
                country = null;
                flag = -1;
            }
            // Reached for every outcome while the view is set, so a null profile clears the view
            // with (null, -1).
            view.setCountry(country, flag);
        }
    }

    /**
     * 应用高级玩家信息
     */
    public void applyTopGamerInfo(UserInfo userInfo) {
        if(this.view != null){
            if (userInfo != null) {
                // Tags are cached even when the identity flag is off; only the view update below
                // depends on the flag.
                this.topGamerTags = userInfo.ptTopGamerTag;
            } else {
                this.topGamerTags = null;
            }
            // hasIdentityFlag also rejects a null user, so userInfo is non-null inside this
            // branch.
            if (hasIdentityFlag(userInfo)) {
                view.setLinkAndSignature(userInfo.getTalentSignature(), userInfo.getPcTopGamerType());
            } else {
                view.setLinkAndSignature(null, null);
            }
        }
    }
}
