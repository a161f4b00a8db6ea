/*
 * Menu tree whose items carry per-language variants. ItemMenu resolves a name, jump URL or page id
 * by matching MingleConfig's "language" setting against each MenuName, falling back to a variant
 * whose language is empty or null.
 */
package com.syvitia.im.core.module.account.model;

import android.text.TextUtils;

import com.syvitia.im.core.module.system.MingleConfig;

import java.util.List;

public class PubUserMenu {

    static public final int MENU_STATUS_ON = 1;
    static public final int MENU_STATUS_OFF = 0;

    static public final int MENU_TYPE_MSG = 1;
    static public final int MENU_TYPE_URL = 2;
    static public final int MENU_TYPE_JUMP = 3;

    public int enabled;
    public List<ItemMenu> menulist;

    public class ItemMenu {
        public int id;
        public int type;
        public List<MenuName> content;
        public List<ChildMenu> menulist;

        /**
         * Returns the first variant whose language matches, else the last empty-language variant
         * seen, else "". Example: with language "en" and content [{"", "Home"}, {"en", "Start"}]
         * it returns "Start"; with "fr" it returns "Home". A null content list gives null.
         */
        public String getName() {
            String language = MingleConfig.getInstance().getString("language", "");
            if(content!=null){
                // Entries without a language serve as fallback
                String fallback = "";
                for(MenuName name:content){
                    if(TextUtils.isEmpty(name.language)){
                        fallback = name.name;
                    }
                    if(language.equals(name.language)){
                        return name.name;
                    }
                }
                return fallback;
            }
            return null;
        }

        /**
         * Same matching as getName, but it returns 0 both when content is null and when nothing
         * matches.
         */
        public long getPageid() {
            long pageID = 0;
            String language = MingleConfig.getInstance().getString("language", "");
            if(content!=null){
                for(MenuName name:content){
                    if(TextUtils.isEmpty(name.language)){
                        pageID = name.pageid;
                    }
                    if(language.equals(name.language)){
                        pageID = name.pageid;
                        break;
                    }
                }

            }
            return  pageID;
        }

        /**
         * Same lookup as getName, but it returns url instead of name.
         */
        public String getJumpUrl() {
            String language = MingleConfig.getInstance().getString("language", "");
            if(content!=null){
                String fallback = "";
                for(MenuName name:content){
                    if(TextUtils.isEmpty(name.language)){
                        fallback = name.url;
                    }
                    if(language.equals(name.language)){
                        return name.url;
                    }
                }
                return fallback;
            }
            return null;
        }
    }

    /**
     * Has no language lookup of its own; its content variants must be resolved by the caller.
     */
    public class ChildMenu {
        public int id;
        public int type;
        public List<MenuName> content;
        public String msg;
        public String url;
    }

    /**
     * One localized variant. An empty or null language marks it as the fallback used by ItemMenu.
     */
    public class MenuName {
        public String name;
        public String url;
        public String language;
        public long pageid;
    }
}
