/*
 * Keeps the local ContactType table, whose rows are loaded by user name and hold a bit field,
 * mask, contact type and remark, and notifies group listeners about contact changes. Static
 * helpers build SQL subquery text that selects user names by bits of BitVal, for embedding in
 * larger queries. Other static helpers turn server models for contacts, groups and each room kind
 * into rows. Instance methods read and write rows and send flag changes through ContactSyncOps
 * with callbacks that report back through notifyUsersChanged or notifyErrorCode. syncContacts
 * deletes rows, then routes each removed id to the module for its kind.
 */
package app.group.module;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.ModBigRoom;
import com.syvitia.android.im.core.model.ModChatRoom;
import com.syvitia.android.im.core.model.ModGameRoom;
import com.syvitia.android.im.core.model.ModGroup;
import com.syvitia.android.im.core.model.NewModContact;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.ContactType;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.im.sync.ContactSyncOps;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreFacade;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.listener.group.GroupListenerBase;

/**
 * 通讯录管理接口实现
 */
public class ContactManager extends CallbackPresenter<GroupListenerBase> {

    /**
     * Bit that isSpecialContact tests in the stored BitVal.
     */
    private static final long ROOMS_CONTACT_TYPE_BOT = 0x8000;

    /**
     * Returns a parenthesised subquery text, with leading spaces, that selects UserName from the
     * ContactType table where BitVal has bit 4 set. A non-empty user adds an equality test on that
     * one name, so with user "a" the text ends in "!= 0 and <UserName column> = 'a') ".
     */
    public static String buildBlockedSubquery(String user) {
        String sql = " ";
        sql += " ( ";
        sql += "select " + ContactTypeDao.Properties.UserName.columnName;
        sql += " From " + ContactTypeDao.TABLENAME;
        sql += " where ";
        sql += ContactTypeDao.Properties.BitVal.columnName + " & " + 4L;
        sql += " != 0 ";
        if (!TextUtils.isEmpty(user)) {
            // quotes are doubled so the name stays inside the SQL literal
            sql += " and " + ContactTypeDao.Properties.UserName.columnName + " = '" + user.replace("'", "''") + "'";
        }
        sql += ") ";
        return sql;
    }

    /**
     * Builds a WHERE fragment with three tests: the given bit must be set in BitVal, bit 4 must be
     * clear, and ContactType must not be 4. A non-empty user name adds a fourth test for that
     * name. For bit 2 and alias "t" it reads " t.<BitVal> & 2 <> 0  and t.<BitVal> & 4 = 0  and
     * t.<ContactType> <> 4". It returns a StringBuilder so callers can append more.
     */
    public static StringBuilder buildBitClauseWithAlias(String userName, String tableAlias, long bit) {
        // A null or empty alias leaves the columns unqualified.
        final String columnPrefix = TextUtils.isEmpty(tableAlias)?"":tableAlias + ".";
        final StringBuilder sb = new StringBuilder(" ");

        sb.append(columnPrefix + ContactTypeDao.Properties.BitVal.columnName).append(" & ").append(bit).append(" <> 0 ");
        sb.append(" and ");
        sb.append(columnPrefix + ContactTypeDao.Properties.BitVal.columnName).append(" & ").append(4L).append(" = 0 ");
        sb.append(" and ");
        sb.append(columnPrefix + ContactTypeDao.Properties.ContactType.columnName).append(" <> ").append(4);
        if (!TextUtils.isEmpty(userName)) {
            sb.append(" and ");
            // quotes are doubled so the name stays inside the SQL literal
            sb.append(columnPrefix + ContactTypeDao.Properties.UserName.columnName).append(" = '").append(userName.replace("'", "''")).append("'");
        }
        return sb;
    }

    /**
     * Same fragment with unqualified column names.
     */
    public static StringBuilder buildBitClause(String userName, long bit) {
        return buildBitClauseWithAlias(userName, null, bit);
    }

    /**
     * Wraps the buildBitClause fragment for bit 1 in "( select UserName From <table> where ... )
     * ". buildSubqueryBit2 does the same for bit 2.
     */
    public static String buildSubqueryBit1(String user) {
        String sql = " ";
        sql += " ( ";
        sql += "select " + ContactTypeDao.Properties.UserName.columnName;
        sql += " From " + ContactTypeDao.TABLENAME;
        sql += " where ";
        sql += buildBitClause(user, 1L);
        sql += ") ";
        return sql;
    }

    public static final String buildSubqueryBit2(String user) {
        String sql = " ";
        sql += " ( ";
        sql += "select " + ContactTypeDao.Properties.UserName.columnName;
        sql += " From " + ContactTypeDao.TABLENAME;
        sql += " where ";
        sql += buildBitClause(user, 2L);
        sql += ") ";
        return sql;
    }

    /**
     * Builds an OR filter that matches rows with bit 1 or bit 4 of BitVal set, or with ContactType
     * equal to 4. A non-empty argument is used as a column qualifier followed by a dot, not as a
     * compared name. The three terms are not parenthesised, so a caller that joins the filter with
     * AND must wrap it.
     */
    public static StringBuilder buildFriendFilter(String userName) {
        String prefix = "";
        if (!TextUtils.isEmpty(userName)) {
            prefix = userName + ".";
        }
        StringBuilder builder = new StringBuilder(" ");

        builder.append(prefix + ContactTypeDao.Properties.BitVal.columnName)
                .append(" & ").append(1L).append(" <> 0 ");

        builder.append(" or ").append(prefix + ContactTypeDao.Properties.BitVal.columnName)
                .append(" & ").append(4L).append(" <> 0 ");

        builder.append(" or ").append(prefix + ContactTypeDao.Properties.ContactType.columnName)
                .append(" = ").append(4);

        return builder;
    }

    /**
     * The get helpers below pass null, so the subqueries they return cover every user name with no
     * name test.
     */
    public static String getSubqueryBit1() {
        return buildSubqueryBit1(null);
    }

    public static String getBlockedSubquery() {
        return buildBlockedSubquery(null);
    }

    /**
     * The OR filter sits alone after "where", so its missing parentheses do not matter here.
     */
    public static String getFriendSubquery() {
        String sql = " ";
        sql += " ( ";
        sql += "select " + ContactTypeDao.Properties.UserName.columnName;
        sql += " From " + ContactTypeDao.TABLENAME;
        sql += " where ";
        sql += buildFriendFilter(null);
        sql += ") ";
        return sql;
    }

    public static String getSubqueryBit2() {
        return buildSubqueryBit2(null);
    }

    /**
     * Looked up through CoreHolder.getOrCreate on every call instead of being kept in a field.
     */
    public static ContactTypeDao getContactTypeDao() {
        return CoreHolder.getOrCreate().getDbManager().getDaoSession().getContactTypeDao();
    }

    /**
     * Sets bit 2 on the row named by resolveUserName, which is the group id form of the id.
     * addFriendFlagById does the same with the chat-room id form.
     */
    public static final void addFriendFlag(long userId) {
        String userName = resolveUserName(userId);
        updateBitValue(userName, 2L);
    }

    public static final void addFriendFlagById(long userId) {
        String userName = resolveUserNameById(userId);
        updateBitValue(userName, 2L);
    }

    /**
     * Clears a flag on the row named by the game-room id form of the id. removeFriendFlagById uses
     * the chat-room form instead, and clearBitFlag decides which bit is cleared.
     */
    public static final void removeFriendFlag(long userId) {
        String userName = ChatRoomUtils.makeGameRoomId(userId);
        ContactManager.clearBitFlag(userName);
    }

    public static final void removeFriendFlagById(long userId) {
        String userName = resolveUserNameById(userId);
        ContactManager.clearBitFlag(userName);
    }

    public static String resolveUserName(long userId) {
        return ChatRoomUtils.makeGroupId(userId);
    }

    public static String resolveUserNameById(long userId) {
        return ChatRoomUtils.makeChatRoomId(userId);
    }

    /**
     * Read-modify-write of one bit. It loads the current row through the facade's getLogger lookup
     * or starts a blank one, sets the bit with ConvertUtil.setFlag, and stores it with
     * insertOrReplace, so a row for the name exists afterwards. An existing row keeps its other
     * columns. A new row carries only the name and BitVal.
     */
    public static void updateBitValue(String userName, long bit) {
        final CoreFacade facade = CoreHolder.getOrCreate();

        ContactType type = facade.getLogger().getContactType(userName);
        if (type == null) {
            type = new ContactType();
        }
        type.setBitVal(ConvertUtil.setFlag(type.getBitVal(), bit, true));
        type.setUserName(userName);

        getContactTypeDao().insertOrReplace(type);
    }

    /**
     * Clears one flag on an existing row. Empty names return at once, and names with no row are
     * left alone.
     */
    public static final void clearBitFlag(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        final CoreFacade facade = CoreHolder.getOrCreate();

        ContactType type = facade.getLogger().getContactType(userName);

        if (type != null) {
            // Big-room ids use flag 65536 and every other id uses 2. The flag goes to
            // ConvertUtil.setFlag with false, and updateInTx writes back the already existing row.
            long flag = ChatRoomUtils.isBigRoom(userName) ? 65536L : 2L;
            type.setBitVal(ConvertUtil.setFlag(type.getBitVal(), flag, false));
            getContactTypeDao().updateInTx(type);
        }
    }

    /**
     * A null or empty name gives null without touching the database. Otherwise the row is loaded
     * by its key, and null means there is no row.
     */
    public ContactType getContactType(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return getContactTypeDao().load(userName);
    }

    /**
     * Returns an empty string for an empty name or a missing row; otherwise it returns the stored
     * remark as is.
     */
    public String getRemark(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        ContactType type = getContactType(userName);
        if (type != null) {
            return type.getRemark();
        }
        return "";
    }

    /**
     * Marks the room manager stale only when the list holds at least one name; an empty list does
     * nothing.
     */
    public final void refreshIfNotEmpty(ArrayList<String> users) {
        final FriendModule module = host.getRoomManager();
        if (!users.isEmpty()) {
            module.markStale();
        }
    }

    /**
     * True only when a row exists and its BitVal has the 0x8000 bit set.
     */
    public boolean isSpecialContact(String userName) {
        ContactType bit = getContactType(userName);
        if (bit != null) {
            return (bit.getBitVal() & ROOMS_CONTACT_TYPE_BOT) != 0;
        }
        return false;
    }

    /**
     * 设置备注
     */
    public void setRemark(String userId, String remark) {
        // Only an existing row is updated; a name with no row is ignored and nothing is stored.
        final ContactType type = getContactType(userId);
        if (type != null) {
            type.setRemark(remark);
            getContactTypeDao().insertOrReplace(type);
        }
    }

    /**
     * Copies a server contact into a new row, reading the name and remark from their pcBuff
     * buffers and narrowing the source to int. The contact and both buffers must be non-null.
     */
    public static final ContactType toContactType(NewModContact contact) {
        ContactType c = new ContactType();
        c.setUserName(contact.tUserName.pcBuff);
        c.setCreateTime(contact.iAddTime);
        c.setBitMask(contact.iBitMask);
        c.setBitVal(contact.iBitVal);
        c.setContactType(contact.iContactType);
        c.setSource((int) contact.iSource);
        c.setRemark(contact.tRemark.pcBuff);
        return c;
    }

    /**
     * The names reach listeners through ListNotifyTask, which calls onMembersAdded.
     */
    public void notifyUsersChanged(List<String> users) {
        attach(new ListNotifyTask(this, users));
    }

    /**
     * 通知错误信息Code
     * @param error 错误Code
     */
    public void notifyErrorCode(int error) {
        // The code reaches listeners through ErrorNotifyTask, which calls onGroupCount with it.
        attach(new ErrorNotifyTask(this, error));
    }

    /**
     * The group, chat-room and game-room converters fill the same columns as toContactType except
     * source and remark, and use the join time as the creation time. The game-room variant builds
     * its name from the numeric room id.
     */
    public static final ContactType toGroupContactType(ModGroup group) {
        ContactType c = new ContactType();
        c.setUserName(group.tUserName.pcBuff);
        c.setCreateTime(group.iJoinTime);
        c.setBitMask(group.iBitMask);
        c.setBitVal(group.iBitVal);
        c.setContactType((long) group.iContactType);
        return c;
    }

    public static final ContactType toChatRoomContactType(ModChatRoom chatRoom) {
        ContactType c = new ContactType();
        c.setUserName(chatRoom.tUserName.pcBuff);
        c.setCreateTime(chatRoom.iJoinTime);
        c.setBitMask(chatRoom.iBitMask);
        c.setBitVal(chatRoom.iBitVal);
        c.setContactType(chatRoom.iContactType);
        return c;
    }

    public static final ContactType toGameRoomContactType(ModGameRoom chatRoom) {
        ContactType c = new ContactType();
        c.setUserName(ChatRoomUtils.makeGameRoomId(chatRoom.iRoomId));
        c.setCreateTime(chatRoom.iJoinTime);
        c.setBitMask(chatRoom.iBitMask);
        c.setBitVal(chatRoom.iBitVal);
        c.setContactType(chatRoom.iContactType);
        return c;
    }

    /**
     * Join time always goes to JoinTime. Creation time is filled only when the current user from
     * the command queue owns the room, so rows for other members leave it unset.
     */
    public static final ContactType toBigRoomContactType(ModBigRoom chatRoom) {
        ContactType c = new ContactType();
        c.setUserName(chatRoom.tUserName.pcBuff);
        String myId = CoreProvider.getInstance().getCommandQueue().getUserName();
        if (!TextUtils.isEmpty(myId) && myId.equals(chatRoom.pcChatRoomOwner)) {
            c.setCreateTime(chatRoom.iCreateTime);
        }
        c.setJoinTime(chatRoom.iJoinTime);
        c.setBitMask(chatRoom.iBitMask);
        c.setBitVal(chatRoom.iBitVal);
        c.setContactType((long) chatRoom.iContactType);
        return c;
    }

    /**
     * Reads every row whose ContactType column equals 4. listFriendUserNames maps those rows to
     * their names in query order.
     */
    public List<ContactType> listFriendContacts() {
        QueryBuilder<ContactType> build = getContactTypeDao().queryBuilder();
        build.where(ContactTypeDao.Properties.ContactType.eq(4));
        return build.build().list();
    }

    public List<String> listFriendUserNames() {
        final List<ContactType> contacts = listFriendContacts();

        final List<String> result = new ArrayList<>();
        for (ContactType c : contacts) {
            result.add(c.getUserName());
        }
        return result;
    }

    /**
     * For an existing row, sets bit v when newVal is nonzero and clears it when newVal is zero,
     * then stores the row. After that it raises one refresh marker chosen from the new bits. A
     * missing row is instead created with BitVal newVal and BitMask v, and no marker is raised.
     */
    public void updateBitVal(String userName, long v, long newVal) {
        final ContactTypeDao dao = getContactTypeDao();
        final ContactType bit = getContactType(userName);

        if (bit != null) {
            long oldBits = bit.getBitVal();
            if (newVal == 0) {
                oldBits = ConvertUtil.setFlag(oldBits, v, false);
            } else {
                oldBits = ConvertUtil.setFlag(oldBits, v, true);
            }
            bit.setBitVal(oldBits);
            dao.insertOrReplace(bit);

            // The bits are tested in the order 1, 2, 4096, and only the first match raises its
            // markers; later branches are skipped.
            if (ConvertUtil.hasFlag(1L, oldBits)) {
                CoreProvider.getInstance().getRoomManager().needRefresh = true;
                CoreProvider.getInstance().getRoomManager().markStale();
            } else if (ConvertUtil.hasFlag(2L, oldBits)) {
                CoreProvider.getInstance().getUnionModule().needReload = true;
                CoreProvider.getInstance().getOptionsStore().groupCheking = true;
            } else if (ConvertUtil.hasFlag(4096L, oldBits)) {
                CoreProvider.getInstance().getDeviceInfo().cacheDirty = true;
            }
        } else {
            ContactType created = new ContactType();
            created.setUserName(userName);
            created.setBitVal(newVal);
            created.setBitMask(v);
            dao.insertOrReplace(created);
        }
    }

    /**
     * Sends the change through ContactSyncOps.modifyContact with a ContactUpdateCallback built
     * from the same arguments. sendFlagRequest does the same for public-user contacts through
     * modifyPubUserContact and a BitUpdateCallback.
     */
    public void updateFriendFlag(String userName, long newVal, long bitMash) {
        ContactSyncOps.modifyContact(userName, newVal, bitMash, new ContactUpdateCallback(this, userName, newVal, bitMash));
    }

    public void sendFlagRequest(String userName, long newVal, long bitMash) {
        final ContactSyncOps.ResultCallback cb = new BitUpdateCallback(this, userName, newVal, bitMash);
        ContactSyncOps.modifyPubUserContact(userName, newVal, bitMash, cb);
    }

    /**
     * 删除联系人
     *
     * @param names 需要删除的联系人列表
     */
    public void syncContacts(List<String> names, boolean notify) {
        // Rows for every given name are deleted before the empty check and before any routing.
        clearContactTypes(names);
        if (names == null || names.isEmpty()) {
            return;
        }

        ArrayList list = new ArrayList();
        ArrayList chatroomList = new ArrayList();
        ArrayList gameRoomList = new ArrayList();
        ArrayList bigRoomList = new ArrayList();
        ArrayList normalUserList = new ArrayList();

        // Each id goes to the first kind it matches, tested as group, chat room, game room, then
        // big room. Room ids are reduced with parseRoomId, while plain user names are kept whole.
        for (String id : names) {
            if (ChatRoomUtils.isGroup(id)) {
                list.add(ChatRoomUtils.parseRoomId(id));
            } else if (ChatRoomUtils.isChatRoom(id)) {
                chatroomList.add(ChatRoomUtils.parseRoomId(id));
            } else if (ChatRoomUtils.isGameRoom(id)) {
                gameRoomList.add(ChatRoomUtils.parseRoomId(id));
            } else if (ChatRoomUtils.isBigRoom(id)) {
                bigRoomList.add(ChatRoomUtils.parseRoomId(id));
            } else {
                normalUserList.add(id);
            }
        }
        // Each room kind goes to its own owner only when its list is non-empty.
        if (list.size() > 0) {
            CoreProvider.getInstance().getOptionsStore().markGroupsChanged(list);
        }
        if (chatroomList.size() > 0) {
            CoreProvider.getInstance().getUnionModule().deleteUnions(chatroomList);
        }
        if (!gameRoomList.isEmpty()) {
            CoreProvider.getInstance().getDeviceInfo().deleteGameRooms(gameRoomList);
        }
        if (!bigRoomList.isEmpty()) {
            CoreProvider.getInstance().getPlatformInfo().deleteChatRooms(bigRoomList);
        }
        // Plain users mark the room manager stale. With notify set, they also go to refreshUsers,
        // even when that list is empty.
        refreshIfNotEmpty(normalUserList);
        if (notify) {
            host.getRoomManager().refreshUsers(normalUserList);
        }
    }

    /**
     * Bulk delete through a greenDAO DeleteQuery. executeDeleteWithoutDetachingEntities leaves
     * matching objects in the DAO's identity scope, so load may still return a cached ContactType
     * for the name.
     */
    public static final void deleteContactTypeByUser(String userName) {
        final QueryBuilder<ContactType> builder = getContactTypeDao().queryBuilder();

        builder.where(ContactTypeDao.Properties.UserName.eq(userName));
        DeleteQuery<ContactType> deleteQuery = builder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same delete for several names at once through an IN condition; names with no row are
     * skipped.
     */
    public static final void clearContactTypes(List<String> contacts) {
        final QueryBuilder<ContactType> builder = getContactTypeDao().queryBuilder();

        builder.where(ContactTypeDao.Properties.UserName.in(contacts));
        DeleteQuery<ContactType> deleteQuery = builder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }
}
