/*
 * Turns a tag search response into a GameTagsWrapper holding the tags, the next skip value and the
 * hit count. Each entry of ptList becomes a GameTags whose id and text come from its own JSON,
 * with the text picked for the current language code. When searchType is 0, the recommended tags
 * are also converted, each with type 2. An error code or a null response gives null rather than a
 * wrapper.
 */
package app.sns;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitia.android.im.core.model.SnsUserTag;
import com.syvitia.android.im.core.response.SnsSearchTagResponse;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.module.sns.model.GameTagsWrapper;

import app.db.convert.AbstractResultCallback;
import app.game.storage.MingleConfig;
import app.listener.CacheHolder;

import java.util.ArrayList;
import java.util.List;

public class GameTagSearchCallback extends AbstractResultCallback<SnsSearchTagResponse, GameTagsWrapper> {
  private final SnsManager snsManager;

  private final long searchType;

  public GameTagSearchCallback(SnsManager snsManager, CacheHolder holder, long searchType) {
    super(holder);
    this.snsManager = snsManager;
    this.searchType = searchType;
  }

  @Override
  public GameTagsWrapper transform(int errCode, String errMsg, int index, SnsSearchTagResponse resp) {
    // Callers must handle null, which comes back for any nonzero errCode or a null response.
    if (errCode == 0 && null != resp) {
      List<GameTags> tags = null;
      List<GameTags> hottaglist = null;
      // If ptList is null, both lists stay null, but a wrapper with skip and count is still
      // returned.
      if (null != resp.ptList) {
        tags = new ArrayList<>(resp.ptList.length);
        // The language code is read once and used for every tag in both loops.
        String language = MingleConfig.getLanguageCode();
        JsonParser jsonParser = new JsonParser();
        for (SnsUserTag dbTag : resp.ptList) {
          GameTags gameTag = new GameTags();
          // Type 1 marks a tag with a nonzero iGameBelongId, and type 0 marks one without it.
          gameTag.setTagType(dbTag.iGameBelongId != 0 ? 1 : 0);
          gameTag.setTagIcon(dbTag.pcImg);
          gameTag.pContentJson = dbTag.pcJson;
          gameTag.iHighLightFlag = dbTag.iHighLightFlag;
          // Parse errors are swallowed. If pcJson has no "content" member, the id is never set
          // either, because setTagId comes after that lookup. The tag is still added with its icon
          // and raw JSON.
          try {
            JsonObject jsonObject = jsonParser.parse(dbTag.pcJson).getAsJsonObject();
            JsonArray content = jsonObject.get("content").getAsJsonArray();
            gameTag.setTagId(jsonObject.get("id").getAsString());
            gameTag.setTagContent(SnsManager.getContentByLanguage(content, language));
          } catch (Exception e) {
          }
          tags.add(gameTag);
        }

        if (searchType == 0) {
          // 推荐tag
          hottaglist = new ArrayList<>();
          // ptRecommedTagList is not null-checked, so it must be non-null whenever searchType is 0
          // and ptList is present.
          for (SnsUserTag dbTag : resp.ptRecommedTagList) {
            GameTags gameTag = new GameTags();
            gameTag.setTagType(2);
            gameTag.setTagIcon(dbTag.pcImg);
            gameTag.pContentJson = dbTag.pcJson;
            try {
              JsonObject jsonObject = jsonParser.parse(dbTag.pcJson).getAsJsonObject();
              JsonArray content = jsonObject.get("content").getAsJsonArray();
              gameTag.setTagId(jsonObject.get("id").getAsString());
              gameTag.setTagContent(SnsManager.getContentByLanguage(content, language));
            } catch (Exception e) {
            }
            hottaglist.add(gameTag);
          }
        }
      }

      GameTagsWrapper wrapper = new GameTagsWrapper();
      wrapper.iSkip = resp.iNextSkip;
      wrapper.list = tags;
      wrapper.totalCount = resp.iHitCount;
      wrapper.hottaglist = hottaglist;
      return wrapper;
    }
    return null;
  }
}
