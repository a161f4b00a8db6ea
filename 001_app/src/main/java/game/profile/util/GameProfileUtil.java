/*
 * Conversions and lookups for game profile data. toGameDetailInfo rebuilds a GameDetailInfo from
 * its database row, wrapping plain strings in SKBuiltinString_t through toBuiltinString and
 * parsing list columns from JSON with Gson. The other helpers format a localized game tag as a
 * hash tag, pick a custom item's description for the app language, and check a flag value.
 */
package game.profile.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.model.GameCustom;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.GameVideoInfo;
import com.syvitia.android.im.core.model.LangItem;
import com.syvitia.android.im.core.model.Plugin;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;
import com.syvitia.im.core.module.sns.model.GameTagBean;

import app.game.storage.MingleConfig;
import app.sns.SnsManager;
import com.syvitia.util2.LogUtils;

public class GameProfileUtil {

    /**
     * Returns null for a null row. Otherwise each field is copied one by one, so a column added to
     * both types needs its own line here.
     */
    public static GameDetailInfo toGameDetailInfo(GameDetailInfoTable table) {
        GameDetailInfo gameDetailInfo = null;
        if (table != null) {
            Gson gson = new Gson();
            gameDetailInfo = new GameDetailInfo();
            gameDetailInfo.iGameBelongId = table.getIGameBelongId();
            gameDetailInfo.tDefaultName = toBuiltinString(table.getTDefaultName());
            gameDetailInfo.tIcon = toBuiltinString(table.getTIcon());
            gameDetailInfo.tIconThumb = toBuiltinString(table.getTIconThumb());
            // List columns hold JSON arrays, which are parsed into arrays using one new Gson per
            // call; malformed JSON makes fromJson throw.
            gameDetailInfo.ptAttrList = gson.fromJson(table.getPtAttrList(), GameCategoryByLang[].class);
            gameDetailInfo.iGBCMeldeLorCount = table.getIGBCMeldeLorCount();
            gameDetailInfo.iTopicCount = table.getITopicCount();
            gameDetailInfo.iLiveCount = table.getILiveCount();
            gameDetailInfo.pcBanner = table.getPcBanner();
            gameDetailInfo.pcDesc = table.getPcDesc();
            gameDetailInfo.ptPreviewList = gson.fromJson(table.getPtPreviewList(), SKBuiltinString_t[].class);
            gameDetailInfo.ptVideoList = gson.fromJson(table.getPtVideoList(), GameVideoInfo[].class);
            gameDetailInfo.pcSlogan = table.getPcSlogan();
            gameDetailInfo.iFollowFlag = table.getIFollowFlag();
            gameDetailInfo.pcTagId = table.getPcTagId();
            gameDetailInfo.pcTagJson = table.getPcTagJson();
            gameDetailInfo.iRoomCount = table.getIRoomCount();
            gameDetailInfo.iDiscussCount = table.getIDiscussCount();
            gameDetailInfo.iAskCount = table.getIAskCount();
            gameDetailInfo.iNoticeCount = table.getINoticeCount();
            gameDetailInfo.iFansCount = table.getIFansCount();
            gameDetailInfo.iPluginCount = table.getIPluginCount();
            gameDetailInfo.ptPluginList = gson.fromJson(table.getPtPluginList(), Plugin[].class);
            gameDetailInfo.iIsCommunityAdmin = table.getIIsCommunityAdmin();
            gameDetailInfo.iGameSignIn = table.getIGameSignIn();
            gameDetailInfo.iGameCustomCount = table.getIGameCustomCount();
            gameDetailInfo.ptGameCustomList = gson.fromJson(table.getPtGameCustomList(), GameCustom[].class);
            gameDetailInfo.iInteraction = table.getIInteraction();
            gameDetailInfo.iIdentityFlag = table.getIIdentityFlag();
            gameDetailInfo.iEssenceCount = table.getIEssenceCount();
            gameDetailInfo.iShowCtrl = table.getIShowCtrl();
            gameDetailInfo.iIsRecruit = table.getIIsRecruit();
            gameDetailInfo.iReportCount = table.getIReportCount();

        }
        return gameDetailInfo;
    }

    /**
     * Puts the string as pcBuff into a new SKBuiltinString_t without checking it, so a null stays
     * null inside the wrapper.
     */
    public static SKBuiltinString_t toBuiltinString(String str) {
        SKBuiltinString_t builtinString = new SKBuiltinString_t();
        builtinString.pcBuff = str;
        return builtinString;
    }

    /**
     * Asks SnsManager for the tag content matching the current locale and surrounds non-empty text
     * with hash marks, changing the returned object in place.
     */
    public static GameTagBean.Content parseGameTag(String gametag) {
        GameTagBean.Content content = SnsManager.pickLocalizedTag(gametag);
        if (content != null && !TextUtils.isEmpty(content.content)) {
            // Text that already starts with # is kept, so "#RPG" stays as is, while "RPG" becomes
            // "#RPG#".
            if (!content.content.startsWith("#")) {
                content.content = String.format("#%s#", content.content);
            }
        } else {
            // A null result or empty text is only logged with the raw tag and returned unchanged,
            // so callers can get null.
            LogUtils.error("GameProfileUtil",gametag);
        }
        return content;
    }

    /**
     * Get the description according to the language.
     * Return the default value pcDefaultDesc when ptLangList is null or empty.
     */
    public static String getLocalizedDesc(GameCustom customItem) {
        // customItem must not be null. The default description stays when no entry matches the
        // language code or when the matching entry's text is empty.
        String defaultDesc = customItem.pcDefaultDesc;
        LangItem[] langList = customItem.ptLangList;
        String firstDesc = "";
        if (langList != null && langList.length > 0) {
            // The first entry's text is kept as a last resort, used only when the default ends up
            // empty.
            firstDesc = langList[0].pcDesc;
            for (LangItem langItem : langList) {
                if (langItem.pcLang != null && langItem.pcLang.equals(MingleConfig.getLanguageCode())) {
                    defaultDesc = TextUtils.isEmpty(langItem.pcDesc) ? defaultDesc : langItem.pcDesc;
                    // Only the first entry whose language matches is looked at.
                    break;
                }
            }
        }
        // Example: default "", list [en "Hi", fr ""] with language fr: the fr entry is empty, so
        // the default stays "" and "Hi" is returned. With no list and an empty default the result
        // is "".
        return TextUtils.isEmpty(defaultDesc) ? firstDesc : defaultDesc;
    }

    /**
     * True only for 1 or 2; every other value, including 0 and negatives, gives false.
     */
    public static boolean isValidFlag(long iflag) {
        return iflag == 1L || iflag == 2L;
    }

}
