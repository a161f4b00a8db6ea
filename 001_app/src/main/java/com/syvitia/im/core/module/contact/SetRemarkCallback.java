/*
 * Completes a remark change for one user. The result code is first sent to listeners, then the
 * remark is written into the local contact type row, and a success marks the friend cache for
 * reload.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;

        public final class SetRemarkCallback implements SyncDataRequests.OperateCallback {
            final FriendModule friendModule;
            final String userName;
            final String remark;
            public SetRemarkCallback(FriendModule friendModule, String userName, String remark) {
                this.friendModule = friendModule;
                this.userName = userName;
                this.remark = remark;
            }

            @Override
            public void onOperateResult(int result) {
                friendModule.notifyDeleteResult(result);
                CoreModuleHolder.getInstance().getContactGroupModule();
                ContactType contactType = ContactModule.loadContactType(userName);
                // The local row is updated whatever the result code, but only when a row already
                // exists; no new row is created here.
                if (contactType != null) {
                    contactType.setRemark(remark);
                    ContactModule.getContactTypeDao().insertOrReplace(contactType);
                }
                if(result == 0){
                    friendModule.markNeedRefresh();
                }
            }
        }
