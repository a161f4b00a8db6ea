/*
 * Runs local searches on a background executor and hands one SearchBean list to the callback given
 * at construction. search escapes the keyword, stamps the request with a static sequence number
 * and queues one task. That task fills sections in a fixed order (public accounts, game rooms,
 * unions, friends, chat messages) and reports only if no newer search started meanwhile.
 * toSearchBeans turns chat messages into beans: it splits each text around the keyword using
 * measured widths and attaches the conversation's owner. Expanded chat-log search pages by 100,
 * keeping its cursor in lastMsgId between calls.
 */
package com.syvitia.android.fenbevo.ui.search.presenter.local;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.search.LocalSearchType;
import com.syvitia.android.fenbevo.ui.search.presenter.SearchPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.contact.ContactSearchModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocalSearchPresenter extends PresenterDelegate implements SearchPresenter {
    /**
     * Paging cursor for SEARCH_CHAT_LOG_EXPAND. Long.MAX_VALUE starts a fresh listing, and
     * toSearchBeans replaces it with the id of each page's last message so the next load-more call
     * continues from there.
     */
    private long lastMsgId = Long.MAX_VALUE;
    /**
     * With core-thread timeout enabled and a 30 second keep-alive, an idle presenter ends up
     * holding no worker thread.
     */
    ThreadPoolExecutor searchExecutor;
    private SearchResultCallback resultCallback;
    /**
     * Config key whose stored true value marks the tip as already shown.
     */
    private static final String TIP_FLAG_KEY = "flag_19000010";
    /**
     * 90dp converted to pixels once at class load and subtracted from the screen width to get the
     * width a message line can use.
     */
    private static final int sideMarginPx = ScreenUtil.dpToPx(90.0F);

    /**
     * Static counter shared by all instances. Each search takes the next value, and its task
     * reports only while that value still equals this counter.
     */
    private static int searchSeq = 0;
    /**
     * Screen width in pixels, read lazily by toSearchBeans; -1 means not read yet.
     */
    private static int screenWidth = -1;

    public LocalSearchPresenter(SearchResultCallback callback) {
        searchExecutor = (ThreadPoolExecutor) DefaultConfigurationFactory.createExecutor(1, 5, QueueProcessingType.LIFO);
        searchExecutor.setKeepAliveTime(30, TimeUnit.SECONDS);
        searchExecutor.allowCoreThreadTimeOut(true);
        resultCallback = callback;
    }

    @Override
    public final void search(final LocalSearchType type, final String keyword, final String conversationId, final long msgId, final boolean isLoadMore) {
        // Single quotes are doubled before the text reaches the search modules, so it's becomes
        // it''s. The raw keyword is kept for splitting the message text and for the callback. A
        // null keyword throws here.
        final String searchKey = keyword.replaceAll("'", "''");
        final int i = ++searchSeq;
        // Searches queued but not yet started are dropped, so only this newest request waits
        // behind any task already running.
        searchExecutor.getQueue().clear();
        searchExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                LogUtils.d("LocalSearch", "begin i=" + i + "  lastest =" + searchSeq);
                ArrayList<SearchBean> beans = new ArrayList<>();
                if (type == LocalSearchType.SEARCH_OFFICIAL_ACCOUNT || type == LocalSearchType.SEARCH_ALL) {
                    // In SEARCH_ALL each section fetches 4 rows but shows at most 3. The loop
                    // stops after index limit - 2 = 2 and flags that third bean with hasViewMore
                    // when more than 3 came back. For example, 4 results give 3 beans with the
                    // last one flagged, while 3 results give 3 beans with no flag. Other types
                    // take every match.
                    final int limit = type == LocalSearchType.SEARCH_ALL ? 4 : 9_999_999;
                    List<PubUserInfo> pubUserInfos = CoreModuleHolder.getInstance().getContactSearchModule().searchPubUsers(searchKey, limit);
                    if (pubUserInfos != null) {
                        int count = pubUserInfos.size();
                        for (int j = 0; j < count; j++) {
                            PubUserInfo pubUserInfo = pubUserInfos.get(j);
                            SearchBean bean = new SearchBean(pubUserInfo);
                            boolean isFirstIndex = j == 0 ? true : false;
                            bean.setFirstIndex(isFirstIndex);
                            bean.setType(ContactBeanType.PUBUSER);
                            beans.add(bean);
                            if (type == LocalSearchType.SEARCH_ALL && j >= limit - 2) {
                                if (count > limit - 1) {
                                    bean.hasViewMore = true;
                                }
                                break;
                            }
                        }
                    }
                }
                if (type == LocalSearchType.SEARCH_GAMEROOM || type == LocalSearchType.SEARCH_ALL) {
                    final int limit = type == LocalSearchType.SEARCH_ALL ? 4 : 9_999_999;
                    List<GameRoomInfo> gameRoomInfos = CoreModuleHolder.getInstance().getContactSearchModule().searchGameRooms(searchKey, limit);
                    if (gameRoomInfos != null) {
                        int count = gameRoomInfos.size();
                        for (int j = 0; j < count; j++) {
                            GameRoomInfo gameRoomInfo = gameRoomInfos.get(j);
                            SearchBean bean = new SearchBean(gameRoomInfo);
                            boolean isFirstIndex = j == 0 ? true : false;
                            bean.setFirstIndex(isFirstIndex);
                            bean.setType(ContactBeanType.GAMEROOM);
                            beans.add(bean);

                            // The medal list is looked up per room and set on the info object
                            // after it is wrapped. Rows past the cutoff never get a lookup.
                            gameRoomInfo.mMedalInfoList = CoreModuleHolder.getInstance().getUnionModule().getMedalList(gameRoomInfo.getRoomId());
                            if (type == LocalSearchType.SEARCH_ALL && j >= limit - 2) {
                                if (count > limit - 1) {
                                    bean.hasViewMore = true;
                                }
                                break;
                            }
                        }
                    }
                }
                if (type == LocalSearchType.SEARCH_UNION || type == LocalSearchType.SEARCH_ALL) {
                    final int limit = type == LocalSearchType.SEARCH_ALL ? 4 : 9_999_999;
                    List<UnionInfo> unionInfos = CoreModuleHolder.getInstance().getContactSearchModule().searchUnions(searchKey, limit);
                    if (unionInfos != null) {
                        int count = unionInfos.size();
                        for (int j = 0; j < count; j++) {
                            UnionInfo unionInfo = unionInfos.get(j);
                            SearchBean bean = new SearchBean(unionInfo);
                            boolean isFirstIndex = j == 0 ? true : false;
                            bean.setFirstIndex(isFirstIndex);
                            bean.setType(ContactBeanType.UNIONINFO);
                            beans.add(bean);

                            unionInfo.mMedalInfoList = CoreModuleHolder.getInstance().getUnionModule().getMedalList(unionInfo.getUnionId());
                            if (type == LocalSearchType.SEARCH_ALL && j >= limit - 2) {
                                if (count > limit - 1) {
                                    bean.hasViewMore = true;
                                }
                                break;
                            }
                        }
                    }
                }
                if (type == LocalSearchType.SEARCH_FRIEND || type == LocalSearchType.SEARCH_ALL) {
                    final int limit = type == LocalSearchType.SEARCH_ALL ? 4 : 9_999_999;
                    List<UserInfo> userInfos = CoreModuleHolder.getInstance().getContactSearchModule().searchFriends(searchKey, limit);
                    if (userInfos != null) {
                        int count = userInfos.size();
                        for (int j = 0; j < count; j++) {
                            UserInfo userInfo = userInfos.get(j);
                            SearchBean bean = new SearchBean(userInfo);
                            boolean isFirstIndex = j == 0 ? true : false;
                            bean.setFirstIndex(isFirstIndex);
                            bean.setType(ContactBeanType.FRIEND);
                            beans.add(bean);
                            if (type == LocalSearchType.SEARCH_ALL && j >= limit - 2) {
                                if (count > limit - 1) {
                                    bean.hasViewMore = true;
                                }
                                break;
                            }
                        }
                    }
                }

                // In SEARCH_ALL, chat results come last and search every table listed by
                // ChatMsgDbHelper. toSearchBeans applies the same 3-row cutoff to them.
                if (type == LocalSearchType.SEARCH_CHAT_LOG || type == LocalSearchType.SEARCH_ALL) {
                    final int limit = type == LocalSearchType.SEARCH_ALL ? 4 : 9_999_999;
                    ContactSearchModule search = CoreModuleHolder.getInstance().getContactSearchModule();
                    Log.d("SearchModule", "getChatMsgs searchKey = " + searchKey);
                    CoreModuleHolder.getInstance().getChatModule();
                    List<ChatMsg> chatMsgs = search.searchChatMsgTables(searchKey, ChatMsgDbHelper.getChatTables(), limit);
                    // The unescaped keyword is passed so the split is found in the real message
                    // text. msgId 0 and isLoadMore false mark the first row as first index.
                    toSearchBeans(type, beans, chatMsgs, keyword, 0, false);
                }
                // Runs only with a non-empty conversationId and searches just that conversation.
                // SEARCH_ALL never reaches this branch, so the limit here is 9,999,999.
                if (type == LocalSearchType.SEARCH_CHAT_LOG_FORSET && !TextUtils.isEmpty(conversationId)) {
                    final int limit = type == LocalSearchType.SEARCH_ALL ? 4 : 9_999_999;
                    List<ChatMsg> chatMsgs = CoreModuleHolder.getInstance().getContactSearchModule().searchChatMsgsByTalker(searchKey, conversationId, limit);
                    toSearchBeans(type, beans, chatMsgs, keyword, 0, false);
                }
                if (type == LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
                    // A fresh expanded search restarts the cursor, while a load-more call keeps
                    // the id left by the previous page.
                    if (!isLoadMore) {
                        lastMsgId = Long.MAX_VALUE;
                    }
                    // At most 100 messages are fetched relative to the cursor id. toSearchBeans
                    // then moves lastMsgId to the last row returned, and an empty page leaves it
                    // unchanged.
                    List<ChatMsg> chatMsgs = CoreModuleHolder.getInstance().getContactSearchModule().searchChatMsgs(searchKey, conversationId, lastMsgId, 100);
                    toSearchBeans(type, beans, chatMsgs, keyword, msgId, isLoadMore);
                }
                LogUtils.d("LocalSearch", "end i=" + i + "  lastest =" + searchSeq);

                // A task that started before a newer search call still finishes its work, but its
                // beans are discarded here. Empty lists are still reported.
                if (resultCallback != null && i == searchSeq) {
                    resultCallback.onSearchResult(keyword, isLoadMore, beans);
                }
            }
        });
    }

    @Override
    public final boolean isTipShown() {
        // The tip (the red dot on "more info") shows until markTipShown stores flag 19000010.
        return !MingleConfig.getInstance().getBoolean(TIP_FLAG_KEY, false);
    }

    @Override
    public final void markTipShown() {
        // After the write and commit, isTipShown returns false.
        MingleConfig.getInstance().putBoolean2(TIP_FLAG_KEY, true);
        MingleConfig.getInstance().commit();
    }

    /**
     * Appends one bean per chat message, filling the text split, the catalog text and the owner.
     * For SEARCH_ALL it stops at the third message. For SEARCH_CHAT_LOG_EXPAND it stores the last
     * message's id in lastMsgId. A null list adds nothing.
     */
    private void toSearchBeans(LocalSearchType type, ArrayList<SearchBean> beans, List<ChatMsg> chatMsgs, String searchKey, long msgId, boolean isLoadMore) {
        LogUtils.d("toSearchBean 1");
        if (chatMsgs != null) {
            long count = chatMsgs.size();
            for (int j = 0; j < count; j++) {
                ChatMsg chatMsg = chatMsgs.get(j);
                SearchBean bean = new SearchBean(chatMsg);
                boolean isFirstIndex = false;
                // On load-more no row is marked first, because the page continues a list that
                // already has its first row.
                if (!isLoadMore) {
                    isFirstIndex = j == 0 ? true : false;
                }

                bean.setFirstIndex(isFirstIndex);
                bean.setType(ContactBeanType.CHATMSG);
                // Expanded results show msgId. Other types pass the count, which setCatalogText
                // does not use for them.
                if (type == LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
                    setCatalogText(type, bean, msgId);
                } else {
                    setCatalogText(type, bean, count);
                }

                String conversationId = chatMsg.getChatFriend();
                String msg = chatMsg.getContent();

                // The split starts at the end of the first case-insensitive match. For msg hello
                // world and key lo, indexOf gives 3, startPos becomes 5 and endPos becomes 6. If
                // the key is absent, indexOf gives -1 and the split lands at key length minus 1,
                // clamped to the message length.
                int searchEnd = searchKey.length();
                int startPos = msg.toLowerCase().indexOf(searchKey.toLowerCase());
                startPos = Math.min(startPos + searchEnd, msg.length());
                int endPos = msg.length() - startPos;
                int contentWidth = measureTextWidth(msg);
                int searchMsgWidth = measureTextWidth(msg.substring(0, Math.min(startPos, msg.length())));
                // Read once from the default display, then reused for every later message and
                // instance.
                if (screenWidth <= 0) {
                    WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
                    screenWidth = wm.getDefaultDisplay().getWidth();
                }

                // 内容过长且关键字位置靠后时，在关键字之后最多再保留10个字符
                int scrennCanUseWidth = screenWidth - sideMarginPx;
                // searchMsgWidth is the width of the text up to the match end. With hello world
                // above, the split moves by min(6, 10) = 6 to 11, so msgAbbreviations is the whole
                // text and msgAbbreviations2 is empty.
                if (contentWidth > scrennCanUseWidth && searchMsgWidth > (scrennCanUseWidth / 2)) {
                    startPos += Math.min(endPos, 10);
                }
                // The two parts always join back into the full message.
                bean.msgAbbreviations = msg.substring(0, Math.min(startPos, msg.length()));
                bean.msgAbbreviations2 = msg.substring(startPos, msg.length());

                // The conversation id decides which owner is attached. The checks run in this
                // order, the first match wins, and a user lookup is the fallback.
                if (ChatIdUtil.isChatRoomId(conversationId)) {
                    UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(conversationId);
                    bean.setUnionInfo(unionInfo);
                } else if (ChatIdUtil.isGameRoomId(conversationId)) {
                    GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(conversationId);
                    bean.setGameRoomInfo(gameRoomInfo);
                } else if (ChatIdUtil.isAdminChannelId(conversationId)) {
                    // The room id parsed from an admin-channel id selects a union if that union's
                    // admin channel room id is nonzero. Otherwise it selects a game room by the
                    // same test. If neither passes, no owner is set.
                    long roomId = ChatIdUtil.parseRoomId(conversationId);
                    UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionById(roomId);
                    if (unionInfo != null && unionInfo.getIAdminChannelRoomId() != 0) {
                        bean.setUnionInfo(unionInfo);
                    } else {
                        GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomById(roomId);
                        if (gameRoomInfo != null && gameRoomInfo.getIAdminChannelRoomId() != 0) {
                            bean.setGameRoomInfo(gameRoomInfo);
                        }
                    }
                } else if (ChatIdUtil.isGroupId(conversationId)) {
                    bean.groupInfo = CoreModuleHolder.getInstance().getGroupModule().getGroupInfoByUserName(conversationId);
                } else if (ContactLookup.isPublicName(conversationId)) {
                    CoreModuleHolder.getInstance().getPubUserModule();
                    PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(conversationId);
                    bean.setPubUserInfo(pubUserInfo);
                } else {
                    UserInfo userInfo = CoreModuleHolder.getInstance().getUserModule().getUserInfo(conversationId);
                    bean.setUserInfo(userInfo);
                }
                // The cursor takes the id of the last row on an expanded page, ready for the next
                // load-more call.
                if (type == LocalSearchType.SEARCH_CHAT_LOG_EXPAND && j == count - 1) {
                    lastMsgId = chatMsg.getId();
                }
                beans.add(bean);
                // Same cutoff as the contact sections, written with literals: at most 3 rows, and
                // the third is flagged when the list had more than 3.
                if (type == LocalSearchType.SEARCH_ALL && j >= 2) {
                    if (count > 3) {
                        bean.hasViewMore = true;
                    }
                    break;
                }
            }
        }
        LogUtils.d("toSearchBean 2");
    }

    /**
     * Measures with a fresh TextPaint sized only by the content_text_size dimension, truncating
     * the float width to int.
     */
    private int measureTextWidth(String text) {
        Resources res = getAppContext().getResources();
        float contentTextSize = res.getDimension(R.dimen.content_text_size);
        TextPaint paint = new TextPaint();
        paint.setTextSize(contentTextSize);

        return (int) paint.measureText(text);
    }

    /**
     * Expanded results format msg_txt_searchresult with msgIndex as text. Every other type gets
     * the fixed chat-log label and msgIndex is unused.
     */
    private void setCatalogText(LocalSearchType type, SearchBean bean, long msgIndex) {
        if (type == LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
            String expandString = String.valueOf(msgIndex);
            bean.catalogString = getAppContext().getResources().getString(R.string.msg_txt_searchresult, expandString);
        } else {
            bean.catalogString = getAppContext().getString(R.string.my_collection_txt_chatlog1);
        }
    }
}
