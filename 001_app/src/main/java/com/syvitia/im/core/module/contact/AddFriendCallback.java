/*
 * Handles the outcome of a friend-adding sync operation for one user name. On success the name is
 * added to the friend list and announced to listeners; otherwise the failure code is reported.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;

import java.util.ArrayList;
import java.util.List;

        public final class AddFriendCallback implements SyncDataRequests.OperateCallback {
            final FriendModule friendModule;
            final String userName;
            public AddFriendCallback(FriendModule friendModule, String userName) {
                this.friendModule = friendModule;
                this.userName = userName;
            }

            @Override
            public void onOperateResult(int result) {
                ExtendedModuleAccessor extendedModuleAccessor = CoreModuleHolder.getInstance();
				// Only 0 counts as success; every other result, negative or positive, goes to the
				// error branch.
				if(result == 0){
                    // Both module calls take a list, so the single name is wrapped in a
                    // one-element list.
                    List<String> userNames = new ArrayList<>();
					userNames.add(userName);
					//加好友
					extendedModuleAccessor.getContactGroupModule().addToFriendList(userNames);
					//通知接口
					extendedModuleAccessor.getContactListModule().batchAddFriend(userNames);
				}else{
				    extendedModuleAccessor.getContactListModule().notifySyncError(result, userName);
				}
            }
        }
