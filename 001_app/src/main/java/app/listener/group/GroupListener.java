/*
 * Concrete listener for group operations in which every hook is empty: create, invite, join and
 * search results tagged with a seq number, temporary members added, a group dismissed or created,
 * groups loaded, and a sync. Extend it and override only the events of interest, since anything
 * left alone does nothing.
 */
package app.listener.group;

import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.im.core.response.SearchGroupByNumResponse;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.module.contact.model.TempGroupMember;

import java.util.ArrayList;

import app.listener.Listener;

public class GroupListener implements Listener {
    public void onGroupCreateResult(int seq, CreateGroupResponse intent) {
    }
    public void onTempMemberAdded(TempGroupMember tempGroupMember) {

    }
    public void onGroupDismissed(String groupId){

    }
    public void onGroupCreated(){

    }
    public void onGroupInviteResult(int seq, String id, int status){
    }
    public void onGroupSearched(int seq, String topicId,SearchGroupByNumResponse intent){

    }
    public void onGroupJoinResult(int seq, String id){
    }
    public void onGroupsLoaded(ArrayList<GroupInfo> result){
    }
    public void onGroupSync(){
    }
}
