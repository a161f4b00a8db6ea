/*
 * Returns a game category's name in the app's configured language, or the category's default name
 * when no per-language entry fits.
 */
package app.chat.room;

import android.text.TextUtils;

import app.game.storage.MingleConfig;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CategoryName {

    /**
     * 根据语言环境，获取类别的本地化名称。
     * 找不到对应语言的名称时返回默认名称。
     *
     * @return 返回本地名称
     */
    public static String getLocalizedName(GameCategory category) {

        String defaultName = category.tDefaultName.pcBuff;
        String language = MingleConfig.getLanguageCode();

        if (category.ptAttrList != null && category.ptAttrList.length > 0) {

            // Entries are checked in array order. The first one whose language equals the
            // configured code exactly and whose name is non-empty wins. A matching entry with an
            // empty name is skipped, so a later entry or the default name is used instead.
            for (GameCategoryByLang langInfo : category.ptAttrList) {
                SKBuiltinString_t langName = langInfo.tLanguage;
                if (langName != null && !TextUtils.isEmpty(langName.pcBuff)) {
                    if (langInfo.tLanguage.pcBuff.equals(language)) {
                        if (langInfo.tName != null && !TextUtils.isEmpty(langInfo.tName.pcBuff)) {
                            return langInfo.tName.pcBuff;
                        }
                    }
                }
            }
        }

        return defaultName;
    }
}
