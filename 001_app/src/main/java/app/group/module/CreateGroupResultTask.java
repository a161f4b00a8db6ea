/*
 * Delivers a group creation outcome to one GroupListener each time the task runs. The result code
 * and the response are passed unchanged to onGroupCreateResult, so a listener must check the code
 * itself before trusting the response. The module reference is kept but not read here.
 */
package app.group.module;

import app.chat.room.ChatRoomUtils;
import com.syvitia.android.im.core.response.CreateGroupResponse;

import app.task.listener.ListenerTask;
import app.listener.group.GroupListener;
import app.resources.strings.CoreProvider;

public class CreateGroupResultTask extends ListenerTask<GroupListener> {

    public final GroupModule groupModule;
    public final int resultCode;
    public final CreateGroupResponse createResponse;

    public CreateGroupResultTask(GroupModule groupModule, int resultCode, CreateGroupResponse response) {
        this.groupModule = groupModule;
        this.resultCode = resultCode;
        this.createResponse = response;
    }

    @Override
    public void notifyListener(GroupListener listener) throws Exception {
        int resultCode = this.resultCode;
        // A zero result goes to onGroupCreateResult with the raw response. Any other code goes to
        // onGroupCreateResult with the raw response.
        if (resultCode == 0) {
            listener.onGroupCreateResult(resultCode, createResponse);
        } else {
            listener.onGroupCreateResult(resultCode, createResponse);
        }
    }
}
