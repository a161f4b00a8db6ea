/*
 * Keeps a contact-type table with one row per user name, holding a bitVal flag word, a contact
 * type, a remark and times, and builds SQL fragments over it. Static helpers load, create or
 * delete rows and set or clear single bits. getFriendSql, getGroupSql and getLimitedSql return
 * parenthesized subqueries of user names that other statements can embed. updateContactTypes and
 * updateContactFlags change rows, then mark the group, chat room, game room or friend caches dirty
 * and report to registered listeners through notifyContactsChanged or notifyError.
 */
package com.syvitia.im.core.module.contact;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.ModChatRoom;
import com.syvitia.android.im.core.model.ModGameRoom;
import com.syvitia.android.im.core.model.ModGroup;
import com.syvitia.android.im.core.model.NewModContact;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ContactModule extends ListenerModule<GroupCallbackAdapter> {
    /**
     * The DAO is fetched from the system module on every call, so the core module must be set up
     * before any helper here touches the table.
     */
    public static ContactTypeDao getContactTypeDao() {
        return CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().contactTypeDao;
    }

    public static String buildChatRoomId(long iRoomId) {
        return ChatIdUtil.buildChatRoomId(iRoomId);
    }

    /**
     * Gives "" for an empty name or a missing row, and otherwise whatever remark the row holds.
     */
    public static String getRemark(String userName) {
        String remark = "";
        if (TextUtils.isEmpty(userName)) {
            return remark;
        }
        ContactType contactType = loadContactType(userName);
        if (contactType != null) {
            remark = contactType.getRemark();
        }
        return remark;
    }

    public static String getFriendSql() {
        return buildFriendSql(null);
    }

    public static String getLimitedSql() {
        return buildLimitedSql(null);
    }

    /**
     * Selects rows with bit 2, using the same exclusions as the friend subquery through
     * buildFlagCondition with no name filter and no alias. The spaces around it let it be
     * concatenated into a larger statement.
     */
    public static String getGroupSql() {
        StringBuilder groupSql = new StringBuilder(" ");
        groupSql.append(" (");
        groupSql.append(" select ").append(ContactTypeDao.Properties.UserName.columnName).append(" From ").append(ContactTypeDao.TABLENAME);
        groupSql.append(" where ").append(buildFlagCondition(null, null, 2L));
        groupSql.append(") ");

        return groupSql.toString();
    }

    /**
     * Subquery selecting the user names whose bit value has bit 4 set.
     */
    public static String buildLimitedSql(String userName) {
        StringBuilder sql = new StringBuilder(" ");
        sql.append(" (");
        sql.append(" select ").append(ContactTypeDao.Properties.UserName.columnName).append(" From ").append(ContactTypeDao.TABLENAME);
        // Unlike buildFlagCondition, this applies no contact-type exclusion. A name filter is
        // added only for a non-empty name, with single quotes doubled, so o'neil is matched as
        // 'o''neil'.
        sql.append(" where ").append(ContactTypeDao.Properties.BitVal.columnName + " & ").append(4L).append(" != 0 ");
        if (!TextUtils.isEmpty(userName)) {
            sql.append(" and ").append(ContactTypeDao.Properties.UserName.columnName).append(" = '").append(userName.replace("'", "''")).append("'");
        }
        sql.append(") ");

        return sql.toString();
    }

    public static String buildFriendSql(String userName) {
        StringBuilder friendSql = new StringBuilder(" ");
        friendSql.append(" (");
        friendSql.append(" select ").append(ContactTypeDao.Properties.UserName.columnName).append(" From ").append(ContactTypeDao.TABLENAME);
        friendSql.append(" where ").append(buildFlagCondition(userName, null, 1L));
        friendSql.append(") ");

        return friendSql.toString();
    }

    /**
     * Condition: the given flags are set, bit 4 is clear and the contact type is not 4.
     */
    public static StringBuilder buildFlagCondition(String userName, String alias, long flags) {
        // A null or empty alias leaves the column names unqualified.
        String prefix = "";
        if (!TextUtils.isEmpty(alias)) {
            prefix = alias + ".";
        }

        StringBuilder sql = new StringBuilder(" ");
        // With alias c and flags 1, the fragment reads c.<bitVal> & 1 <> 0 and c.<bitVal> & 4 = 0
        // and c.<contactType> <> 4. A row with bits 1 and 4 (value 5) is therefore left out.
        sql.append(prefix + ContactTypeDao.Properties.BitVal.columnName + " & ").append(flags).append(" <> 0 ");
        sql.append(" and ").append(prefix + ContactTypeDao.Properties.BitVal.columnName + " & ").append(4L).append(" = 0 ");
        sql.append(" and ").append(prefix + ContactTypeDao.Properties.ContactType.columnName).append(" <> ").append(4);
        if (!TextUtils.isEmpty(userName)) {
            sql.append(" and ").append(prefix + ContactTypeDao.Properties.UserName.columnName).append(" = '").append(userName.replace("'", "''")).append("'");
        }

        return sql;
    }
    
    /**
     * markChatRoom and markGroup set bit 2 on the row for the id built from the room number.
     * clearChatRoom and clearGameRoom clear that bit.
     */
    public static final void markChatRoom(long iRoomId) {
        setFlagBit(ChatIdUtil.buildChatRoomId(iRoomId));
    }
    
    public static final void markGroup(long iRoomId) {
        setFlagBit(ChatIdUtil.buildGroupId(iRoomId));
    }
    
    public static final void clearChatRoom(long iRoomId) {
        clearFlagBit(ChatIdUtil.buildChatRoomId(iRoomId));
    }
    
    public static final void clearGameRoom(long iRoomId) {
        clearFlagBit(ChatIdUtil.buildGameRoomId(iRoomId));
    }

    /**
     * Loads the row or creates one, sets bit 2 and writes it with insertOrReplace, so a missing
     * row is created. The name is set on both paths, so a new row gets its key.
     */
    private static void setFlagBit(String userName) {
        CoreModuleHolder.getInstance().ensureInitialized();
        ContactType contactType = loadContactType(userName);
        if (contactType == null) {
            contactType = new ContactType();
        }
        long bits = contactType.getBitVal();
        bits = ValueUtils.setFlag(bits, 2L, true);
        contactType.setBitVal(bits);
        contactType.setUserName(userName);
        getContactTypeDao().insertOrReplace(contactType);
    }
    
    /**
     * Marks the users as friends in the contact table (flag 1 of bitVal; a missing row is
     * created) and has the friend module rebuild its cache on the next read.
     */
    public final void addToFriendList(List<String> userNames) {
        CoreModuleHolder.getInstance().ensureInitialized();
        for (String userName : userNames) {
            if (TextUtils.isEmpty(userName)) {
                continue;
            }
            ContactType contactType = loadContactType(userName);
            if (contactType == null) {
                contactType = new ContactType();
                contactType.setUserName(userName);
            }
            // A null bitVal is treated as 0 before bit 1 is set.
            Long bits = contactType.getBitVal();
            contactType.setBitVal(ValueUtils.setFlag(bits == null ? 0L : bits, 1L, true));
            getContactTypeDao().insertOrReplace(contactType);
        }
        // The friend module is marked for refresh once after the loop, even when every name was
        // skipped.
        core.getContactListModule().markNeedRefresh();
    }

    /**
     * Only an existing row is changed, through updateInTx. An empty name or a missing row does
     * nothing, unlike setFlagBit, which creates rows.
     */
    public static final void clearFlagBit(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            CoreModuleHolder.getInstance().ensureInitialized();
            ContactType contactType = loadContactType(userName);
            if (contactType != null) {
                long bit = contactType.getBitVal();
                bit = ValueUtils.setFlag(bit, 2L, false);
                contactType.setBitVal(bit);
                getContactTypeDao().updateInTx(contactType);
            }
        }
    }
    
    /**
     * Deletes every row for the name in one statement, without detaching entities the DAO already
     * holds.
     */
    public static final void clearContactType(String userName) {
        getContactTypeDao().queryBuilder().where(ContactTypeDao.Properties.UserName.eq(userName)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Rows are keyed by user name, so load returns the single matching row or null. An empty name
     * short-circuits to null before the DAO is touched.
     */
    public static ContactType loadContactType(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return getContactTypeDao().load(userName);
    }

    /**
     * Whether the user is on the block list: a contact-type row with bit 4, the bit that
     * buildLimitedSql selects on.
     */
    public static boolean isBlocked(String userName) {
        ContactType contactType = loadContactType(userName);
        // A null bitVal counts as not blocked.
        return contactType != null && contactType.getBitVal() != null && (contactType.getBitVal() & 4L) != 0;
    }

    /**
     * Only this conversion copies source and remark. The group and chat room versions leave both
     * unset.
     */
    public static final ContactType toContactType(NewModContact contact) {
        ContactType contactType = new ContactType();

        contactType.setUserName(contact.tUserName.pcBuff);
        contactType.setCreateTime(contact.iAddTime);
        contactType.setBitMask(contact.iBitMask);
        contactType.setBitVal(contact.iBitVal);
        contactType.setContactType(contact.iContactType);
        // The contact's source value is narrowed to int for the entity.
        contactType.setSource((int) contact.iSource);
        contactType.setRemark(contact.tRemark.pcBuff);

        return contactType;
    }

    public static final ContactType toContactType(ModGroup group) {
        ContactType contactType = new ContactType();

        contactType.setUserName(group.tUserName.pcBuff);
        contactType.setCreateTime(group.iJoinTime);
        contactType.setBitMask(group.iBitMask);
        contactType.setBitVal(group.iBitVal);
        contactType.setContactType((long) group.iContactType);

        return contactType;
    }

    public static final ContactType toContactType(ModChatRoom chatRoom) {
        ContactType contactType = new ContactType();

        contactType.setUserName(chatRoom.tUserName.pcBuff);
        contactType.setCreateTime(chatRoom.iJoinTime);
        contactType.setBitMask(chatRoom.iBitMask);
        contactType.setBitVal(chatRoom.iBitVal);
        contactType.setContactType(chatRoom.iContactType);

        return contactType;
    }

    public static final ContactType toContactType(ModGameRoom gameRoom) {
        ContactType contactType = new ContactType();

        // A game room carries no user name here, so the key is built from its room id with the
        // same helper clearGameRoom uses.
        contactType.setUserName(ChatIdUtil.buildGameRoomId(gameRoom.iRoomId));
        contactType.setCreateTime(gameRoom.iJoinTime);
        contactType.setBitMask(gameRoom.iBitMask);
        contactType.setBitVal(gameRoom.iBitVal);
        contactType.setContactType(gameRoom.iContactType);

        return contactType;
    }

    /**
     * Rows for the given names are deleted after the null or empty check. Each name is then
     * routed by the first id kind it matches: group, chat room, game room, otherwise friend.
     */
    public final void updateContactTypes(List<String> userNames) {
        // Null or empty input returns before any delete or notification.
        if (userNames == null || userNames.isEmpty()) {
            return;
        }

        // All rows for the given names are deleted in one statement before they are sorted.
        // Nothing in this method writes them back.
        getContactTypeDao().queryBuilder().where(ContactTypeDao.Properties.UserName.in(userNames)).buildDelete().executeDeleteWithoutDetachingEntities();

        List<Long> groupRoomIds = new ArrayList<>();
        ArrayList<Long> chatRoomIds = new ArrayList<>();
        ArrayList<Long> gameRoomIds = new ArrayList<>();
        List<String> friendUserNames = new ArrayList<>();
        for (String userName: userNames) {
            // The id checks run in order, so a name accepted by isGroupId goes only to
            // groupRoomIds even if a later test would also match. Any name matching none of them
            // is treated as a friend.
            if (ChatIdUtil.isGroupId(userName)) {
                groupRoomIds.add(ChatIdUtil.parseRoomId(userName));
            } else if (ChatIdUtil.isChatRoomId(userName)) {
                chatRoomIds.add(ChatIdUtil.parseRoomId(userName));
            } else if (ChatIdUtil.isGameRoomId(userName)) {
                gameRoomIds.add(ChatIdUtil.parseRoomId(userName));
            } else {
                friendUserNames.add(userName);
            }
        }

        // Groups are only flagged dirty, while the chat room and game room modules are asked to
        // delete their entries for the ids at once.
        if (groupRoomIds.size() > 0) {
            CoreModuleHolder.getInstance().getGroupModule().groupDataDirty = true;
        }
        if (chatRoomIds.size() > 0) {
            CoreModuleHolder.getInstance().getChatRoomModule().deleteUnions(chatRoomIds);
        }
        if (!gameRoomIds.isEmpty()) {
            CoreModuleHolder.getInstance().getGameRoomModule().deleteGameRooms(gameRoomIds);
        }

        FriendModule friendModule = core.getContactListModule();
        if (!friendUserNames.isEmpty()) {
            friendModule.markNeedRefresh();
        }

        // Listeners receive only the friend names, and they are called even when that list is
        // empty.
        notifyContactsChanged(friendUserNames);
    }

    /**
     * Sends the change to the server as oplog command 16 carrying a NewModContact with only name,
     * mask and value filled. The local row is updated only in the callback, after the server
     * answers with 0.
     */
    public final void updateContactFlags(final String userName, final long bitMask, final long bitVal) {
        SyncDataRequests.OperateCallback callback = new SyncDataRequests.OperateCallback() {
            @Override
            public final void onOperateResult(int errCode) {
                if (errCode == 0) {
                    CoreModuleHolder.getInstance().ensureInitialized();

                    ContactType contactType = loadContactType(userName);
                    if (contactType != null) {
                        long bits = contactType.getBitVal();
                        // bitVal acts as a switch: zero clears the bits of bitMask, and any other
                        // value sets all of them. It is not applied bit by bit.
                        if (bitVal == 0L) {
                            bits = ValueUtils.setFlag(bits, bitMask, false);
                        } else {
                            bits = ValueUtils.setFlag(bits, bitMask, true);
                        }

                        contactType.setBitVal(bits);
                        getContactTypeDao().insertOrReplace(contactType);

                        // Only the first matching bit of the updated word picks the cache to mark.
                        // Bit 1 wins over bit 2, and 0x1000 is checked only when neither of them
                        // is set.
                        if (ValueUtils.hasFlag(1, bits)) {
                            CoreModuleHolder.getInstance().getContactModule().needRefresh = true;
                            CoreModuleHolder.getInstance().getContactModule().markNeedRefresh();
                        } else if (ValueUtils.hasFlag(2, bits)) {
                            CoreModuleHolder.getInstance().getChatRoomModule().dataDirty = true;
                            CoreModuleHolder.getInstance().getGroupModule().groupDataDirty = true;
                        } else if (ValueUtils.hasFlag(0x1000, bits)) {
                            CoreModuleHolder.getInstance().getGameRoomModule().cacheDirty = true;
                        }
                    } else {
                        // With no local row, bitVal and bitMask are stored exactly as given rather
                        // than merged.
                        contactType = new ContactType();
                        contactType.setUserName(userName);
                        contactType.setBitVal(bitVal);
                        contactType.setBitMask(bitMask);
                        getContactTypeDao().insertOrReplace(contactType);
                    }

                    // Listeners hear about the single name whether the row was updated or newly
                    // created.
                    List<String> userNames = new ArrayList<>();
                    userNames.add(userName);
                    notifyContactsChanged(userNames);
                } else {
                    notifyError(errCode);
                }
            }
        };

        NewModContact contact = new NewModContact();
        contact.tUserName.pcBuff = userName;
        contact.iBitMask = bitMask;
        contact.iBitVal = bitVal;
        SyncDataRequests.sendOplog(
                SyncDataRequests.buildCmdList(16, JavaCallC.ObjectToBuffer("NewModContact", contact)),
                SyncDataRequests.newOperateCallback(callback));
    }

    /**
     * Each registered listener receives the names through onGroupsChanged inside an
     * AsyncCallbackTask. The cast requires every listener to be a GroupCallbackAdapter.
     */
    public final void notifyContactsChanged(final List<String> userNames) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupCallbackAdapter) listener).onGroupsChanged(userNames);
            }
        });
    }

    public final void notifyError(final int errCode) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupCallbackAdapter) listener).onGroupError(errCode);
            }
        });
    }
    
    /**
     * Tests bit 0x8000 of bitVal. A missing row gives false.
     */
    public static boolean hasHighFlag(String userName) {
        ContactType contactType = loadContactType(userName);
        return contactType != null && (contactType.getBitVal() & 0x8000L) != 0;
    }
    
    /**
     * Selects rows whose contact-type column equals 4, with no bitVal test, and returns their
     * names in query order.
     */
    public static List<String> getFriendUserNames() {
        WhereCondition condition = ContactTypeDao.Properties.ContactType.eq(4);
        List<ContactType> list = getContactTypeDao().queryBuilder()
                .where(condition)
                .build().list();
        List<String> friendUserNames = new ArrayList<>();
        for (ContactType contactType : list) {
            friendUserNames.add(contactType.getUserName());
        }
        return friendUserNames;
    }
}
