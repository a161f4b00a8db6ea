/*
 * Loads and searches game tags for the publish screen, keeping one accumulated tag list and
 * reporting it to a TagListener. A non-pull reload resets the offset and list, fills the list with
 * locally stored active tags whose JSON content is reduced to the current language's text, and
 * reports it. Then, if the user is logged in, it asks the server for tags with an empty keyword. A
 * search records the keyword and, on a fresh search, puts a custom tag holding the typed text
 * first before requesting. Each request hands a TagLoadCallback that later reads and changes this
 * presenter's offset, keyword, tagList and customTag, so those fields are shared state between the
 * two classes.
 */
package app.moment.publish;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.syvitia.im.core.dao.model.GameTags;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import app.sns.SnsManager;

import java.util.ArrayList;
import java.util.List;

public class GameTagPresenter extends ActivityDelegateImpl {


    public interface TagListener {

        void onTagsResult(List<GameTags> tagList, boolean noMore, boolean isSearch);

        void onLoadError(int error);
    }

    public String userName;
    /**
     * Paging position sent with each request; the callback replaces it with the server's iSkip
     * after a keyword search, and it is reset to 0 only on non-pull reloads and searches.
     */
    public long offset = 0L;
    /**
     * Keyword of the latest request; the callback drops any reply whose keyword differs from this
     * value.
     */
    public String keyword;
    public TagListener listener;
    /**
     * Placeholder tag with id "0" and type -1 that holds the user's typed search text; the
     * callback removes it again when the server returns a tag with the same text.
     */
    public GameTags customTag = new GameTags();
    /**
     * The listener receives this same list instance on every callback, so later additions and
     * removals also show in any list the listener kept.
     */
    public List<GameTags> tagList = new ArrayList<>(1);


    public GameTagPresenter(TagListener listener) {
        this.listener = listener;
        customTag.setTagId("0");
        customTag.setTagType(-1);
        userName = CoreProvider.getInstance().getUserInfo().getUserName();
    }

    public void reload(boolean pull) {
        if (!pull) {
            // 清除偏移量，清空已加载数据
            offset = 0;
            tagList.clear();
            if (listener != null) {
                List<GameTags> list = CoreProvider.getInstance().getSnsManager().queryActiveGameTags();
                if (list != null && list.size() > 0) {
                    String lang = MingleConfig.getLanguageCode();
                    JsonParser parser = new JsonParser();
                    for (GameTags gameTag : list) {
                        try {
                            // The raw JSON is kept in pContentJson before the tag content is
                            // overwritten with the localized name; if parsing fails, the content
                            // stays raw JSON and the tag is still added below.
                            gameTag.pContentJson = gameTag.getTagContent();
                            // The stored content must be a JSON object with a "content" array,
                            // which SnsManager.getContentByLanguage searches for the entry
                            // matching lang.
                            JsonArray array = parser.parse(gameTag.getTagContent()).getAsJsonObject().get("content").getAsJsonArray();
                            String tagName = SnsManager.getContentByLanguage(array, lang);
                            gameTag.setTagContent(tagName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tagList.add(gameTag);
                    }
                }
                // Reports the local tags at once, even when none were found, before the server
                // reply arrives.
                listener.onTagsResult(tagList, false, false);
            }

        }
        // An empty keyword makes the callback accept only replies to empty-keyword requests, so a
        // late search reply is ignored after a reload.
        keyword = "";

        if (isUserLoggedIn(false)) {
            // With an empty keyword the callback adds only hot tags on the first page and reports
            // noMore as true; it never advances the offset.
            requestTags("", 20, pull);
        }

    }

    public static boolean hasTag(String name, List list) {
        return containsTagContent(name, list);
    }

    /**
     * Case-insensitive match against each tag's current content; null entries are skipped, while a
     * null tag argument would throw.
     */
    public static boolean containsTagContent(String tag, List<GameTags> tagLists) {
        for (GameTags gameTag : tagLists) {
            if (gameTag != null) {
                String content = gameTag.getTagContent();
                if (tag.equalsIgnoreCase(content)) {
                    return true;
                }
            }
        }
        return false;
    }


    public void search(String searchText, boolean pull) {
        // Set before the request so that the callback accepts only replies for searchText.
        keyword = searchText;
        if (!pull) {
            //清除偏移量，清空已加载数据
            offset = 0;
            tagList.clear();
            // For empty text the list is cleared but nothing is reported until the server reply
            // arrives.
            if (!TextUtils.isEmpty(searchText)) {//优先显示用户输入标签
                customTag.setTagContent(keyword);
                tagList.add(customTag);
                if (listener != null) {
                    // pull is always false here, so the listener is told this is not a pull
                    // result.
                    listener.onTagsResult(tagList, false, pull);
                }
            }
        }
        // Uses the current offset, so a pull continues from the iSkip stored by the previous
        // reply.
        requestTags(searchText, 20, pull);
    }

    public final void requestTags(String pKeyword, int pPageSize, boolean pull) {
        // The keyword and pull flag are captured per request, so the callback can compare them
        // with the presenter's state at reply time; getRouter() is the callback's ref tracker.
        CoreProvider.getInstance().getSnsManager().searchGameTags(pKeyword, offset, pPageSize, 0L, new TagLoadCallback(this,getRouter(),pKeyword,pull));
    }


    /**
     * Sets the offset and returns the value that was set.
     */
    public static long setOffset(GameTagPresenter p, long o) {
        p.offset = o;
        return o;
    }

    public static GameTags getCustomTag(GameTagPresenter p) {
        return p.customTag;
    }

    public static List getTagList(GameTagPresenter p) {
        return p.tagList;
    }

    public static String getKeyword(GameTagPresenter p){
        return p.keyword;
    }

    public static long getOffset(GameTagPresenter p){
        return p.offset;
    }

    public static TagListener getListener(GameTagPresenter p){
        return p.listener;
    }

    public void saveTag(GameTags pGameTags) {
        // Only the tag's type and content are saved; its id is not passed.
        CoreProvider.getInstance().getSnsManager().saveGameTag(pGameTags.getTagType(),pGameTags.getTagContent());
    }
}
