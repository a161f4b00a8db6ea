/*
 * Converts contact-change commands into UserInfo and ContactType rows, stores them, and marks the
 * friend list for refresh. canSend delegates to syncContacts, which returns 0 or -1, and turns -1
 * into a SyncException. An empty batch does nothing.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.NewModContact;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;
import com.syvitia.im.core.module.system.syncData.SyncException;
import com.syvitia.util2.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;

/** 更新联系人列表 */
public class ContactUpdateHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        if (!cmdItems.isEmpty()) {
        	int ret = syncContacts(cmdItems);
            // -1 comes only from an exception caught inside syncContacts.
            if (ret < 0) {
                throw new SyncException();
            }
        }
        return true;
    }
    
    /**
     * Returns 0 for a null or empty list and after successful writes. It returns -1 when decoding
     * or either DAO write threw, after reporting the error to ACRA.
     */
    private static int syncContacts(List<CmdItem> itemList) {
        List<String> userNames = null;
        boolean isSyncResult = true;
        
        if (itemList != null) {
            try {
                if (!itemList.isEmpty()) {
                    List<String> changedNames = new ArrayList<String>(1);
                    List<UserInfo> userInfos = new ArrayList<UserInfo>(1);
                    List<ContactType> contactTypes = new ArrayList<ContactType>(1);
                    for (CmdItem cmdItem : itemList) {
                    	NewModContact contactInfo = (NewModContact) JavaCallC.BufferToObject("NewModContact", cmdItem.tCmdBuf.pcBuff);
                    	// A null decode result is skipped and does not count as a changed name.
                    	if (contactInfo != null) {
                    		UserInfo userInfo = new UserInfo();
                    		userInfo.setBirthDay((int) contactInfo.tBirthday.iDay);
                    		userInfo.setBirthMonth((int) contactInfo.tBirthday.iMonth);
                    		userInfo.setBirthYear((int) contactInfo.tBirthday.iYear);
                    		// String.valueOf on the long id stores 0 as "0", not as an empty
                    		// string.
                    		userInfo.setFBUserID(String.valueOf(contactInfo.llFBUserID));
                    		userInfo.setPcLinkId(contactInfo.tLinkId.pcBuff);
                    		userInfo.setNickName(contactInfo.tNickName.pcBuff);
                    		userInfo.setPcCity(contactInfo.pcCity);
                    		userInfo.setPcCountry(contactInfo.pcCountry);
                    		userInfo.setPcBigHeadImgUrl(contactInfo.pcBigImgUrl);
                    		userInfo.setPcBigCoverImgUrl(contactInfo.pcCoverImgUrl);
                    		userInfo.setPcProvince(contactInfo.pcProvince);
                    		userInfo.setPcSignature(contactInfo.pcSignature);
                    		userInfo.setPcSmallHeadImgUrl(contactInfo.pcSmallImgUrl);
                    		userInfo.setPcVKUid(contactInfo.pcVKUid);
                    		userInfo.setPyInitial(contactInfo.tRemarkPYInitial.pcBuff);
                    		userInfo.setQuanPin(contactInfo.tQuanPin.pcBuff);
                    		userInfo.setSex((int) contactInfo.iSex);
                    		userInfo.setUserName(contactInfo.tUserName.pcBuff);
                    		userInfo.setITopGamer(contactInfo.iTopGamer);
                    		userInfo.setTalentSignature(contactInfo.tTopGamerSignature.pcBuff);
                    		userInfo.setIIdentityFlag(contactInfo.iIdentityFlag);
                    		userInfo.setPcLiveNotice(contactInfo.pcLiveNotice);
                    		userInfo.setICardAlbumCount(contactInfo.iCardAlbumCount);
                    		userInfo.setICardCount(contactInfo.iCardCount);
	                	// Each decoded contact adds one entry to each of the three lists, so they
	                	// stay aligned.
	                	contactTypes.add(ContactModule.toContactType(contactInfo));
	                	userInfos.add(userInfo);
	                	changedNames.add(userInfo.getUserName());
					}
                    }
                    
                    // These are two separate transactions. If the second one throws, the user rows
                    // from the first stay stored, userNames stays null so no refresh is marked,
                    // and -1 is returned.
                    CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().userInfoDao.insertOrReplaceInTx(userInfos);
                    CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().contactTypeDao.insertOrReplaceInTx(contactTypes);
                    // Set only after both writes succeed, which is what makes a failed batch skip
                    // the refresh.
                    userNames = changedNames;
                }
            } catch (Exception e) {
                ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                isSyncResult = false;
            }
        }

		//如果有用户的变化，刷新好友列表
        boolean isFriendChanged = userNames != null && userNames.size() > 0;
        FriendModule friendModule = CoreModuleHolder.getInstance().getContactListModule();
        if (isFriendChanged) {
            friendModule.markNeedRefresh();
        }

        return isSyncResult ? 0 : -1;
    }
}
