/*
 * Turns contact records carried in command items into UserInfo and ContactType rows and stores
 * them. toUserNames decodes each item's buffer through the native helper, builds a UserInfo with
 * toUserInfo and a ContactType through ContactManager, writes both lists in bulk and returns the
 * user names in item order. toUserInfo starts from the stored user when the relation manager finds
 * one, so fields not copied from the contact keep their stored values. Both DAO accessors reach
 * the database through CoreHolder each time they are called.
 */
package app.group.module;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.NewModContact;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

public class ContactSyncHelper {

    /**
     * Returns null, not an empty list, when there are no items, and writes nothing in that case.
     * Items whose buffer does not decode to a contact are skipped, so the result can be shorter
     * than the input; if every item is skipped, empty lists still go to both bulk writes.
     */
    public static final List<String> toUserNames(List<CmdItem> cmdItems) {
        if (cmdItems == null || cmdItems.isEmpty()) {
            return null;
        }
        List<String> userNames = new ArrayList<>(1);
        List<UserInfo> userInfos = new ArrayList<>(1);
        List<ContactType> contactTypes = new ArrayList<>(1);
        for (CmdItem item : cmdItems) {
            // The type name string tells the native side how to decode the raw buffer; a null
            // result means the item is left out of all three lists.
            NewModContact contact = (NewModContact) JavaCallCHelper.BufferToObject("NewModContact", item.tCmdBuf.pcBuff);
            if (contact != null) {
                UserInfo userInfo = toUserInfo(contact);
                contactTypes.add(ContactManager.toContactType(contact));
                userInfos.add(userInfo);
                userNames.add(userInfo.getUserName());
            }
        }
        // User rows are written before contact types, and each insertOrReplaceInTx is its own
        // transaction, so the two writes do not succeed or fail together.
        userInfoDao().insertOrReplaceInTx(userInfos);
        contactTypeDao().insertOrReplaceInTx(contactTypes);
        return userNames;
    }

    public static final UserInfo toUserInfo(NewModContact contact) {
        if (contact == null) {
            return null;
        }
        // A failed lookup is only logged at debug level; the method then goes on as if no stored
        // user existed.
        UserInfo userInfo = null;
        try {
            userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(contact.tUserName.pcBuff);
        } catch (Exception e) {
            LogUtils.debug("ContactSync toFriend ", e.getMessage());
        }
        // With no stored user, a fresh UserInfo is filled only from the contact fields below.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.setBirthDay((int) contact.tBirthday.iDay);
        userInfo.setBirthMonth((int) contact.tBirthday.iMonth);
        userInfo.setBirthYear((int) contact.tBirthday.iYear);
        // The numeric id is stored as its decimal text, e.g. 12345 becomes "12345".
        userInfo.setFBUserID(String.valueOf(contact.llFBUserID));
        userInfo.setPcLinkId(contact.tLinkId.pcBuff);
        userInfo.setNickName(contact.tNickName.pcBuff);
        userInfo.setPcCity(contact.pcCity);
        userInfo.setPcCountry(contact.pcCountry);
        userInfo.setPcBigHeadImgUrl(contact.pcBigImgUrl);
        userInfo.setPcBigCoverImgUrl(contact.pcCoverImgUrl);
        userInfo.setPcProvince(contact.pcProvince);
        userInfo.setPcSignature(contact.pcSignature);
        userInfo.setPcSmallHeadImgUrl(contact.pcSmallImgUrl);
        userInfo.setPcVKUid(contact.pcVKUid);
        userInfo.setPyInitial(contact.tRemarkPYInitial.pcBuff);
        userInfo.setQuanPin(contact.tQuanPin.pcBuff);
        userInfo.setSex((int) contact.iSex);
        userInfo.setUserName(contact.tUserName.pcBuff);
        userInfo.setITopGamer(contact.iTopGamer);
        userInfo.setTalentSignature(contact.tTopGamerSignature.pcBuff);
        userInfo.setIIdentityFlag(contact.iIdentityFlag);
        userInfo.setPcLiveNotice(contact.pcLiveNotice);
        userInfo.setICardAlbumCount(contact.iCardAlbumCount);
        userInfo.setICardCount(contact.iCardCount);
        userInfo.setPcHeadImgFrameImg(contact.pcHeadImgFrameImg);
        return userInfo;
    }

    /**
     * Looked up anew on each call rather than cached, so it follows whatever database CoreHolder
     * returns at that moment.
     */
    public static final ContactTypeDao contactTypeDao() {
        return CoreHolder.getOrCreate().getDatabase().getDaoSession().getContactTypeDao();
    }

    public static final UserInfoDao userInfoDao() {
        return CoreHolder.getOrCreate().getDatabase().getDaoSession().getUserInfoDao();
    }
}
