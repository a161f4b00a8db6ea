/*
 * Connects translatable records (chat messages, union notices, activity texts and collection
 * items) to the Translator base class. Factory methods wrap each record in a TranslateBean that
 * holds its text, its stored translation and an id, and translate starts a request whose
 * TranslateCallback writes the result back. Stored translations are JSON maps with the keys
 * translate_language, translate_content and translate_show ("1" or "0"). The static helpers read
 * and write that format, and saveTranslation persists a bean to the store chosen by its type.
 * fetchTranslation reuses a stored translation already in the wanted language, and
 * getCustomPattern builds the regex for text that must stay untranslated.
 */
package app.translate;

import android.support.v4.util.ArrayMap;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UnionNotice;

import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.JsonMaps;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TranslationManager extends Translator {

    /**
     * Shared instance, created on the first call to getInstance.
     */
    public static TranslationManager mInstance;

    /**
     * Returns translate_content from stored JSON, or null when the input is empty, cannot be
     * parsed (the exception is swallowed) or lacks the key.
     */
    public static String getTranslateContent(String jsonTranslateInfo) {
        if (TextUtils.isEmpty(jsonTranslateInfo)) {
            return null;
        }

        Map<String, String> translateMap = null;
        try {
            translateMap = JsonMaps.jsonToMap(jsonTranslateInfo);
        } catch (Exception ignored) {
        }

        if (translateMap != null) {
            return translateMap.get("translate_content");
        }
        return null;
    }

    /**
     * True only when translate_show is exactly "1"; empty input, unparsable JSON or a missing key
     * all give false.
     */
    public static boolean isTranslateShown(String jsonTranslateInfo) {
        if (TextUtils.isEmpty(jsonTranslateInfo)) {
            return false;
        }
        Map<String, String> translateMap = null;
        try {
            translateMap = JsonMaps.jsonToMap(jsonTranslateInfo);
        } catch (Exception ignored) {
        }
        if (translateMap != null) {
            String show = translateMap.get("translate_show");
            if (show == null) {
                return false;
            }
            return show.equals("1");
        }
        return false;
    }

    public static TranslationManager getInstance() {
        if (mInstance == null) {
            mInstance = new TranslationManager();
        }
        return mInstance;
    }

    public static String buildTranslationJson(String translateContent, String language, boolean show) {
        // For example, ("Hello", "en", false) gives a map with translate_language "en",
        // translate_content "Hello" and translate_show "0", serialized by JsonMaps.mapToJson.
        Map<String, String> tranMap = new ArrayMap<>();
        tranMap.put("translate_language", language);
        tranMap.put("translate_content", translateContent);
        tranMap.put("translate_show", show ? "1" : "0");
        return JsonMaps.mapToJson(tranMap);
    }

    public static TranslateBean fromCollectionItem(CollectionItem item) {
        TranslateBean bean = new TranslateBean();
        bean.mItem = item;
        bean.content = item.getTxtContent();
        bean.translation = item.getTranslation();
        // The id is the collection item id as a string; chat messages use the client message id
        // and notices use the notice id.
        bean.translateId = String.valueOf(item.getId());
        bean.userName = item.getSourceUserName();
        return bean;
    }

    public static TranslateBean fromChatMsg(ChatMsg chatMsg) {
        TranslateBean bean = new TranslateBean();
        bean.chatMsg = chatMsg;
        bean.content = chatMsg.getContent();
        bean.translation = chatMsg.getMTranslation();
        bean.translateId = chatMsg.getClientMsgID();
        bean.userName = chatMsg.getChatFriend();
        return bean;
    }

    /**
     * Returns without calling the listener when the listener or the bean is null. bean.type is set
     * before the request because fetchTranslation and saveTranslation later branch on it.
     */
    public void translate(int type, TranslateBean beans, TranslateListener listener, RefTracker cancel) {
        if (listener == null || beans == null) {
            return;
        }
        beans.type = type;
        // A request counts as a group request only for chat messages whose user name is a room id.
        boolean isGroup = beans.chatMsg != null && ChatRoomUtils.isRoomId(beans.userName);
        // The bean is passed twice: as the extra argument to the base translate, and inside the
        // TranslateCallback that writes the result back.
        translate(beans.translateId, beans.content, false, isGroup, beans, new TranslateCallback(this, beans, type, listener), cancel);
    }

    public static TranslateBean fromActivitiesDetail(ActivitiesDetail active, int type) {
        TranslateBean bean = new TranslateBean();
        bean.active = active;
        // type picks the activity text: 0 is the topic, 1 the introduction, and any other value
        // the addition text.
        if (type == 0) {
            bean.content = active.getTTopic();
            bean.translation = active.getTopicTranslation();
        } else if (type == 1) {
            bean.content = active.getTIntroduce();
            bean.translation = active.getIntroduceTranslation();
        } else {
            bean.content = active.getAdditionText();
            bean.translation = active.getAdditionTranslation();
        }
        // For example, activity 42 with type 1 gives "42_1"; saveTranslation splits this on "_" to
        // find which setter to call.
        bean.translateId = String.format("%s_%s", active.getLlActivityId(), type);
        bean.unionId = active.getIChatRoomId();
        return bean;
    }

    public static TranslateBean fromUnionNotice(UnionNotice notice) {
        TranslateBean bean = new TranslateBean();
        bean.notice = notice;
        bean.content = notice.getTTitle();
        bean.translation = notice.getTranslation();
        bean.translateId = String.valueOf(notice.getNoticeId());
        bean.unionId = notice.getUnionId();
        return bean;
    }

    /**
     * Rewrites only translate_show, keeps the language and content, then persists the bean; a null
     * translation or unparsable JSON means nothing is saved.
     */
    public static void updateTranslationShow(TranslateBean bean, boolean show, int type) {
        if (bean.translation == null) {
            return;
        }
        Map<String, String> jsonMap = null;
        try {
            jsonMap = JsonMaps.jsonToMap(bean.translation);
        } catch (Exception ignored) {
        }
        if (jsonMap == null) return;
        jsonMap.remove("translate_show");
        jsonMap.put("translate_show", show?"1":"0");
        bean.translation = JsonMaps.mapToJson(jsonMap);
        saveTranslation(bean, type);
    }

    /**
     * Persists by type: 0 uses the chat DB, 1 the union module, 4 to 6 the activity detail, 3 the
     * collection module, and any other type does nothing. Each branch needs the matching record
     * field (chatMsg, notice, active or mItem) to be set.
     */
    public static void saveTranslation(TranslateBean bean, int type) {
        if (type == 0) {
            bean.chatMsg.setMTranslation(bean.translation);
            CoreProvider.getInstance().getChatDBHelper().updateMsg(bean.chatMsg);
        } else if (type == 1){
            bean.notice.setTranslation(bean.translation);
            CoreProvider.getInstance().getUnionModule().updateNoticeTranslation(
                    bean.unionId,
                    ConvertUtil.toLong(bean.translateId),
                    bean.content,
                    bean.translation);
        } else if (type == 4 || type == 5 || type == 6) {
            // For example, "42_2" splits into "42" and "2" and sets the addition translation; an
            // id with no "_" returns without saving, and an unknown suffix still saves the detail
            // unchanged.
            String[] split = bean.translateId.split("_");
            if (split.length<=1) return;
            switch (Integer.parseInt(split[1])) {
                case 0:
                    bean.active.setTopicTranslation(bean.translation);
                    break;
                case 1:
                    bean.active.setIntroduceTranslation(bean.translation);
                    break;
                case 2:
                    bean.active.setAdditionTranslation(bean.translation);
                    break;
            }
            CoreProvider.getInstance().getActivitiesModule().saveDetail(bean.active);
        } else if (type == 3) {
            bean.mItem.setTranslation(bean.translation);
            CoreProvider.getInstance().getCollectionModule().updateCollectionItem(bean.mItem);
        }
    }


    @Override
    public String fetchTranslation(String dec, Object customClassify) {
        String result = null;
        if (customClassify != null && customClassify instanceof TranslateBean) {
            TranslateBean bean = (TranslateBean) customClassify;
            String oriTranslation = null;
            switch (bean.type) {
                case 0:
                    // Type 0 reads the translation from the chat DB and type 1 from the latest
                    // notice of the union; the other types read it from the record held in the
                    // bean.
                    oriTranslation = CoreProvider.getInstance().getChatDBHelper().getTranslation(bean.userName, bean.translateId);
                    break;
                case 1:
                    UnionNotice notice = CoreProvider.getInstance().getUnionModule().getLatestNotice(bean.unionId);
                    if (notice != null) {
                        oriTranslation = notice.getTranslation();
                    }
                    break;
                case 4:
                    if (bean.active != null) {
                        oriTranslation = bean.active.getTopicTranslation();
                    }
                    break;
                case 5:
                    if (bean.active != null) {
                        oriTranslation = bean.active.getIntroduceTranslation();
                    }
                    break;
                case 6:
                    if (bean.active != null) {
                        oriTranslation = bean.active.getAdditionTranslation();
                    }
                    break;
                case 3:
                    if (bean.mItem != null) {
                        oriTranslation = bean.mItem.getTranslation();
                    }
                    break;
            }
            if (!TextUtils.isEmpty(oriTranslation)) {
                Map<String, String> transMap = null;
                try {
                    transMap = JsonMaps.jsonToMap(oriTranslation);
                } catch (Exception ignored) {
                }
                if (transMap != null) {
                    String locale = transMap.get("translate_language");
                    if (locale != null && locale.equals(dec)) {
                        String sourceTran = transMap.get("translate_content");
                        result = sourceTran;
                        // For example, a stored translation with language "en", content "Hello"
                        // and show "0", requested in "en", returns "Hello" and is saved again with
                        // show "1".
                        String newTranslation = buildTranslationJson(sourceTran, dec, true);
                        bean.translation = newTranslation;
                        saveTranslation(bean, bean.type);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Pattern getCustomPattern(Object customClassify) {
        if (customClassify != null && customClassify instanceof TranslateBean) {
            TranslateBean bean = (TranslateBean) customClassify;
            if (bean.chatMsg == null && bean.notice == null) {
                // Activity and collection beans have neither a chat message nor a notice, so they
                // get no custom pattern.
                return null;
            }
            // Parts left untranslated: line breaks, brackets, mentions, e-mails, URLs, coordinates and names
            String chatRoomRegex = "\\([^)]*\\)|@[^\\t]*\\t|\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*|(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))(?::\\d{2,5})?(?:/[^\\s]*)?|K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K|(\r?\n(\\s*\r?\n)+)|";
            // chatRoomRegex ends with "|", so the quoted account user name added here forms its
            // last alternative and is matched literally.
            String baseRegex = "[\\n]|" + chatRoomRegex +
                    Pattern.quote(String.valueOf(CoreProvider.getInstance().getAccount().getUserName()));
            String regex = baseRegex;

            String arg = bean.chatMsg != null ? bean.chatMsg.mMessageBean.mChatFriendDisplayName : null;
            if (arg != null && !TextUtils.isEmpty(arg)) {
                // The chat partner's display name is added as one more alternative. It is
                // separated from the user name by "|", so each name matches on its own.
                regex = regex + "|" + Pattern.quote(arg);
            }
            try {
                // Flag 2 is Pattern.CASE_INSENSITIVE, so the protected parts and names match
                // regardless of case.
                return Pattern.compile(regex, 2);
            } catch (PatternSyntaxException e) {
                // If compiling with the display name fails, the pattern without the display name
                // is used.
                return Pattern.compile(baseRegex, 2);
            }
        }
        return null;
    }

    /**
     * Receives the UI-facing events for a bean of a given type; TranslateCallback fires them after
     * it has updated the bean.
     */
    public interface TranslateListener {
        void onTranslateStart(int type, TranslateBean bean);

        void onTranslateFail(int type, TranslateBean bean, String errorMsg);

        void onTranslateSuccess(int type, TranslateBean bean);
    }
}
