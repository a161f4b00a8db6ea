/*
 * Adapts the base translator to chat messages, union notices, collection items and activity texts,
 * each wrapped in a TranslateBean whose type selects where its translation is read and stored.
 * Translations are kept as a JSON map with translate_language, translate_content and
 * translate_show keys, written by encodeTranslation and read by decodeContent and
 * isTranslationShown. translate runs a request through translateText and, on success or failure,
 * updates bean.translation and persists it with saveTranslation before notifying a
 * TranslateListener. The from* factories build beans from each source object.
 */
package com.syvitia.android.fenbevo.translate;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.JsonMapUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.util2.LogUtils;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class TranslateHelper extends BaseTranslator {

    /**
     * Returns a fresh instance on every call rather than the base class singleton.
     */
    public static TranslateHelper getInstance2() {
        return new TranslateHelper();
    }

    /**
     * type is written into the bean first because fetchTranslation and saveTranslation choose the
     * source by bean.type. Caching is passed as false, so stored results come only from
     * fetchTranslation or the server.
     */
    public final void translate(final int type, final TranslateBean bean, final TranslateListener listener, ApiRecycler apiRecycler) {
        if (bean != null) {
            bean.type = type;
            // A chat message whose userName is a room id counts as single, which makes
            // translateText ask the server for a stored translation before translating the text
            // itself.
            boolean single = (bean.chatMsg != null && ChatIdUtil.isRoomId(bean.userName));
            translateText(bean.translateId, bean.content, false, single, bean, new TranslateCallback() {
                @Override
                public void onStart(String translateId) {
                    listener.onStart(type, bean);
                }

                @Override
                public void onFailed(String translateId, String reason) {
                    LogUtils.debugLink("onTranslateFail " + bean.content);
                    // A failed request also marks any existing translation as hidden and persists
                    // that change.
                    hideTranslation(bean, false, type);
                    listener.onFail(type, bean, "");
                }

                @Override
                public void onSuccess(String translateId, Translation.Item item, String language) {
                    boolean showTranslate = bean.chatMsg == null || // 非聊天消息，总是显示翻译内容
                            !bean.chatMsg.mMessageBean.isAutoTran || // 聊天消息，非自动翻译，显示翻译内容
                            // （无论翻译内容与原文是否相同）
                            !language.equals(item.l); // 原文语言与目标语言不同，显示翻译内容
                    // For results from fetchTranslation item.l is null, so the last test is true
                    // and the translation is shown. oldLanguage records the source language
                    // reported with the result.
                    bean.translation = encodeTranslation(item.t, language, showTranslate);
                    bean.language = language;
                    bean.oldLanguage = item.l;
                    saveTranslation(bean, type);
                    listener.onSuccess(type, bean);
                }

            }, apiRecycler);
        }
    }

    /**
     * Receives the type passed to translate and the same bean, which on success is already updated
     * and saved.
     */
    public interface TranslateListener {
        void onStart(final int type, final TranslateBean bean);

        void onFail(final int type, final TranslateBean bean, String reason);

        void onSuccess(final int type, final TranslateBean bean);
    }

    /*
     * (non-Javadoc)
     * @see com.syvitia.android.fenbevo.translate.BaseTranslator#buildPattern(java.lang.Object)
     */
    @Override
    protected Pattern buildPattern(Object extra) {
        // Only chat message and notice beans get a custom pattern; all other beans return null and
        // use the shared pattern in BaseTranslator.
        Pattern pattern = null;
        if (extra != null && extra instanceof TranslateBean) {
            TranslateBean bean = (TranslateBean)extra;
            if (bean.chatMsg != null || bean.notice != null) {
                // Same alternatives as the shared pattern, plus the current user's name quoted as
                // a literal so it is kept out of translation.
                String rex = "[\\n]|\\([^)]*\\)|@[^\\t]*\\t|\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*|(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))(?::\\d{2,5})?(?:/[^\\s]*)?|K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K|"
                        + Pattern.quote(String.valueOf(CoreModuleHolder.getInstance().getAccountInfo().getUserName()));
                String fullRex = rex;
                if (bean.chatMsg != null &&
                    !TextUtils.isEmpty(bean.chatMsg.mMessageBean.mChatFriendDisplayName)) {
                    // For chat messages the friend's display name is added as a literal too; if
                    // compiling fails, the pattern without it is used.
                    fullRex = rex + "|" + Pattern.quote(bean.chatMsg.mMessageBean.mChatFriendDisplayName);
                }
                try {
                    pattern = Pattern.compile(fullRex, Pattern.CASE_INSENSITIVE);
                } catch (PatternSyntaxException e) {
                    pattern = Pattern.compile(rex, Pattern.CASE_INSENSITIVE);
                }
            }
        }
        return pattern;
    }

    /*
     * (non-Javadoc)
     * @see com.syvitia.android.fenbevo.translate.BaseTranslator#fetchTranslation(java.lang.String, java.lang.Object)
     */
    @Override
    protected String fetchTranslation(String language, Object extra) {
        // Returns stored text only when it was made for the requested language. As a side effect
        // it encodes that text again with the shown flag set and saves it, so a hidden translation
        // becomes visible. Any other bean, unknown type, missing data or different language yields
        // null, which sends the base class on to the network.
        String content = null;
        if (extra != null && extra instanceof TranslateBean) {
            TranslateBean bean = (TranslateBean)extra;
            String translation = null;
            switch (bean.type) {
            case 0:
                // 从数据库中读取消息翻译
                ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMsgDbHelper().getChatMsgDao(bean.userName).queryBuilder()
                        .where(ChatMsgDao.Properties.ClientMsgID.eq(bean.translateId)).build().unique();
                if (chatMsg != null) {
                    translation = chatMsg.getMTranslation();
                }
                break;
            case 1:
                // 读取群公告翻译
                UnionNotice notice = CoreModuleHolder.getInstance().getUnionModule().getLatestNotice(bean.unionId);
                if (notice != null) {
                    translation = notice.getTranslation();
                }
                break;
            case 3:
                // 读取收藏项内容翻译
                if (bean.mItem != null) {
                    translation = bean.mItem.getTranslation();
                }
                break;
            case 4:
                // 读取活动标题翻译
                if (bean.active != null) {
                    translation = bean.active.getTopicTranslation();
                }
                break;
            case 5:
                // 读取活动简介翻译
                if (bean.active != null) {
                    translation = bean.active.getIntroduceTranslation();
                }
                break;
            case 6:
                // 读取活动描述翻译
                if (bean.active != null) {
                    translation = bean.active.getAdditionTranslation();
                }
                break;

            default:
                break;
            }
            if (!TextUtils.isEmpty(translation)) {
                Map<String, String> map = null;
                try {
                    // Stored text that does not parse is ignored, leaving map null and giving no
                    // result.
                    map = JsonMapUtil.jsonToMap(translation);
                } catch (Exception e) {
                }
                if (map != null) {
                    String oldLanguage = map.get("translate_language");
                    if (oldLanguage != null &&
                        oldLanguage.equals(language)) {
                        content = map.get("translate_content");
                        bean.translation = encodeTranslation(content, language, true);
                        saveTranslation(bean, bean.type);
                    }
                }
            }
        }
        return content;
    }

    /**
     * encodeTranslation:(encode translation) <br/>
     * 
     * @param translation : 翻译文本
     * @param language : 翻译语言
     * @param bShow : 是否显示翻译文本
     * @return 编码后{@link TranslateBean#translation translation}内容
     */
    public static String encodeTranslation(String translation, String language, boolean bShow) {
        // Example: ("Hola","es",true) gives a JSON map with translate_language "es",
        // translate_content "Hola" and translate_show "1"; the flag is stored as a string, not a
        // boolean.
        Map<String, String> map = new ArrayMap<>();
        map.put("translate_language", language);
        map.put("translate_content", translation);
        map.put("translate_show", bShow ? "1" : "0");
        return JsonMapUtil.mapToJson(map);
    }

    /**
     * decodeContent:(decode translation) <br/>
     * 
     * @param translation : 编码后{@link TranslateBean#translation translation}内容
     * @return 翻译文本
     */
    public static String decodeContent(String translation) {
        // Returns null for empty input, text that does not parse as a JSON map, or a map without
        // translate_content.
        String content = null;
        if (!TextUtils.isEmpty(translation)) {
            Map<String, String> map = null;
            try {
                map = JsonMapUtil.jsonToMap(translation);
            } catch (Exception e) {
            }
            if (map != null) {
                content = map.get("translate_content");
            }
        }
        return content;
    }

    /**
     * isTranslationShown:(decode translation) <br/>
     * 
     * @param translation : 编码后{@link TranslateBean#translation translation}内容
     * @return {@code true}:显示翻译文本<br/>
     *         {@code false}:隐藏翻译文本
     */
    public static boolean isTranslationShown(String translation) {
        // Only a translate_show value of exactly "1" counts as shown; empty input, bad JSON or a
        // missing key all give false.
        boolean bShow = false;
        if (TextUtils.isEmpty(translation)) {
            return bShow;
        }
        Map<String, String> map = null;
        try {
            map = JsonMapUtil.jsonToMap(translation);
        } catch (Exception e) {
        }
        if (map != null) {
            String show = map.get("translate_show");
            bShow = show == null ? false : show.equals("1");
        }
        return bShow;
    }

    public static TranslateBean fromActivity(ActivitiesDetail active, int type) {
        TranslateBean bean = new TranslateBean();
        bean.active = active;
        // This type picks the field: 0 is the topic, 1 the introduction and any other value the
        // additional text.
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
        // The id has the form activityId_type, e.g. activity 42 with type 1 gives "42_1";
        // saveTranslation reads the part after "_" to choose the field to update.
        bean.translateId = String.format("%s_%s", active.getLlActivityId(), type);
        bean.unionId = active.getIChatRoomId();
        return bean;
    }

    public static TranslateBean fromNotice(UnionNotice bean) {
        TranslateBean translate = new TranslateBean();
        translate.notice = bean;
        translate.content = bean.getTTitle();
        translate.translation = bean.getTranslation();
        // The notice id is kept as a string; saveTranslation parses it back to a long when
        // updating the notice.
        translate.translateId = String.valueOf(bean.getNoticeId());
        translate.unionId = bean.getUnionId();
        return translate;
    }

    public static TranslateBean fromCollection(CollectionItem bean) {
        TranslateBean translate = new TranslateBean();
        translate.mItem = bean;
        translate.content = bean.getTxtContent();
        translate.translation = bean.getTranslation();
        translate.translateId = String.valueOf(bean.getId());
        translate.userName = bean.getSourceUserName();
        return translate;
    }

    public static TranslateBean fromChatMsg(ChatMsg chatMsg) {
        TranslateBean translate = new TranslateBean();
        translate.chatMsg = chatMsg;
        translate.content = chatMsg.getContent();
        translate.translation = chatMsg.getMTranslation();
        translate.translateId = chatMsg.getClientMsgID();
        translate.userName = chatMsg.getChatFriend();
        return translate;
    }

    /**
    * hideTranslation:(hide translation) <br/>
    * 
    * @param bean : 翻译Bean
    */
    public static void hideTranslation(final TranslateBean bean, boolean remove, final int type) {
        // Does nothing when there is no translation or it does not parse. Otherwise only
        // translate_show is set to "0" and the bean is saved, keeping the text and language.
        if (bean.translation != null) {
            Map<String, String> map = null;
            try {
                map = JsonMapUtil.jsonToMap(bean.translation);
            } catch (Exception e) {
            }
            if (map != null) {
                map.remove("translate_show");
                map.put("translate_show", "0");
                bean.translation = JsonMapUtil.mapToJson(map);
                saveTranslation(bean, type);
            }
        }
    }

    /**
     * Copies bean.translation into the source object chosen by type and persists it: 0 is the chat
     * message row, 1 the notice, 3 the collection item, and 4 to 6 an activity field. Other types
     * do nothing. The bean field that matches the type must be set.
     */
    public static void saveTranslation(final TranslateBean bean, final int type) {
        switch (type) {
        case 0: {
            bean.chatMsg.setMTranslation(bean.translation);
            ChatMsgDbHelper dbHelper = CoreModuleHolder.getInstance().getChatMsgDbHelper();
            ChatMsg chatMsg = bean.chatMsg;
            if (chatMsg != null) {
                // insertOrReplace writes the whole message into the table of its chat friend.
                dbHelper.getChatMsgDao(chatMsg.getChatFriend()).insertOrReplace(chatMsg);
            }
        }
            break;
        case 1:
            bean.notice.setTranslation(bean.translation);
            CoreModuleHolder.getInstance().getUnionModule().updateNoticeTranslation(bean.unionId, ValueUtils.parseLong(bean.translateId),
                    bean.content, bean.translation);
            break;
        case 3:
            bean.mItem.setTranslation(bean.translation);
            CoreModuleHolder.getInstance().getCollectionModule().updateCollectionItem(bean.mItem);
            break;
        case 4:
        case 5:
        case 6: {
            // The field comes from translateId, not from type: "42_1" picks the introduction even
            // under type 4. Numbers other than 0 to 2 change no field, but the activity is still
            // saved, and ids without "_" are skipped.
            String[] strings = bean.translateId.split("_");
            if (strings.length > 1) {
                switch (Integer.parseInt(strings[1])) {
                case 0:
                    bean.active.setTopicTranslation(bean.translation);
                    break;
                case 1:
                    bean.active.setIntroduceTranslation(bean.translation);
                    break;
                case 2:
                    bean.active.setAdditionTranslation(bean.translation);
                    break;

                default:
                    break;
                }
                CoreModuleHolder.getInstance().getActivityModule().updateActivity(bean.active);
            }
        }
            break;

        default:
            break;
        }
    }

}
