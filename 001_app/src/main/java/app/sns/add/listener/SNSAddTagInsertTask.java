/*
 * Appends the activity's currently chosen topic to the post text as a tag and records it in the
 * activity's parallel topic lists. It parses the stored topic JSON, moves any default game it
 * carries into params and locks the game chooser, then picks the topic name for the current
 * language. It finally rebuilds the EditText content with mention spans and places the cursor.
 * Because it reads and writes shared activity state, the topic id, JSON and tips must be set on
 * the activity before run is called.
 */
package app.sns.add.listener;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;

import album.media.ChatTextHelper;
import album.media.MomentTextUtils;
import app.game.storage.MingleConfig;
import app.sns.SnsManager;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

public class SNSAddTagInsertTask implements Runnable {
    
    private final SNSAddActivity activity;
    private final boolean moveCursorToEnd;
    
    
    public SNSAddTagInsertTask(SNSAddActivity activity, boolean moveCursorToEnd) {
        this.activity = activity;
        this.moveCursorToEnd = moveCursorToEnd;
    }
    
    @Override
    public void run() {
        // Stops at five recorded topics, the same limit SNSAddMoreCallback checks, and also when
        // there is no topic JSON to parse.
        if(SNSAddActivity.getTopicIds(activity).size()>=5){
            return;
        }
        if(TextUtils.isEmpty(SNSAddActivity.getTopicJson(activity))){
            return;
        }
        // The JSON must be an object with a content array; the game object is optional.
        JsonObject object = new JsonParser().parse(SNSAddActivity.getTopicJson(activity)).getAsJsonObject();
        JsonArray contentObject = object.get("content").getAsJsonArray();
        JsonObject gameObject = object.getAsJsonObject("game");
        Logger.logDebug(SNSAddActivity.getLogTag(activity), "gameId1:" + object.toString());
        // A game with a non-zero id becomes the default game: the game key is removed and the JSON
        // written back, so a later run on the same JSON skips this step, and the chooser's icon
        // and click listener are cleared.
        if (gameObject != null && gameObject.get("id").getAsInt() != 0) { // select default game;
            int gameId = gameObject.get("id").getAsInt();
            object.remove("game");
            Logger.logDebug(SNSAddActivity.getLogTag(activity), "gameId2:" + gameId + " " + object.toString());
            SNSAddActivity.setTopicJson(activity, object.toString());
            activity.params.mDefGameId = gameId;
            SNSAddActivity.setDefaultGameSelected(activity, true);
            SNSAddActivity.getGameSelectIcon(activity).setVisibility(View.GONE);
            SNSAddActivity.getGameSelectLayout(activity).setOnClickListener(null);
        }
        Logger.logDebug(SNSAddActivity.getLogTag(activity), "gameId3:" + SNSAddActivity.getTopicJson(activity));

        String code = MingleConfig.getLanguageCode();
        String name = "";
        String content = "";
        // For topic id "0" the stored JSON is cleared and empty name and content are used, yet
        // that id and the empty entries are still added to the lists below.
        if(SNSAddActivity.getTopicId(activity).equals("0")) {
            content="";
            SNSAddActivity.setTopicJson(activity, "");
            name = "";
        }else {
            name = SnsManager.getContentByLanguage(contentObject, code);
            // The name is wrapped as tab, #, name, #, tab, so the name abc adds 7 characters.
            content = "\t#" + name + "#\t";
        }
        String topicId = SNSAddActivity.getTopicId(activity);
        String topictiem = SNSAddActivity.getTopicJson(activity);
        String tips = SNSAddActivity.getTopicTips(activity);
        StringBuilder text = new StringBuilder(SNSAddActivity.getContentEdit(activity).getText().toString());
        // Length of the text before insertion, kept as the cursor position to use afterwards.
        int select = text.length();
        // The four lists grow together, so index i in each refers to the same topic.
        SNSAddActivity.getTopicIds(activity).add(topicId);
        SNSAddActivity.getTopicNames(activity).add(name);
        SNSAddActivity.getTopicJsonList(activity).add(topictiem);
        SNSAddActivity.getTopicTipsList(activity).add(tips);
        if(!moveCursorToEnd) {
            // Without moving the cursor to the end, the tag is placed on a new line; offset then
            // also counts that newline but is not used.
            content = "\n" + content;
        }
        int offset = content.length();
        
        String newText = text.append(content).toString();
        // shrinkMultiTopicTag runs once per recorded topic, not once in total.
        for (int i = 0; i < SNSAddActivity.getTopicIds(activity).size(); i++) {
            newText = MomentTextUtils.shrinkMultiTopicTag(newText);
        }
        // The text is rebuilt with mention styling using the field's measured width, and the
        // recorded topic names are turned into spans.
        CharSequence sequence = ChatTextHelper.buildMentionCharSequence(AppUtil.getAppContext(SNSAddActivity.getContentEdit(activity).getContext()), newText, newText.length(), SNSAddActivity.getContentEdit(activity).getMeasuredWidth(), SNSAddActivity.getTextStyle(activity));
        SNSAddActivity.getContentEdit(activity).setText(MomentTextUtils.buildMentionSpannable(activity, sequence, SNSAddActivity.getTopicNames(activity),
                SNSAddActivity.getContentEdit(activity), "\u2465"));
        // With moveCursorToEnd the cursor goes just after the tag: 10 existing characters plus a
        // 7-character tag give 17. Otherwise it stays at the old end, before the inserted text.
        // Both branches skip setSelection when the position falls outside the rebuilt text.
        if(moveCursorToEnd){
            select += offset;
            if (select <= SNSAddActivity.getContentEdit(activity).getText().length() && select >= 0) {
                SNSAddActivity.getContentEdit(activity).setSelection(select);
            }
        }else{
            if (select <= SNSAddActivity.getContentEdit(activity).getText().length() && select >= 0) {
                SNSAddActivity.getContentEdit(activity).setSelection(select);
            }
        }
    }
    
}
