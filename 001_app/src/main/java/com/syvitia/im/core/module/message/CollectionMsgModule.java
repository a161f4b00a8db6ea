/*
 * Manages a user's saved collections: it sends add, fetch, list and delete requests through
 * ApiManager, mirrors the replies into the greenDAO tables for CollectionBean, CollectionItem and
 * CollectionTag, and builds chat messages from stored collections. Server replies become unsaved
 * rows in saveCollectionInfos, which picks a child parser by the collection's source, and the
 * fetch methods then write those rows while the query methods read them back. Sync time, used
 * space and total space are kept in MingleConfig under keys made of a fixed prefix plus the
 * current user name, and successful replies refresh them. Listeners registered on the module hear
 * of results through dispatchToListeners.
 */
package com.syvitia.im.core.module.message;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CollectionChildItem;
import com.syvitia.android.im.core.model.CollectionInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleUserInfo;
import com.syvitia.android.im.core.request.AddCollectionReq;
import com.syvitia.android.im.core.request.GetCollectionListReq;
import com.syvitia.android.im.core.request.GetCollectionReq;
import com.syvitia.android.im.core.request.GetUserTagListReq;
import com.syvitia.android.im.core.request.ModCollectionReq;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.android.im.core.response.GetCollectionResp;
import com.syvitia.android.im.core.response.GetUserTagListResponse;
import com.syvitia.android.im.core.response.ModCollectionResp;
import com.syvitia.app.common.image.FileStorage;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.collection.CollectionCallbackAdapter;
import com.syvitia.im.core.dao.CollectionBeanDao;
import com.syvitia.im.core.dao.CollectionItemDao;
import com.syvitia.im.core.dao.CollectionTagDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;
import com.syvitia.util2.xml.XmlAttributes;

import org.greenrobot.greendao.query.QueryBuilder;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CollectionMsgModule extends ListenerModule {

    /**
     * 添加单个收藏
     */
    public void addCollection(CollectionSnsBean collectionSnsBean, ResultCallback<AddCollectionResp> callback) {
        // The source is fixed at 2 and the resource is XML built from the bean;
        // saveCollectionInfos later parses source-2 collections through parseHtmlItems, and this
        // add always fetches the new collection back afterwards.
        AddCollectionReq req = new AddCollectionReq();
        req.iSource = 2L;
        req.pcSourceUserName = collectionSnsBean.username;
        req.iCollectionType = collectionSnsBean.type;
        req.pcResource = ChatXmlUtil.buildCollectionXml(collectionSnsBean);

        sendAddCollection(collectionSnsBean.tagList, callback, req, true);
    }

    /***
     * 添加多条聊天消息收藏
     * 
     * @param pcSourceUserName
     * @param chatMsgs
     * @param tagList
     */
    public void addCollectionMessages(String pcSourceUserName,
                                             Map<Integer, ChatMsg> chatMsgs, List<String> tagList, boolean isFromChatMessage, ResultCallback<AddCollectionResp> callback) {
        // A null or empty map returns at once without calling the callback.
        if (chatMsgs == null || chatMsgs.size() == 0)
            return;
        AddCollectionReq req = new AddCollectionReq();
        // Source is 1 when the collection comes from a chat message and 0 otherwise.
        req.iSource = isFromChatMessage ? 1L : 0L;
        req.pcSourceUserName = pcSourceUserName;

        // A single message from a room sends only its server id as the resource; several messages,
        // or any non-room conversation, build a list in the branch below.
        if (chatMsgs.size() <= 1 && ChatIdUtil.isRoomId(pcSourceUserName)) {
            // With one entry, the first element of the key array and of the value array come from
            // that same entry.
            int chatMsgId = (int) chatMsgs.keySet().toArray()[0];
            int collectionType = getCollectionType(pcSourceUserName, chatMsgId, ((ChatMsg) chatMsgs.values().toArray()[0]).getMsgType());
            // A message type getCollectionType cannot map yields -1; the callback then gets -1
            // with no data and no request is sent.
            if (collectionType == -1) {
            	callback.onResult(-1, null);
            	return;
            }
            req.iCollectionType = collectionType;
            req.pcResource = String.valueOf(chatMsgId);
        } else {
            // Several messages always make a type 5 collection; for a single non-room message the
            // type is set inside the loop instead.
            if (chatMsgs.size() > 1) {
                req.iCollectionType = 5L;
            }
            StringBuilder msgIdAndTypeBuilder = new StringBuilder();
            String userName = core.getAccount().getUserName();
            // Room entries append "id," while other entries append "id:sender:type,"; for example
            // a received message 101 of chat type 2 from friend F gives "101:F:2". Sent messages
            // use the current account as sender.
            for (Map.Entry<Integer, ChatMsg> chatMsgEntry : chatMsgs.entrySet()) {
                ChatMsg msg = chatMsgEntry.getValue();
                if (ChatIdUtil.isRoomId(pcSourceUserName)) {
                    msgIdAndTypeBuilder.append(chatMsgEntry.getKey());
                    msgIdAndTypeBuilder.append(",");
                } else {
                    //不是群消息的情况下 需要获取发送方的账号
                    String pcFromUserName = !ChatMsgHelper.isSentMsg(msg) ? msg.getChatFriend() : userName;
                    int collectionType = getCollectionType(pcSourceUserName, chatMsgEntry.getKey(), msg.getMsgType());
                    msgIdAndTypeBuilder.append(chatMsgEntry.getKey());
                    msgIdAndTypeBuilder.append(":" + pcFromUserName);
                    msgIdAndTypeBuilder.append(":" + collectionType);
                    msgIdAndTypeBuilder.append(",");
                    if (chatMsgs.size() == 1) {
                        req.iCollectionType = collectionType;
                    }
                }
            }
            // Removes the trailing comma; the map is non-empty here, so at least one entry was
            // appended.
            msgIdAndTypeBuilder.replace(msgIdAndTypeBuilder.length() - 1, msgIdAndTypeBuilder.length(), "");
            req.pcResource = msgIdAndTypeBuilder.toString();
        }
        // Only a single-message add fetches the new collection back into the local store
        // afterwards.
        sendAddCollection(tagList, callback, req, chatMsgs.size() == 1);
    }

    public void sendAddCollection(final List<String> tagList,
            ResultCallback<AddCollectionResp> callback,
            AddCollectionReq req, final boolean fetchCollectionAfter) {
    	// A null or empty tag list leaves the request's tag count and tag array unset.
    	if(tagList!=null&&tagList.size()>0){
             req.iTagCount = tagList.size();
             req.ptTagList = new SKBuiltinString_t[tagList.size()];
             int i = 0;
             for (String tag : tagList) {
                 req.ptTagList[i] = new SKBuiltinString_t();
                 req.ptTagList[i].pcBuff = tag;
                 i++;
             }
         }
        // On success the tags are saved locally and the used and total space recorded before
        // fetchCollectionAfter decides whether to pull the new collection back by its returned id.
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddCollection, req, new IdentityCallback<AddCollectionResp>(callback) {
            @Override
            public void onResponse(int errCode, String errMsg, int identity, AddCollectionResp data) {
                if (errCode == 0) {
                    CoreModuleHolder.getInstance().getCollectionModule().saveTags(tagList);
                    
                    //设置空间占用量
                    long costSpace = data.iCostSpace;
                    long totalSpace = data.iTotalSpace;
                    
                    MingleConfig config = MingleConfig.getInstance();
                    String userName = core.getAccount().getUserName();
                    // Only the space figures are written here; the sync time is raised later when
                    // the follow-up fetch runs saveCollectionInfos.
                    config.putLong2("collection_constspace" + userName, costSpace);
                    config.putLong2("collection_totalspace" + userName, totalSpace);
                    config.commit();
                    
                    final String account = core.getAccount().getUserName();
                    if (fetchCollectionAfter) {
                        // The follow-up fetch passes no callback, so its reply only updates the
                        // database and the caller is not told about it.
                        fetchCollection(account, true, data.iCollectionId, null);
                    }
                }
                super.onResponse(errCode, errMsg, identity, data);
            }

           
        });
    }

    /**
     * Maps a chat message type to a collection type: 2 gives 2, 5 gives 3, 16 gives 8, 68 gives 9,
     * 84 gives 0, and any type not listed gives -1. Types 1 and 3 look up the stored message by
     * server id to refine the result.
     */
    private int getCollectionType(String username, int msgID, int msgType) {
        int type = 0;
        switch (msgType) {
            case 1: {
                // For a public account, a text message whose ext parses to 113 becomes type 6.
                if (ContactLookup.isPublicName(username)) {
                    ChatMsg msg = core.getChatMsgModule().getMsgByServerId(username, msgID);
                    if (msg != null && 113 == ValueUtils.parseInt(msg.getExt())) {
                        type = 6;
                        // This break leaves the whole switch, so the lookup below is skipped.
                        break;
                    }
                }
                final ChatMsg msg = core.getChatMsgModule().getMsgByServerId(username, msgID);
                if (msg != null) {
                    if (TextUtils.isEmpty(msg.getUrl())) {
                        String content = msg.getContent();
                        //没有url时，只有合法的http(s)链接才算网页
                        if (TextUtils.isEmpty(content) || !(content.startsWith("http://") || content.startsWith("https://")) || !RegexUtil.isUrl(content)) {
                            break;
                        }
                    }
                    type = 4;
                }
                break;
            }
            case 2: {
                type = 2;
                break;
            }
            case 3: {
                // For a public account, an image-type message whose ext parses to 114 becomes 7;
                // every other message of this type becomes 1.
                if (ContactLookup.isPublicName(username)) {
                    ChatMsg msg = core.getChatMsgModule().getMsgByServerId(username, msgID);
                    if (msg != null && 114 == ValueUtils.parseInt(msg.getExt())) {
                        type = 7;
                        break;
                    }
                }
                type = 1;
                break;
            }
            case 5: {
                type = 3;
                break;
            }
            case 16: {
                type = 8;
                break;
            }
            case 68: {
                type = 9;
                break;
            }
            // Type 84 keeps the initial 0 rather than falling into the -1 default.
            case 84: {
                break;
            }
            default: {
                type = -1;
                break;
            }
        }
        return type;
    }

    /**
     * 同步收藏信息
     */
    public void parseCollectionResult(String collectionData) {
        // Null or empty data returns without parsing or notifying listeners.
        if (TextUtils.isEmpty(collectionData)) {
            return;
        }
        XmlParser.parseXml(collectionData, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes atts) {
                super.onParserStartTag(atts);
                // Only mixcollection tags are handled, with the tag name compared
                // case-insensitively; other tags are ignored.
                if ("mixcollection".equalsIgnoreCase(atts.getName())) {
                    final String collectionId = atts.getAttributeValue("", "collectionid");
                    final String result = atts.getAttributeValue("", "result");
                    String updatetime = atts.getAttributeValue("", "updatetime");
                    String costspace = atts.getAttributeValue("", "costspace");// 已用空间大小
                    String totalspace = atts.getAttributeValue("", "totalspace");// 总空间大小

                    // Result 0 stores the sync time (only when nonzero) and the space figures,
                    // then fetches that collection into the database.
                    if (ValueUtils.parseInt(result) == 0) {
                        long lUptTime = ValueUtils.parseLong(updatetime);
                        long lCost = ValueUtils.parseLong(costspace);
                        long lTotal = ValueUtils.parseLong(totalspace);
                        //处理收藏更新时间
                        MingleConfig config = MingleConfig.getInstance();
                        String userName = core.getAccount().getUserName();
                        
                        if (lUptTime != 0) {
                            config.putLong2("collection_update_time" + userName, lUptTime);
                        }
                        config.putLong2("collection_constspace" + userName, lCost);
                        config.putLong2("collection_totalspace" + userName, lTotal);
                        config.commit();
                        String username = core.getAccount().getUserName();
                        fetchCollection(username, true, ValueUtils.parseLong(collectionId), null);
                    }

                    // Listeners are told the parsed result and collection id for every
                    // mixcollection tag, whether or not the result was 0.
                    dispatchToListeners(new AsyncCallbackTask() {
                        @Override
                        public void notifyListener(CallbackMarker listener) throws Exception {
                            ((CollectionCallbackAdapter) listener).onCollectResult(ValueUtils.parseInt(result), ValueUtils.parseLong(collectionId));
                        }
                    });
                }
            }
        });
    }

    /**
     * 保存收藏tags
     * */
    public void saveTags(List<String> tagsList) {
        // A null or empty list is ignored.
        if (tagsList == null || tagsList.size() == 0) {
            return;
        }
        CollectionTagDao collectionTagDao = core.getSystemModule().sysModule.getDaoSet().collectionTagDao;
        List<CollectionTag> collectionTags = new ArrayList<CollectionTag>();
        for (String tag : tagsList) {
            CollectionTag ct = new CollectionTag();
            ct.setTagContent(tag);
            collectionTags.add(ct);
        }
        // All tags go in one transaction with insert-or-replace, so a row with the same key is
        // replaced rather than duplicated.
        collectionTagDao.insertOrReplaceInTx(collectionTags);
    }

    /***
     * 清空所有tags
     */
    public void clearTags() {
        // Used by fetchUserTags so the server's list replaces the local one instead of adding to
        // it.
        core.getSystemModule().sysModule.getDaoSet().collectionTagDao.deleteAll();
    }

    /**
     * 获取所有的tags
     */
    public List<CollectionTag> getTags() {
        // Returns every stored tag row in the table's load order.
        return core.getSystemModule().sysModule.getDaoSet().collectionTagDao.loadAll();
    }

    /***
     * 拉取用户tags
     */
    public void fetchUserTags(ResultCallback<GetUserTagListResponse> callback) {
        GetUserTagListReq req = new GetUserTagListReq();
        // The local tag table is rebuilt inside transfer, before the reply reaches the callback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserTagList, req, new IdentityCallback<GetUserTagListResponse>(callback) {
            
            @Override
            protected GetUserTagListResponse transfer(int errCode, String errMsg, int identity, GetUserTagListResponse data) {
                // A failed or bodiless reply leaves the local tags as they were.
                if (errCode == 0 && data != null) {
                    //先清空再保存
                    clearTags();
                    List<String> tags = new ArrayList<>();
                    for (SKBuiltinString_t stringItem : data.ptTagList) {
                        tags.add(stringItem.pcBuff);
                    }
                    saveTags(tags);
                }
                return super.transfer(errCode, errMsg, identity, data);
            }
        });
    }

    public void fetchCollection(String aboutUserName, final boolean saveToDb, long collectionId, ResultCallback<GetCollectionResp> callback) {
        // An empty user name returns without sending a request or calling the callback.
        if (TextUtils.isEmpty(aboutUserName)) {
            return;
        }
        GetCollectionReq req = new GetCollectionReq();
        req.iCollectionId = collectionId;
        req.pcColUserName = aboutUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCollection, req, new IdentityCallback<GetCollectionResp>(callback) {
        	
            @Override
            public void onResponse(int errCode, String errMsg, int identity, GetCollectionResp data) {
                if (errCode == 0) {
                    // The database is written only on success with saveToDb set; the single
                    // CollectionInfo is wrapped in an array so it can go through
                    // saveCollectionInfos.
                    if (saveToDb) {
                        CollectionInfo collectionInfo = data.tCollectionInfo;

                        CollectionInfo[] collectionInfos = new CollectionInfo[]{collectionInfo};
                        if (collectionInfos != null && collectionInfos.length != 0) {
                            List<CollectionBean> collectionBeans = new ArrayList<>();
                            List<CollectionItem> items = new ArrayList<>();
                            HashMap<String, CollectionSender> senders = new HashMap<>();
                            List<Long> addIds = new ArrayList<>();
                            saveCollectionInfos(collectionInfos, collectionBeans, items, senders, addIds);
                            CollectionBeanDao collectionBeanDao = core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;
                            boolean isUpOne = false;
                            // When the bean already exists only its update time is refreshed and
                            // its items are left untouched; a new bean is inserted and its items
                            // replaced.
                            if (collectionBeans.size() == 1) {
                                CollectionBean collectionBean = collectionBeans.get(0);
                                CollectionBean existBean = getCollectionBean(collectionBean.getICollectionId());
                                if (existBean != null) {
                                    existBean.setIUpdateTime(collectionBean.getIUpdateTime());
                                    collectionBeanDao.update(existBean);
                                    isUpOne = true;
                                } else {
                                    collectionBeanDao.insertOrReplaceInTx(collectionBeans);
                                }
                            } else {
                                collectionBeanDao.insertOrReplaceInTx(collectionBeans);
                            }
                            if (!isUpOne) {
                                CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
                                // Items of the saved ids are deleted before the insert so items
                                // the server no longer lists do not stay behind.
                                collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.ICollectionId.in(addIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                                collectionItemDao.insertOrReplaceInTx(items);
                            }
                        }                      
                    }
                }
                super.onResponse(errCode, errMsg, identity, data);
            }
        });
    }

    public void fetchCollectionList(long timestamp, long minId, final ResultCallback<GetCollectionListResp> callback) {
        // Requests one page of at most 15 collections starting after minId; timestamp is the last
        // sync time, and 0 marks a follow-up page.
        GetCollectionListReq req = new GetCollectionListReq();
        req.iMaxId = 0L;
        req.iMinId = minId;
        req.iPageCount = 15;
        req.iLastUpdateTime = timestamp;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCollectionList, req, new IdentityCallback<GetCollectionListResp>(callback) {
        	
            @Override
            public void onResponse(int errCode, String errMsg, int identity, GetCollectionListResp data) {
            	if(errCode == 10000){
            		super.onResponse(10000, errMsg, identity, data);
            		return;
            	}
            	super.onResponse(errCode, errMsg, identity, data);
            }
            
            @Override
            protected GetCollectionListResp transfer(int errCode, String errMsg, int identity, final GetCollectionListResp data1) {
            	if (errCode == 0 && data1 != null) {
                	
                    // With a nonzero timestamp and no reload flag the local cache is kept and only
                    // the total space is stored.
                    if (data1.iNeedReLoad == 0 && timestamp != 0) {
                        LogUtils.debug("CollectionMsgModule", "load colleation msg not need rewrite");

                        //不需要刷新并且是直接拉取
                        //设置空间占用量
                        long totalSpace = data1.iTotalSpace;

                        MingleConfig config = MingleConfig.getInstance();
                        String username = core.getAccount().getUserName();
                        config.putLong2("collection_totalspace" + username, totalSpace);
                        config.commit();
                    } else {
                        //需要刷新
                        if (data1.iNeedReLoad == 1 && timestamp != 0) {
                            //清空收藏
                            core.getSystemModule().sysModule.getDaoSet().collectionBeanDao.deleteAll();
                            core.getSystemModule().sysModule.getDaoSet().collectionItemDao.deleteAll();
                        }
                        CollectionInfo[] collectionInfos = data1.ptCollectionList;
                        CollectionInfo lastInfo = null;
                        if (collectionInfos == null || collectionInfos.length == 0) {
                            lastInfo = null;
                        } else {
                            List<CollectionBean> collectionBeans = new ArrayList<>();
                            List<CollectionItem> items = new ArrayList<>();
                            HashMap<String, CollectionSender> senders = new HashMap<>();
                            List<Long> addIds = new ArrayList<>();
                            saveCollectionInfos(collectionInfos, collectionBeans, items, senders, addIds);
                            CollectionBeanDao collectionBeanDao = core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;
                            boolean isUpOne = false;
                            // Same rule as in fetchCollection: an existing single bean only gets
                            // its update time refreshed, otherwise beans are inserted and their
                            // items replaced.
                            if (collectionBeans.size() == 1) {
                                CollectionBean collectionBean = collectionBeans.get(0);
                                CollectionBean existBean = getCollectionBean(collectionBean.getICollectionId());
                                if (existBean != null) {
                                    existBean.setIUpdateTime(collectionBean.getIUpdateTime());
                                    collectionBeanDao.update(existBean);
                                    isUpOne = true;
                                } else {
                                    collectionBeanDao.insertOrReplaceInTx(collectionBeans);
                                }
                            } else {
                                collectionBeanDao.insertOrReplaceInTx(collectionBeans);
                            }
                            if (!isUpOne) {
                                CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
                                collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.ICollectionId.in(addIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                                collectionItemDao.insertOrReplaceInTx(items);
                            }
                            // The last entry's collection id becomes the minId of the next page.
                            lastInfo = collectionInfos[collectionInfos.length - 1];
                        }
                       
                        // The server sync time and space are stored only when the reload flag is
                        // 1; on other pages saveCollectionInfos still raises the sync time from
                        // each collection's update time.
                        if (data1.iNeedReLoad == 1) {
                            //设置空间占用量
                            final long timestamp2 = data1.iSvrLastUpdateTime;
                            long costSpace = data1.iCostSpace;
                            long totalSpace = data1.iTotalSpace;
                            //处理收藏更新时间
                            MingleConfig config = MingleConfig.getInstance();
                            String userName = core.getAccount().getUserName();
                            if (timestamp2 != 0) {
                                config.putLong2("collection_update_time" + userName, timestamp2);
                            }
                            config.putLong2("collection_constspace" + userName, costSpace);
                            config.putLong2("collection_totalspace" + userName, totalSpace);
                            config.commit();
                        }
                        //续传
                        if (data1.iCount == 15) {
                            if (lastInfo != null) {
                                LogUtils.debug("CollectionMsgModule", "Continue load collection msg");
                                long lastcollectionId = lastInfo.iCollectionId;
                                fetchCollectionList(0, lastcollectionId, callback);
                                return super.transfer(10000, errMsg, identity, data1);
                            }
                        } else {
                            LogUtils.debug("CollectionMsgModule", "Continue load collection msg complete");
                        }
                        return super.transfer(errCode, errMsg, identity, data1);
                    }
                }
                return null;
            }
        });
    }

    /**
     * 删除收藏
     */
    public void modCollection(final long collectionId, ResultCallback<ModCollectionResp> callback) {
        // Sends mod type 0 for one collection; on success the update time and space are stored
        // when a body is present, and the bean and its items are deleted locally.
        final ModCollectionReq req = new ModCollectionReq();
        req.iCollectionId = collectionId;
        req.iCollectionModType = 0L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModCollection, req, new IdentityCallback<ModCollectionResp>(callback) {
            @Override
            public void onResponse(int errCode, String errMsg, int identity, ModCollectionResp data) {
                if (errCode == 0) {
                    if (data != null) {
                        long timestamp = data.iUpdateTime;
                        //处理收藏更新时间
                        long costSpace = data.iCostSpace;// 已用空间大小
                        long totalSpace = data.iTotalSpace;// 总空间大小

                        MingleConfig config = MingleConfig.getInstance();
                        String userName = core.getAccount().getUserName();
                        if (timestamp != 0) {
                            config.putLong2("collection_update_time" + userName, timestamp);
                        }
                        config.putLong2("collection_constspace" + userName, costSpace);
                        config.putLong2("collection_totalspace" + userName, totalSpace);
                        config.commit();
                    }
                    // The local delete runs even when the reply body is null; beans and items are
                    // both removed by the same collection id.
                    core.getSystemModule().sysModule.getDaoSet().collectionBeanDao.queryBuilder().where(CollectionBeanDao.Properties.ICollectionId.eq(collectionId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    core.getSystemModule().sysModule.getDaoSet().collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.ICollectionId.eq(collectionId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                super.onResponse(errCode, errMsg, identity, data);
            }
        });
    }

    /***
     * 通过 CollectionType
     */
    public List<CollectionBean> queryCollectionBeans(int iCollectionType, String searchTxt) {
    	// Type 12 searches beans whose tag content contains searchTxt; any other type selects
    	// beans that own at least one item of that type.
    	boolean isSearch = iCollectionType == 12;
        List<CollectionBean> collectionBeans;
        CollectionBeanDao collectionBeanDao = core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;
        QueryBuilder<CollectionBean> qb = collectionBeanDao.queryBuilder();
        if (!isSearch) {
            CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
            QueryBuilder<CollectionItem> itemQueryBuilder = collectionItemDao.queryBuilder();
            List<Long> collectionIds = new ArrayList<>();
            // Type 4 also takes items of types 8 and 9, the same types createChatMessage turns
            // into link-style messages.
            if (iCollectionType == 4) {
                itemQueryBuilder = itemQueryBuilder.where(CollectionItemDao.Properties.ICollectionType.in(new Object[]{9, 8, 4}));
            } else {
                itemQueryBuilder = itemQueryBuilder.where(CollectionItemDao.Properties.ICollectionType.eq(iCollectionType));
            }
            List<CollectionItem> collectionItems = itemQueryBuilder.orderDesc(CollectionItemDao.Properties.ICreateTime).build().list();
            for (CollectionItem item : collectionItems) {
                // Items are read newest first and their collection ids deduplicated, but the beans
                // are finally ordered by their own update time.
                if (!collectionIds.contains(item.getICollectionId())) {
                    collectionIds.add(item.getICollectionId());
                }
            }

            if (collectionIds.size() > 0) {
                collectionBeans = qb.where(CollectionBeanDao.Properties.ICollectionId.in(collectionIds)).orderDesc(CollectionBeanDao.Properties.IUpdateTime).build().list();
            } else {
                // No matching items gives an empty list instead of an unfiltered bean query.
                collectionBeans = new ArrayList<CollectionBean>();
            }
        } else {
            // searchTxt is placed inside a LIKE pattern, so any % or _ it contains acts as a
            // wildcard.
            collectionBeans = qb.where(CollectionBeanDao.Properties.TagContent.like("%" + searchTxt + "%")).orderDesc(CollectionBeanDao.Properties.IUpdateTime).build().list();
        }

        return collectionBeans;
    }

    /**
     * 搜索
     */
    public List<CollectionBean> searchCollectionBeans(String search) {
        // Finds items whose text or source nick name contains the search text; beans matching on
        // source nick name or tags are found separately below.
        CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
        QueryBuilder<CollectionItem> itemQueryBuilder = collectionItemDao.queryBuilder();
        List<CollectionItem> collectionItems = itemQueryBuilder
                .whereOr(CollectionItemDao.Properties.TxtContent.like("%" + search + "%"), CollectionItemDao.Properties.SourceNickName.like("%" + search + "%"))
                .build().list();

        // Beans are keyed by collection id so a collection matched both ways appears once.
        HashMap<Long, CollectionBean> collectionMaps = new HashMap<>();
        List<Long> collectionIds = new ArrayList<>();


        CollectionBeanDao collectionBeanDao = core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;
        QueryBuilder<CollectionBean> qb = collectionBeanDao.queryBuilder();
        List<CollectionBean> collectionBeans = qb.whereOr(CollectionBeanDao.Properties.SourceNickName.like("%" + search + "%"), CollectionBeanDao.Properties.TagContent.like("%" + search + "%")).build().list();
        for (CollectionBean collectionBean : collectionBeans) {
            collectionMaps.put(collectionBean.getICollectionId(), collectionBean);
        }

        for (CollectionItem item : collectionItems) {
            collectionIds.add(item.getICollectionId());
        }
        if (collectionIds.size() > 0) {
            collectionBeans = collectionBeanDao.queryBuilder().where(CollectionBeanDao.Properties.ICollectionId.in(collectionIds)).build().list();
            for (CollectionBean bean : collectionBeans) {
                collectionMaps.put(bean.getICollectionId(), bean);
            }
        }
        collectionIds.clear();
        if (collectionMaps.size() > 0) {
            collectionIds.addAll(collectionMaps.keySet());
        }
        // The union is reloaded ordered by update time; when nothing matched at all the empty list
        // from the bean search is returned.
        if (collectionIds.size() > 0) {
            collectionBeans = collectionBeanDao.queryBuilder().where(CollectionBeanDao.Properties.ICollectionId.in(collectionIds)).orderDesc(CollectionBeanDao.Properties.IUpdateTime).build().list();
        }
        return collectionBeans;
    }

    public void saveCollectionInfos(CollectionInfo[] collectionInfos, List<CollectionBean> beans,
                                    List<CollectionItem> collectionItems, HashMap<String, CollectionSender> senderMaps, List<Long> allIds) {
        // Turns server CollectionInfo entries into unsaved beans and items in the caller's lists;
        // it writes no table itself, only the sync time in MingleConfig.
        MingleConfig config = MingleConfig.getInstance();
        final String userName = CoreModuleHolder.getInstance().getAccount().getUserName();
        String key = "collection_update_time" + userName;
        long oldTimestamp = config.getLong(key, 0);

        for (CollectionInfo collectionInfo : collectionInfos) {
            // senderMaps keeps every about-user across all entries, so a sender listed on an
            // earlier entry also names items of later entries.
            for (SimpleUserInfo userInfo : collectionInfo.ptAboutUserList) {
                CollectionSender sender = new CollectionSender(userInfo.pcFromUserName, userInfo.pcFromNickName, userInfo.pcSmallHeadImgUrl);
                senderMaps.put(userInfo.pcFromUserName, sender);
            }

            // Source nick name and head image stay unset when the source user is missing from the
            // about-user lists.
            CollectionSender sender = senderMaps.get(collectionInfo.pcSourceUserName);
            CollectionBean collectionBean = new CollectionBean();
            collectionBean.setSourceUserName(collectionInfo.pcSourceUserName);
            if (sender != null) {
                collectionBean.setSourceNickName(sender.nickname);
                collectionBean.setSourceHeadImg(sender.headImgUrl);
            }
            collectionBean.setICollectionId(collectionInfo.iCollectionId);
            collectionBean.setICollectionType(collectionInfo.iCollectionType);
            collectionBean.setICreateTime(collectionInfo.iCreateTime);
            collectionBean.setIUpdateTime(collectionInfo.iUpdateTime);
            collectionBean.setColUserNickName(collectionInfo.pcColUserNickName);

            // Tags [a, b] become "a,b"; with no tags the tag content stays unset rather than
            // empty.
            StringBuilder tags = new StringBuilder();
            for (SKBuiltinString_t tag : collectionInfo.ptTagList) {
                tags.append(tag.pcBuff).append(",");
            }
            if (tags.length() > 0) {
                tags.replace(tags.length() - 1, tags.length(), "");
                collectionBean.setTagContent(tags.toString());
            }

            if (allIds != null) {
                beans.add(collectionBean);
            }
            if (allIds != null) {
                allIds.add(collectionBean.getICollectionId());
            }

            // Raises the stored sync time whenever this collection's update time is newer than the
            // newest time seen so far, so it only moves forward.
            if (oldTimestamp < collectionBean.getIUpdateTime()) {
                oldTimestamp = collectionBean.getIUpdateTime();
                String key2 = "collection_update_time" + CoreModuleHolder.getInstance().getAccount().getUserName();
                config.putLong2(key2, collectionBean.getIUpdateTime());
                config.commit();
            }

            // Source 2 goes through parseHtmlItems, source 4 through parseWebLinkItems, and any
            // other source through parseChildItems.
            if(collectionInfo.iSource == 2L){
                parseHtmlItems(collectionInfo.iCollectionId, senderMaps, collectionItems, collectionInfo.ptChildItemList);
            } else if(collectionInfo.iSource == 4L){
                //web
                parseWebLinkItems(collectionInfo.iCollectionId, senderMaps, collectionItems, collectionInfo.ptChildItemList);
            } else{
                //聊天消息
                parseChildItems(collectionInfo.iCollectionId, senderMaps, collectionItems, collectionInfo.ptChildItemList);
            }
        }
    }

    private static void parseChildItems(long iCollectionId,  Map<String, CollectionSender> senderMaps, List<CollectionItem> collectionItems, CollectionChildItem[] childItems) {
        // Builds one CollectionItem per child with the common fields, then fills type-specific
        // fields from pcContent; types not listed keep only the common fields.
        for (CollectionChildItem childItem : childItems) {
            CollectionItem item = new CollectionItem();
            item.setICreateTime(childItem.iCteateTime);
            item.setICollectionType(childItem.iCollectionType);
            item.setSourceUserName(childItem.pcFromUserName);
            item.setICollectionId(iCollectionId);
            // Source type is 1 when the sender id is a room id and 0 otherwise.
            item.setSourceType(ChatIdUtil.isRoomId(childItem.pcFromUserName) ? 1 : 0);

            CollectionSender sender = senderMaps.get(childItem.pcFromUserName);
            if (sender != null) {
                item.setSourceNickName(sender.nickname);
                item.setSourceHeadImg(sender.headImgUrl);
            }

            switch ((int) childItem.iCollectionType) {

                default:
                    break;
                case 0: {
                    item.setTxtContent(childItem.pcContent);
                    break;
                }
                // Image content is media XML parsed into a ChatMsg: thumbnail from its file path,
                // file from its URL, link from its original image.
                case 1: {
                    ChatMsg chatMsg = new ChatMsg();
                    ChatXmlUtil.parseMediaMsg(childItem.pcContent, chatMsg);
                    item.setThumbimgurl(chatMsg.getFilePath());
                    item.setFileUrl(chatMsg.getUrl());
                    item.setLinkUrl(chatMsg.getOrgImg());
                    item.setImgHeight(chatMsg.getHeight());
                    item.setImgWidth(chatMsg.getWidth());
                    break;
                }
                // Voice keeps only the file URL and the length parsed to a long.
                case 2: {
                    ChatMsg chatMsg = new ChatMsg();
                    ChatXmlUtil.parseMediaMsg(childItem.pcContent, chatMsg);
                    item.setFileUrl(chatMsg.getUrl());
                    item.setLength(ValueUtils.parseLong(chatMsg.getLength()));
                    break;
                }
                // Video takes its thumbnail from the parsed content and also keeps URL, length and
                // size.
                case 3: {
                    ChatMsg chatMsg = new ChatMsg();
                    ChatXmlUtil.parseMediaMsg(childItem.pcContent, chatMsg);
                    item.setFileUrl(chatMsg.getUrl());
                    item.setThumbimgurl(chatMsg.getContent());
                    item.setLength(ValueUtils.parseLong(chatMsg.getLength()));
                    item.setImgHeight(chatMsg.getHeight());
                    item.setImgWidth(chatMsg.getWidth());
                    break;
                }
                //网页
                case 4: {
                    // When the parsed HTML gives a file path it becomes the link and the parsed
                    // content the text; otherwise the raw content is kept as the text.
                    ChatMsg chatMsg=new ChatMsg();
                    ChatXmlUtil.parseHtmlMsg(chatMsg,childItem.pcContent);
                    if (!TextUtils.isEmpty(chatMsg.getFilePath())){
                        item.setLinkUrl(chatMsg.getFilePath());
                        item.setTxtContent(chatMsg.getContent());
                    }else{
                        item.setTxtContent(childItem.pcContent);
                    }
                    break;
                }
                case 6: {
                    ChatMsg chatMsg=new ChatMsg();
                    // Parsing hints 113 and 114 match the ext values that getCollectionType maps
                    // to types 6 and 7.
                    ChatXmlUtil.parseSystemMsg(chatMsg, 113,childItem.pcContent);
                    item.setTxtContent(chatMsg.getContent());
                    break;
                }
                case 7: {
                    ChatMsg chatMsg=new ChatMsg();
                    ChatXmlUtil.parseSystemMsg(chatMsg, 114,childItem.pcContent);
                    item.setThumbimgurl(chatMsg.getFilePath());
                    item.setFileUrl(chatMsg.getUrl());
                    item.setImgHeight(chatMsg.getHeight());
                    item.setImgWidth(chatMsg.getWidth());
                    break;
                }
                case 8: {
                    ChatMsg chatMsg=new ChatMsg();
                    ChatXmlUtil.parseSystemMsg(chatMsg, 115,childItem.pcContent);
                    item.setLinkUrl(chatMsg.getUrl());
                    String content=chatMsg.getContent();
                    // Splits on the literal "|||" (escaped for the regex) and keeps the first
                    // part: "Title|||rest" gives "Title".
                    String arrays[]=content.split("\\|\\|\\|");
                    if (arrays.length>0){
                        String mContent=arrays[0];
                        item.setTxtContent(mContent);
                    }
                    item.setThumbimgurl(chatMsg.getFilePath());
                    break;
                }
                case 9: {
                    ChatMsg chatMsg=new ChatMsg();
                    // Type 9 reads its fields through applyJumpParam and then keeps the first
                    // "|||" part as text, as type 8 does.
                    ChatXmlUtil.applyJumpParam(chatMsg, childItem.pcContent);
                    String conten=chatMsg.getContent();
                    String arrays[]=conten.split("\\|\\|\\|");
                    if (arrays.length>0){
                        String mContent=arrays[0];
                        item.setTxtContent(mContent);
                    }
                    item.setLinkUrl(chatMsg.getUrl());
                    item.setThumbimgurl(chatMsg.getFilePath());
                    break;
                }
            }
            collectionItems.add(item);
        }
    }

    /**
     * 网页
     * */
    private void parseWebLinkItems(long iCollectionId, Map<String, CollectionSender> senderMaps, List<CollectionItem> collectionItems, CollectionChildItem[] childItems){
        // Each child gets source type 4; a collection tag in its XML supplies title as text,
        // infoid as link, thumb as thumbnail and objecttype as length, and forces type 11.
        for (CollectionChildItem childItem : childItems) {
            final CollectionItem item = new CollectionItem();
            item.setICollectionType(childItem.iCollectionType);
            item.setSourceUserName(childItem.pcFromUserName);
            item.setICollectionId(iCollectionId);
            item.setICreateTime(childItem.iCteateTime);
            item.setSourceType(4);
            CollectionSender sender = senderMaps.get(childItem.pcFromUserName);
            if (sender != null) {
                item.setSourceNickName(sender.nickname);
                item.setSourceHeadImg(sender.headImgUrl);
            }

            XmlParser.parseXml(childItem.pcContent, new XmlTagHandler() {
                @Override
                public void onParserStartTag(XmlAttributes atts) {
                    super.onParserStartTag(atts);
                    if("collection".equals(atts.getName())){
                        final String title = atts.getAttributeValue("", "title");
                        final String infoid = atts.getAttributeValue("", "infoid");
                        final String objecttype = atts.getAttributeValue("", "objecttype");
                        final String thumb = atts.getAttributeValue("", "thumb");
                        atts.getAttributeValue("", "desc");

                        item.setTxtContent(title);
                        item.setICreateTime(ValueUtils.parseLong(childItem.iCteateTime));
                        item.setThumbimgurl(thumb);
                        // sendCollections later sends type 11 collections as web links from these
                        // text, thumbnail, link and length fields.
                        item.setLinkUrl(infoid);
                        item.setLength(ValueUtils.parseLong(objecttype));
                        //网页
                        item.setICollectionType(ValueUtils.parseLong(11));
                    }
                }
            });
            // The item is added even when no collection tag was found, keeping only the common
            // fields.
            collectionItems.add(item);
        }
    }

    /**
     * Each child gets source type 2, and a collection tag in its XML overwrites the text, create
     * time, thumbnail and image size.
     */
    private void parseHtmlItems(long iCollectionId, Map<String, CollectionSender> senderMaps, List<CollectionItem> collectionItems, CollectionChildItem[] childItems){
        for (CollectionChildItem childItem : childItems) {
            final CollectionItem item = new CollectionItem();
            item.setICollectionType(childItem.iCollectionType);
            item.setSourceUserName(childItem.pcFromUserName);
            item.setICollectionId(iCollectionId);
            item.setICreateTime(childItem.iCteateTime);
            item.setSourceType(2);
            CollectionSender sender = senderMaps.get(childItem.pcFromUserName);
            if (sender != null) {
                item.setSourceNickName(sender.nickname);
                item.setSourceHeadImg(sender.headImgUrl);
            }
            XmlParser.parseXml(childItem.pcContent, new XmlTagHandler() {
                @Override
                public void onParserStartTag(XmlAttributes atts) {
                    super.onParserStartTag(atts);
                    if("collection".equals(atts.getName())){
                        final String content = atts.getAttributeValue("", "textcontent");
                        final String imageurl = atts.getAttributeValue("", "orgimgurl");
                        final String thumbimgurl = atts.getAttributeValue("", "thumbimgurl");
                        final String linkurl = atts.getAttributeValue("", "linkurl");
                        final String videourl = atts.getAttributeValue("", "videourl");
                        final String time = atts.getAttributeValue("", "createtime");

                        final String image_width = atts.getAttributeValue("", "image_width");
                        final String image_height = atts.getAttributeValue("", "image_height");

                        item.setTxtContent(content);
                        item.setICreateTime(ValueUtils.parseLong(time));
                        item.setThumbimgurl(thumbimgurl);
                        item.setImgWidth(ValueUtils.parseInt(image_width));
                        item.setImgHeight(ValueUtils.parseInt(image_height));

                        // Type 3 keeps the video URL and type 1 the original image URL; type 4
                        // stores the link URL as text and becomes type 0, which createChatMessage
                        // sends as a text message.
                        if(item.getICollectionType().longValue() == 3L){
                            item.setFileUrl(videourl);
                        }else if(item.getICollectionType().longValue() == 1L){
                            item.setFileUrl(imageurl);
                        }else if(item.getICollectionType().longValue() == 4L){
                            item.setTxtContent(linkurl);
                            item.setICollectionType(ValueUtils.parseLong(0));
                        }
                    }
                }
            });
            collectionItems.add(item);
        }
    }

    /**
     * 根据收藏id获取收藏
     */
    public CollectionBean getCollectionBean(Long collectionId) {
        CollectionBean collectionBean = null;
        CollectionBeanDao collectionBeanDao = core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;
        // unique() returns null when no row matches and throws when several rows share the id.
        collectionBean = collectionBeanDao.queryBuilder().where(CollectionBeanDao.Properties.ICollectionId.eq(collectionId)).build().unique();
        return collectionBean;
    }

    /**
     * 获取带子项的收藏列表
     */
    public List<CollectionBean> getCollectionBeansWithItems(boolean onlySendable) {
        // onlySendable leaves out type 2 collections, which createChatMessage refuses to send.
        CollectionBeanDao collectionBeanDao = core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;

        QueryBuilder<CollectionBean> qb = collectionBeanDao.queryBuilder();
        List<CollectionBean> beans;
        if (onlySendable) {
            beans = qb.where(CollectionBeanDao.Properties.ICollectionType.notEq(2)).orderDesc(CollectionBeanDao.Properties.IUpdateTime).build().list();
        } else {
            beans = qb.orderDesc(CollectionBeanDao.Properties.IUpdateTime).build().list();
        }
        List<CollectionBean> result = new ArrayList<>();
        for (CollectionBean bean : beans) {
            Long collectionId = bean.getICollectionId();
            CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
            // Image and video items of this collection, oldest first, used to pick a preview.
            List<CollectionItem> collectionItems = collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.ICollectionId.eq(collectionId),
                    CollectionItemDao.Properties.ICollectionType.in(new Object[]{1, 3}))
                    .orderAsc(CollectionItemDao.Properties.ICreateTime).build().list();

            List<CollectionItem> itemList = getCollectionItems(bean.getICollectionId());
            // Collections without any item are left out of the result.
            if (itemList.size() > 0) {
                if (collectionItems.size() > 0) {
                    bean.item1 = collectionItems.get(0);
                }
                CollectionItem item = itemList.get(0);
                // If the first media item is also the first item, or there is none, the first two
                // items are shown; otherwise the media item comes first and the first item second.
                // Items [text t, image i] give item1 i and item2 t.
                if ((bean.item1 != null && bean.item1.getId().equals(item.getId())) || bean.item1 == null) {
                    bean.item1 = itemList.get(0);
                    if (itemList.size() > 1) {
                        bean.item2 = itemList.get(1);
                    }
                } else {
                    bean.item2 = item;
                }
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 获取收藏的所有子项
     */
    public List<CollectionItem> getCollectionItems(long collectionId) {
        CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
        return collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.ICollectionId.eq(collectionId)).orderAsc(CollectionItemDao.Properties.ICreateTime).build().list();
    }

    /**
     * Looks an item up by its row id; unique() returns null when none matches.
     */
    public CollectionItem getCollectionItem(int id) {
        CollectionItem collectionItem;
        CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
        collectionItem = collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.Id.eq(id)).build().unique();
        return collectionItem;
    }

    public void updateCollectionItem(CollectionItem collectionItem) {
        CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
        collectionItemDao.update(collectionItem);
    }

    public void updateCollectionBean(CollectionBean collectionBean) {
        CollectionBeanDao collectionBeanDao = core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;
        collectionBeanDao.update(collectionBean);
    }

    //////////下载

    public List<CollectionItem> getImageItems(Long collectionId) {
        // Returns the type 1 items of one collection with no ordering.
        CollectionItemDao collectionItemDao = core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
        return collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.ICollectionType.eq(1), CollectionItemDao.Properties.ICollectionId.eq(collectionId)).build().list();
    }

    /***
     * 下载语音文件
     */
    public void downloadVoice(final CollectionItem item) {
        LogUtils.debug("CollectionMsgModule", "Begin downloadVoice http");
        // A null item or a URL that is not well formed ends the call without any download.
        if (item == null || !RegexUtil.isWellFormedUrl(item.getFileUrl())) {
            return;
        }
        LogUtils.debug("CollectionMsgModule", "downloadVideo HttpToolkit.downloadFile url=" + item.getFileUrl());

        String account = null;
        long time = 0L;
        try {
            account = core.getAccount().getUserName();
            // The key time adds the row id to the create time in milliseconds: id 5 and create
            // time 100 give 100005; if the lookup throws, the account stays null and the time 0.
            long createTime = item.getICreateTime() * 1000L;
            time = item.getId() + createTime;
        } catch (Exception e) {
            LogUtils.errorLink(e.getMessage());
        }
        String username = item.getSourceUserName();
        String fileName = ChatMsgHelper.buildKey("IGG_VOICE", username, account, time);
        String filePath = FileStorage.getVoiceFilePath(fileName);
        // The download type passed on is the collection type plus 100, and the item's row id is
        // passed as an int.
        ChatMsgHelper.downloadMedia(item.getFileUrl(), filePath, (int) (item.getICollectionType() + 100L), fileName, ValueUtils.parseInt(item.getId()), item.getSourceUserName(), false);

    }

    /**
     * 更新事件的状态
     */
    public void notifyEventStatus(final int minType, final int min, final int maxType) {
        // Forwards the three values to every listener unchanged.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((CollectionCallbackAdapter) listener).onItemRangeChanged(minType, min, maxType);
            }
        });

    }

    /***
     * 更新下载下来的文件
     */
    public void updateDownloadPath(final int errCode, final String downloadPath, int id) {
        // An unknown id ends the call with no listener call.
        CollectionItem item = getCollectionItem(id);
        if (item != null) {
            // The download path is saved only on errCode 0, but listeners hear the result for
            // every error code.
            if (errCode == 0) {
                item.setDownloadPath(downloadPath);
                updateCollectionItem(item);
            }
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker listener) throws Exception {
                    ((CollectionCallbackAdapter) listener).onItemResult(errCode, item);
                }
            });
        }
    }

    /**
     * 批量发送收藏
     */
    public void sendCollections(final List<CollectionBean> beans, final String username) {
        // Runs on a background thread and sends the beans in list order.
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                for (CollectionBean bean : beans) {
                    // Collections of any type other than 11 go through createChatMessage with no
                    // key, so each gets a fresh one.
                    if (bean.getICollectionType().longValue() != 11L) {
                        createChatMessage(null, bean, username, false);
                    } else {
                        List<CollectionItem> childItems = getCollectionItems(bean.getICollectionId());
                        // A web link collection without items is skipped; otherwise its first item
                        // is sent, with the stored length as the link type.
                        if (childItems == null || childItems.size() == 0)
                            continue;
                        CollectionItem item = childItems.get(0);
                        core.getChatModule().sendWebLinkMsg(username, item.getTxtContent(), item.getThumbimgurl(), item.getLinkUrl(), item.getLength().longValue(), false);
                    }
                }
                // Listeners are told once, after all beans have been handled.
                dispatchToListeners(new AsyncCallbackTask() {
                    @Override
                    public void notifyListener(CallbackMarker listener) throws Exception {
                        ((CollectionCallbackAdapter) listener).onCollectionListChanged();
                    }
                });
                return 0;
            }
        });
    }

    /***
     * 重发收藏消息
     */
    public ChatMsg resendCollectionMessage(ChatMsg msg){
        // A null message returns null and sends nothing.
        if (msg==null)
            return  null;
        String account = core.getAccount().getUserName();
        String username = String.valueOf(msg.getAccountId());
        // Resends under the message's existing client id; the account id holds the collection id,
        // as createChatMessage stores it. When logged out seq is the network error code, and
        // either way it goes to handleSendFailure.
        int seq = core.getLoginModule().isLogined() ? CoreModuleHolder.getInstance().getChatMessageManager().sendMessage(133, account, msg.getChatFriend(), username, msg.getClientMsgID(), "", 0, "", "") : core.getChatMessageManager().getNetworkErrorCode();
        core.getChatMessageManager().handleSendFailure(msg, seq);
        return msg;
    }

    /**
     * 转发收藏消息
     */
    public ChatMsg forwardCollectionMessage(ChatMsg msg, String friend) {
        // A null message returns null and sends nothing.
        if (msg == null)
            return null;
        String account = core.getAccount().getUserName();
        String username = String.valueOf(msg.getAccountId());
        //每次执行都重新创建
        String msgKey = ChatMsgHelper.buildKey("IGG_COLLECTION", account, friend, System.currentTimeMillis());
        //创建消息体
        ChatMsg chatMsg = SystemMsgParser.buildChatMsg(msgKey, System.currentTimeMillis() / 1000L, msg.getMsgType().intValue(), friend, username, msg.getFilePath(), false);
        chatMsg.setLength(msg.getLength());
        chatMsg.setMd5(msg.getMd5());
        chatMsg.setAccountId(msg.getAccountId());
        chatMsg.setExt(msg.getExt());
        chatMsg.setResereStr1(msg.getResereStr1());
        chatMsg.setResereStr2(msg.getResereStr2());
        chatMsg.setCopyEnable(true);
        chatMsg.setGroupMemberName(account);
        //存数据库
        core.getChatMsgModule().saveMsg(chatMsg, false);
        int seq = core.getLoginModule().isLogined() ? CoreModuleHolder.getInstance().getChatMessageManager().sendMessage(133, account, friend, username, msgKey, "", 0, "", "") : core.getChatMessageManager().getNetworkErrorCode();
        core.getChatMessageManager().handleSendFailure(chatMsg, seq);
        return chatMsg;
    }

    /**
     * 根据收藏创建聊天消息并发送
     */
    public ChatMsg createChatMessage(String msgKey, CollectionBean collectionBean, String toUserId,
                                     boolean isCompose) {

        // A null bean or a type 2 collection returns null before any key is built.
        if (collectionBean == null
                || collectionBean.getICollectionType().longValue() == 2L) {
            return null;
        }
        final String fromUserId = core.getAccount().getUserName();
        // A new key from the current time is built only when the caller gives none;
        // sendCollections always passes none.
        if (TextUtils.isEmpty(msgKey)) {
            msgKey = ChatMsgHelper.buildKey("IGG_COLLECTION",
                    fromUserId, toUserId, System.currentTimeMillis());
        }
        String username = String.valueOf(collectionBean.getICollectionId());
        List<CollectionItem> collectionItems = getCollectionItems(collectionBean.getICollectionId());
        // Only the first item, oldest by create time, is used to build the message; a collection
        // without items returns null.
        if (collectionItems == null || collectionItems.size() == 0)
            return null;
        CollectionItem item = collectionItems.get(0);
        // The message starts as type 0 with the collection id as account id and status 11; the
        // switch below sets the real type and fields.
        ChatMsg msg = SystemMsgParser.buildChatMsg(msgKey, System.currentTimeMillis() / 1000L, 0, toUserId, "", "", false, 0);
        msg.setAccountId(String.valueOf(collectionBean.getICollectionId()));
        msg.setCopyEnable(true);
        msg.setGroupMemberName(fromUserId);
        msg.setStatus(11);


        // Collection types 0 and 6 become text, 1 and 7 image, 3 video, 4 a text message with a
        // link, 5 message type 31, and 8 and 9 text carrying an HTML card.
        switch (ValueUtils.parseInt(collectionBean.getICollectionType())) {
            case 0:
            case 6: {
                msg.setMsgType(1);
                msg.setContent(item.getTxtContent());
                if (!TextUtils.isEmpty(item.getLinkUrl())){
                    HtmlBean bean=HtmlParser.parseCachedBean(item.getLinkUrl());
                    // The link is kept as file path only when its cached HtmlBean has a first
                    // image that is neither empty nor the text "null".
                    if (bean!=null&&(!TextUtils.isEmpty(bean.firstImgURL))&&(!bean.firstImgURL.equals("null"))){
                        msg.setFilePath(item.getLinkUrl());
                    }
                }
                break;
            }
            case 1:
            case 7: {
                msg.setMsgType(3);

                // A downloaded local file is used as both file path and md5 when it exists;
                // otherwise the thumbnail URL is used.
                if (FileUtils.existsByPath(item.getDownloadPath())) {
                    msg.setMd5(item.getDownloadPath());
                    msg.setFilePath(item.getDownloadPath());
                } else {
                    msg.setFilePath(item.getThumbimgurl());
                }
                msg.setUrl(item.getFileUrl());
                msg.setOrgImg(item.getFileUrl());
                msg.setContent(item.getFileUrl());
                msg.setWidth(item.getImgWidth());
                msg.setHeight(item.getImgHeight());
                break;
            }
            case 3: {
                msg.setMsgType(5);
                msg.setContent(item.getThumbimgurl());
                msg.setFilePath(item.getDownloadPath());
                msg.setUrl(item.getFileUrl());
                // Length is parsed to an int and also kept in ResereInt1.
                msg.setLength(ValueUtils.parseInt(item.getLength()));
                msg.setWidth(item.getImgWidth());
                msg.setHeight(item.getImgHeight());
                msg.setResereInt1(ValueUtils.parseInt(item.getLength()));
                break;
            }
            case 4: {
                msg.setMsgType(1);
                msg.setContent(item.getTxtContent());
                msg.setFilePath(item.getLinkUrl());
                msg.setUrl(item.getTxtContent());
                break;

            }
            case 2: {
                msg = null;
                break;
            }
            case 5: {
                //多条消息
                msg.setMsgType(31);
                msg.setContent(item.getTxtContent());
                msg.setLength( ValueUtils.parseInt( item.getICollectionType()));
                msg.setFilePath(item.getTxtContent());
                msg.setMd5(item.getLinkUrl());
                // Account id becomes the item's collection id, and Ext, ResereStr1 and ResereStr2
                // carry "username:nickname" pairs for the sender, the source and the item's
                // source.
                msg.setAccountId(String.valueOf(item.getICollectionId()));
                //消息发送需要字段
                msg.setExt(core.getAccount().getUserName() + ":" + core.getAccount().getNickName());
                msg.setResereStr1(collectionBean.getSourceUserName() + ":" + collectionBean.getSourceNickName());
                msg.setResereStr2(item.getSourceUserName() + ":" + item.getSourceNickName());
                break;
            }
            case 8:
            case 9: {
                msg.setMsgType(1);
                // The card is built from the item: thumbnail as first image, text as both title
                // and description, link as both URL and host, then stored as JSON in the file
                // path.
                HtmlBean bean=new HtmlBean();
                bean.firstImgURL=item.getThumbimgurl();
                bean.desc=item.getTxtContent();
                bean.title=item.getTxtContent();
                bean.url=item.getLinkUrl();
                bean.host=item.getLinkUrl();
                msg.setFilePath(HtmlParser.toJson2(bean));
                msg.setContent(item.getLinkUrl());
                msg.setUrl(item.getLinkUrl());
                break;
            }
        }

        // The message is saved before sending, so it stays stored even when the send fails.
        core.getChatMsgModule().saveMsg(msg, false);
        if (msg == null) {
            return null;
        }
        //发送消息
        int seq = core.getLoginModule().isLogined() ? CoreModuleHolder.getInstance().getChatMessageManager().sendMessage(133, fromUserId, toUserId, username, msgKey, "", 0, "", "") : core.getChatMessageManager().getNetworkErrorCode();
        core.getChatMessageManager().handleSendFailure(msg, seq);
        return msg;
    }

    /**
     * Holds the user name, nick name and head image of one about-user; saveCollectionInfos fills a
     * map of these keyed by user name and the parsers copy from it.
     */
    final class CollectionSender {
        public String username, nickname, headImgUrl;

        public CollectionSender(String username, String nickname, String headImgUrl) {
            this.username = username;
            this.nickname = nickname;
            this.headImgUrl = headImgUrl;
        }
    }

}
