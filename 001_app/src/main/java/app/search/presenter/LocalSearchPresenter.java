/*
 * Runs local searches over friends, game rooms, unions and chat messages on a background pool,
 * fills one shared list of SearchBean results and hands it to the callback. For game and
 * all-in-one searches, a network game search runs first, and its completion queues the local work.
 * A static sequence counter lets only the newest search report results, and searches still waiting
 * in the queue are dropped when a new one starts. In SEARCH_ALL the friend, game, game room and
 * chat sections stop after three entries and mark their first entry with hasViewMore when a fourth
 * exists.
 */
package app.search.presenter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.WindowManager;

import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.search.NetSearchType;

import app.chat.room.ChatRoomUtils;
import app.chat.room.LogHelper;
import app.contact.helper.ContactHelper;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.search.contract.LocalSearchContract;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for local search.
 */
public class LocalSearchPresenter extends ActivityDelegateImpl implements LocalSearchContract {
    /**
     * Pixels subtracted from the screen width before exceedsWidth judges whether a message line is
     * too wide.
     */
    public static final int reservedWidth = DisplayUtils.dpToPx(90.0F);
    /**
     * Cached screen width in pixels; -1 means not yet measured. It is static, so every presenter
     * instance shares it.
     */
    public static int screenWidth = -1;
    /**
     * Each search increments this counter. A search always runs to the end, but it calls back only
     * if its own number still equals this value, so results from superseded searches are
     * discarded.
     */
    public static int searchSequence = 0;
    public LocalSearchContract.Callback callback;
    public ThreadPoolExecutor searchExecutor;
    /**
     * Quote-escaped keyword from the latest search() call. The runnable reads this field when it
     * runs, not the value it had when that search was started.
     */
    public String keyword;
    /**
     * Id of the last message in the latest expand batch, passed back to queryChatMsgs on the next
     * expand search. It starts at Long.MAX_VALUE, and this class never resets it.
     */
    public long lastMsgId = Long.MAX_VALUE;

    public LocalSearchPresenter(LocalSearchContract.Callback callback) {
        // Core size 1 with an unbounded LinkedBlockingQueue means the queue never fills, so no
        // extra thread up to 5 is ever created and searches run one at a time. The core thread may
        // exit after 30 seconds idle.
        this.searchExecutor = new ThreadPoolExecutor(1, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
        this.searchExecutor.allowCoreThreadTimeOut(true);
        this.callback = callback;
    }

    @Override
    public void search(final LocalSearchType searchType, String keyword, final String chatTarget,
            final long searchTime, final boolean isExpand, final boolean isSearchAllLog) {
        // Doubles each single quote, e.g. O'Neil becomes O''Neil; highlightMatch and searchFriends
        // undo this before comparing text.
        this.keyword = keyword.replaceAll("'", "''");
        // Takes this search's number before any work, so the runnable can compare it with
        // searchSequence at the end.
        final int i = ++searchSequence;
        // Drops searches still waiting in the queue; a search already running is not stopped and
        // relies on the sequence check instead.
        searchExecutor.getQueue().clear();
        // One list is shared by the network game callback and the runnable, so sections appear in
        // the order they are added.
        final ArrayList results = new ArrayList();
        final Runnable r = () -> {
            if (searchType == LocalSearchType.SEARCH_FRIEND
                || searchType == LocalSearchType.SEARCH_ALL) {
                // isExpand arrives here as isFilterNoFriend, which lets searchFriends put the
                // current user first when their nickname matches.
                searchFriends(searchType, this.keyword, isExpand, results);
            }

            if (searchType == LocalSearchType.SEARCH_GAMEROOM)
                searchGameRooms(searchType, this.keyword, results);

            if (searchType == LocalSearchType.SEARCH_UNION || searchType == LocalSearchType.SEARCH_ALL) {
                // In SEARCH_ALL, rooms and unions share one section: rooms go first, and unions
                // only fill the space left when fewer than three rooms were found. In
                // SEARCH_UNION, iGCount stays 0.
                int iGCount = 0;
                if (searchType == LocalSearchType.SEARCH_ALL)
                    iGCount = searchGameRooms(searchType, this.keyword, results);
                if (iGCount < 3)
                    searchUnions(searchType, this.keyword, results, iGCount);
            }

            if (searchType == LocalSearchType.SEARCH_CHAT_LOG || searchType == LocalSearchType.SEARCH_ALL) {
                searchChatLogs(searchType, this.keyword, results);
            }

            // Without a chat target this type adds nothing, and the callback receives an empty
            // list.
            if (searchType == LocalSearchType.SEARCH_CHAT_LOG_FORSET && !TextUtils.isEmpty(chatTarget)) {
                searchChatLogForSet(searchType, chatTarget, this.keyword, results);
            }

            if (searchType == LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
                searchChatLogExpand(this.keyword, results, chatTarget, searchTime, isSearchAllLog);
            }

            LogUtils.debug("LocalSearch", "end i=" + i + "  lastest =" + searchSequence);
            // The callback gets the keyword as passed in, not the quote-escaped copy, and
            // isSearchAllLog as its append flag.
            if (callback != null && (i == searchSequence)) {
                callback.onResult(keyword, isSearchAllLog, results);
            }
        };
        // For SEARCH_GAME the runnable matches no branch, so only network game results reach the
        // callback.
        if (searchType == LocalSearchType.SEARCH_GAME || searchType == LocalSearchType.SEARCH_ALL) {
            // Search network games first, then run the local search
            searchNetGames(searchType, keyword, results, () -> searchExecutor.execute(r));
        } else {
            // Search local data
            searchExecutor.execute(r);
        }
    }

    /**
     * Returns how many rooms the query found, not how many were added. In SEARCH_ALL it asks for
     * 4, adds three typed UNIONINFO so they join the union section, and flags the first when a
     * fourth exists. Example: 4 found gives 3 added, view-more set and a return of 4, so search()
     * skips unions.
     */
    public final int searchGameRooms(LocalSearchType searchType, String keyword, ArrayList<SearchBean> results){
        int limit = (searchType == LocalSearchType.SEARCH_ALL) ? 4 : 9999999;
        SearchBean resultParam = null;
        List<GameRoomInfo> gameRoomInfoList = CoreProvider.getInstance().getSearchModule().searchGameRooms(keyword, limit);

        if(gameRoomInfoList != null && gameRoomInfoList.size() > 0) {
            for (int j = 0, length = gameRoomInfoList.size(); j < length; j++) {
                GameRoomInfo gameRoomInfo = gameRoomInfoList.get(j);
                SearchBean sb1 = new SearchBean(gameRoomInfo);
                sb1.setFirstIndex(j == 0);
                if (j == 0)
                    resultParam = sb1;
                if (searchType == LocalSearchType.SEARCH_ALL) {
                    sb1.setType(ContactBeanType.UNIONINFO);
                }else{
                    sb1.setType(ContactBeanType.GAMEROOM);
                }
                results.add(sb1);

                // Medal info is fetched only for rooms that are actually added, because the fetch
                // comes before the break.
                gameRoomInfo.mMedalInfoList = CoreProvider.getInstance().getUnionModule().getMedalInfoList(gameRoomInfo.getRoomId());

                if (searchType == LocalSearchType.SEARCH_ALL && j >= 2) {
                    if (length > 3 && resultParam != null) {
                        resultParam.hasViewMore = true;
                    }
                    break;
                }
            }
            return gameRoomInfoList.size();
        }else{
            return 0;
        }
    }

    /**
     * True only when the whole text is wider than the screen minus reservedWidth and the prefix up
     * to position is wider than half of that space. Example: a 1000 px screen and 200 px reserved
     * leave 800 px; a 900 px message with a 500 px prefix returns true, with a 300 px prefix
     * false.
     */
    public final boolean exceedsWidth(String text, int position) {
        int fullTextWidth = measureTextWidth(text);
        int resultStringLen = text.length();
        position = Math.min(position, resultStringLen);
        int wantedWidth = measureTextWidth(text.substring(0, position < 0 ? 0 : position));

        // Measured on first use; any non-positive cached value triggers measurement again.
        if (screenWidth <= 0)
            screenWidth = getScreenWidth();
        int availableWidth = screenWidth - reservedWidth;

        return fullTextWidth > availableWidth && wantedWidth > availableWidth / 2;
    }

    public final int getScreenWidth() {
        return ((WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public final int measureTextWidth(String text) {
        // Uses a fresh TextPaint set only to content_text_size, so other paint settings are
        // defaults; the float width is truncated to int.
        float textSize = getAppContext().getResources().getDimension(R.dimen.content_text_size);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);

        return (int) textPaint.measureText(text);
    }

    /**
     * 查询所有语句
     */
    public final void searchChatLogExpand(String keyword, ArrayList<SearchBean> results, String chatTarget, long searchTime, boolean isSearchAllLog) {
        // Passes the lastMsgId left by the previous expand batch and a count of 100; toSearchBeans
        // then moves lastMsgId to the last message of this batch.
        List<ChatMsg> chatMsgs = CoreProvider.getInstance().getSearchModule().queryChatMsgs(keyword, chatTarget, lastMsgId, 100);
        // searchTime becomes the number in each bean's catalog text, and isSearchAllLog is used as
        // isExpand, so no bean in this batch is marked first.
        toSearchBeans(LocalSearchType.SEARCH_CHAT_LOG_EXPAND, results, chatMsgs, keyword, searchTime, isSearchAllLog);
    }

    public final void searchChatLogs(LocalSearchType searchLogType, String keyword, ArrayList<SearchBean> results) {
        // SEARCH_ALL requests 4 messages so that toSearchBeans can show three and use a fourth to
        // set view-more.
        int limit = (searchLogType == LocalSearchType.SEARCH_ALL) ? 4 : 9999999;
        List<ChatMsg> chatMsgs = CoreProvider.getInstance().getSearchModule().searchAllChatMsgs(keyword, limit);

        toSearchBeans(searchLogType, results, chatMsgs, keyword, 0, false);
    }

    /**
     * 搜索个人聊天语句
     */
    public final void searchChatLogForSet(LocalSearchType searchLogType, String chattingTarget, String keyword, ArrayList<SearchBean> results) {
        // search() calls this only with SEARCH_CHAT_LOG_FORSET, so there the large limit always
        // applies.
        int limit = (searchLogType == LocalSearchType.SEARCH_ALL) ? 4 : 9999999;
        List<ChatMsg> chatMsgs = CoreProvider.getInstance().getSearchModule().searchChatMsgs(keyword, chattingTarget, limit);

        toSearchBeans(searchLogType, results, chatMsgs, keyword, 0, false);
    }

    /**
     * 将chatmsg转化为searchbean
     */
    public final void toSearchBeans(LocalSearchType searchLogType, ArrayList<SearchBean> results, List<ChatMsg> chatMsgs,
        String keyword, long searchTime, boolean isExpand) {
        // Builds one CHATMSG bean per message with its catalog text, owning chat and split
        // snippet, then appends it to results.
        LogUtils.debugLink("toSearchBean 1");
        if (chatMsgs != null) {
            SearchBean resultParam = null;
            long length = chatMsgs.size();

            for (int i = 0; i < length; i++) {
                ChatMsg chatMsg = chatMsgs.get(i);
                SearchBean sb = new SearchBean(chatMsg);
                // In expand mode resultParam stays null, so no bean is marked first and none gets
                // hasViewMore.
                if (isExpand) {
                    sb.setFirstIndex(false);
                } else {
                    sb.setFirstIndex(i == 0);
                    if (i == 0)
                        resultParam = sb;
                }
                sb.setType(ContactBeanType.CHATMSG);
                // Non-expand types pass the message count, which setCatalog ignores for them.
                if (searchLogType == LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
                    setCatalog(searchLogType, sb, searchTime);
                } else {
                    setCatalog(searchLogType, sb, length);
                }
                setChatTarget(sb, chatMsg, keyword);

                // Only the final bean of an expand batch updates lastMsgId.
                if (searchLogType == LocalSearchType.SEARCH_CHAT_LOG_EXPAND && i == length - 1) {
                    lastMsgId = chatMsg.getId();
                }
                results.add(sb);

                // SEARCH_ALL stops after index 2 (three beans); when 4 messages were returned, the
                // first bean gets hasViewMore.
                if (searchLogType == LocalSearchType.SEARCH_ALL && i >= 2) {
                    if (resultParam != null && length > 3) {
                        resultParam.hasViewMore = true;
                    }
                    break;
                }
            }
        }
        LogUtils.debugLink("toSearchBean 2");
    }

    /**
     * 搜索语句时设置所属聊天界面
     */
    public final void setChatTarget(SearchBean sb, ChatMsg chatMsg, String keyword) {
        // Tests the chat id in order: chat room, game room, admin channel, group, public account,
        // else plain user. An admin channel tries a union by room id first and then a game room;
        // if neither has a non-zero admin channel room id, nothing is attached.
        String toUser = chatMsg.getChatFriend();

        highlightMatch(sb, chatMsg.getContent(), keyword);

        if (ChatRoomUtils.isChatRoom(toUser)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(toUser);
            sb.setUnionInfo(unionInfo);
        } else if (ChatRoomUtils.isGameRoom(toUser)) {
            GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo(toUser);
            sb.setGameRoomInfo(gameRoomInfo);
        } else if (ChatRoomUtils.isAdminChannel(toUser)) {
            long roomId = ChatRoomUtils.parseRoomId(toUser);

            UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionByRoomId(roomId);
            if (unionInfo != null && unionInfo.getIAdminChannelRoomId() != 0) {
                sb.setUnionInfo(unionInfo);
            } else {
                GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomByRoomId(roomId);
                if (gameRoomInfo != null && gameRoomInfo.getIAdminChannelRoomId() != 0) {
                    sb.setGameRoomInfo(gameRoomInfo);
                }
            }
        } else if (ChatRoomUtils.isGroup(toUser)) {
            sb.groupInfo = CoreProvider.getInstance().getGroupModule().getGroupInfo(toUser);
        } else if (ContactHelper.isPublicName(toUser)) {
            sb.setPubUserInfo(CoreProvider.getInstance().getPubUserModule().getPubUserInfo(toUser));
        } else {
            UserInfo userInfo = CoreProvider.getInstance().getContactModule().getUserInfo(toUser);
            sb.setUserInfo(userInfo);
        }
    }

    /**
     * Splits the message at the end of the keyword match into msgAbbreviations and
     * msgAbbreviations2, shifting the split up to 10 characters right when the text is too wide.
     * Example: content "hello world" and keyword "wor" give index 6 and position 9, so the parts
     * are "hello wor" and "ld".
     */
    public final void highlightMatch(SearchBean sb, String messageContent, String keyword) {
        try {
            // Undoes the quote doubling from search() so the keyword matches the stored text.
            keyword = keyword.replace("''", "'");
            int keywordLen = keyword.length();
            // If the keyword is absent, indexOf gives -1, so the split lands at keyword length
            // minus 1, e.g. 2 for a three-letter keyword.
            int matchPosition = keywordLen + messageContent.toLowerCase().indexOf(keyword.toLowerCase());
            int matchAfterLen = messageContent.length() - matchPosition;

            if (exceedsWidth(messageContent, matchPosition)) {
                // Never moves past the characters remaining after the match, so the split stays
                // inside the text.
                matchPosition += Math.min(matchAfterLen, 10);
            }
            int abbreviationEnd = Math.min(matchPosition, messageContent.length());

            sb.msgAbbreviations = messageContent.substring(0, abbreviationEnd < 0 ? 0 : abbreviationEnd);
            sb.msgAbbreviations2 = messageContent.substring(matchPosition < 0 ? 0 : matchPosition, messageContent.length());
        } catch (Exception e) {
            // Any failure, such as null content, is only logged; the bean is still added without
            // snippet fields set by this call.
            LogUtils.error("LocalSearchPresenter", LogHelper.getStackTraceString(e));
        }
    }

    /**
     * Only SEARCH_CHAT_LOG_EXPAND formats the number into msg_txt_searchresult; every other type
     * gets the fixed chat log label.
     */
    public final void setCatalog(LocalSearchType searchLogType, SearchBean sb, long countOrSearchTime) {
        if (searchLogType == LocalSearchType.SEARCH_CHAT_LOG_EXPAND) {
            String count = String.valueOf(countOrSearchTime);
            sb.catalogString = getAppContext().getResources().getString(R.string.msg_txt_searchresult, count);
        } else {
            sb.catalogString = getAppContext().getString(R.string.my_collection_txt_chatlog1);
        }
    }

    public final void searchNetGames(LocalSearchType searchType, String keyword, ArrayList<SearchBean> results, Runnable onComplete) {
        // Always issues a SEARCH_GAME network request, whatever the local type. GameSearchCallback
        // later fills results and runs onComplete.
        CoreProvider.getInstance().getSearchModule().requestSearch(keyword, 0, NetSearchType.SEARCH_GAME, 0, 0,
                new GameSearchCallback(this, getRouter(), searchType, results, onComplete));
    }

    /**
     * 搜索社团
     */
    public final void searchUnions(LocalSearchType searchType, String keyword, ArrayList<SearchBean> results, int gameCount) {
        // With 1 room the limit is 3 and the loop stops after j = 1, so at most two unions
        // follow that room.
        int limit = (searchType == LocalSearchType.SEARCH_ALL) ? 4 - gameCount : 9999999;
        SearchBean resultParam = null;
        // With gameCount rooms already added, SEARCH_ALL asks for 4 - gameCount unions, stops at
        // index 2 - gameCount and flags view-more above 3 - gameCount. Example: 2 rooms give a
        // limit of 2, a stop at j = 0 (one union) and the flag when 2 are returned.
        List<UnionInfo> unionInfoList = CoreProvider.getInstance().getSearchModule().searchUnions(keyword, limit);

        if(unionInfoList != null && unionInfoList.size() > 0) {
            for (int j = 0, length = unionInfoList.size(); j < length; j++) {
                UnionInfo unionInfo = unionInfoList.get(j);
                SearchBean sb1 = new SearchBean(unionInfo);
                sb1.setFirstIndex(j == 0);
                if (j == 0)
                    resultParam = sb1;
                sb1.setType(ContactBeanType.UNIONINFO);
                results.add(sb1);

                // Medal info is looked up by union id for each union that is added.
                unionInfo.mMedalInfoList = CoreProvider.getInstance().getUnionModule().getMedalInfoList(unionInfo.getUnionId());

                if (searchType == LocalSearchType.SEARCH_ALL && j >= 2 - gameCount) {
                    if (length > 3 - gameCount && resultParam != null) {
                        resultParam.hasViewMore = true;
                    }
                    break;
                }
            }
        }
    }

    /**
     * 搜索联系人
     */
    public final void searchFriends(LocalSearchType searchType, String keyword, boolean isFilterNoFriend, ArrayList<SearchBean> results) {
        // SEARCH_ALL requests 4 friends; when the current user is also prepended, the list can
        // hold 5, and still only three beans are added.
        int limit = (searchType == LocalSearchType.SEARCH_ALL) ? 4 : 9999999;
        SearchBean resultParam = null;
        List<UserInfo> friends = CoreProvider.getInstance().getSearchModule().searchFriends(keyword, limit);

        // The nickname check ignores case and un-doubles quotes; if the search returned null, a
        // new list is created to hold the current user.
        if(isFilterNoFriend) {
            UserInfo userInfo = CoreProvider.getInstance().getAccountModule().getCurrentUserInfo();
            if (userInfo != null && userInfo.getNickName().toLowerCase().contains(keyword.replace("''", "'").toLowerCase())) {
                if (friends != null) {
                    friends.add(0, userInfo);
                }else{
                    friends = new ArrayList<>();
                    friends.add(userInfo);
                }
            }
        }

        if (friends != null) {
            for (int j = 0, length = friends.size(); j < length; j++) {
                UserInfo userInfo = friends.get(j);
                SearchBean sb1 = new SearchBean(userInfo);
                sb1.setFirstIndex(j == 0);
                if (j == 0)
                    resultParam = sb1;
                sb1.setType(ContactBeanType.FRIEND);
                results.add(sb1);

                // Stops after index 2; the first bean gets hasViewMore when the list holds more
                // than three users.
                if (searchType == LocalSearchType.SEARCH_ALL && j >= 2) {
                    if (length > 3 && resultParam != null) {
                        resultParam.hasViewMore = true;
                    }
                    break;
                }
            }
        }
    }
}
