/*
 * Handles the response to a query for the user's group VoIP channels on behalf of an
 * AssistWarVideoFloatView. On success it swaps the loading layout for the content layout, stores
 * the returned group list in the view and copies the member count of the group matching
 * selectedBean into that bean. On an error code or a null response it shows the known error
 * message, if there is one, closes the war dialog and shows small window mode 0.
 */
package app.assist.floatwindow;

import android.text.TextUtils;
import android.view.View;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.im.core.model.GroupVoipInfo;
import com.syvitia.android.im.core.response.QueryUserGroupsVoipResp;

import java.util.Arrays;

public class UsingWarChannelCallback extends CacheHolder<QueryUserGroupsVoipResp> {
    public final AssistWarVideoFloatView floatView;

    public UsingWarChannelCallback(AssistWarVideoFloatView floatView, RefTracker refTracker) {
        super(refTracker);
        this.floatView = floatView;
    }

    @Override
    public void onEvent2(int errCode, QueryUserGroupsVoipResp queryUserGroupsVoipResp) {
        LogUtils.debug("FloatWindowAssistWarVideoDialogView", "FloatWindowAssistWarVideoDialogView usingWarChannel:icode:"+errCode);
        if (errCode == 0 && queryUserGroupsVoipResp != null) {
            floatView.getLoadingLayout().setVisibility(View.GONE);
            floatView.getContentLayout().setVisibility(View.VISIBLE);
            // The stored list is replaced only when the count is positive. With zero groups, the
            // view's earlier list stays and is still used for the matching below.
            if (queryUserGroupsVoipResp.iGroupCount > 0) {
                floatView.setVoipInfoList(Arrays.asList(queryUserGroupsVoipResp.ptGroupList));
                for (GroupVoipInfo groupVoipInfo : floatView.getVoipInfoList()) {
                    LogUtils.debug("FloatWindowAssistWarVideoDialogView", "FloatWindowAssistWarVideoDialogView usingWarChannel:groupVoipInfo:" + groupVoipInfo.iRoomId);
                }
            }
            if (floatView.getVoipInfoList() != null &&
                    floatView.getVoipInfoList().size() > 0
                    && floatView.selectedBean != null) {
                for (GroupVoipInfo groupVoipInfo : floatView.getVoipInfoList()) {
                    // Every matching entry overwrites num, so if room ids repeat, the last match
                    // wins.
                    if (groupVoipInfo.iRoomId == floatView.selectedBean.id) {
                        floatView.selectedBean.num = groupVoipInfo.iMemberCount;
                        LogUtils.debug("FloatWindowAssistWarVideoDialogView", "FloatWindowAssistWarVideoDialogView usingWarChannel:===" + floatView.selectedBean+" id:"+floatView.selectedBean.id +" num:"+groupVoipInfo.iMemberCount);
                    }
                }
            }
        } else {
            String result = ErrorMessages.get(errCode);
            if (!TextUtils.isEmpty(result)) {
                ToastUtil.showShort(result);
            }
            FloatWindowManager.removeWarDialogWindow();
            FloatWindowManager.showSmallWindow(0);
        }
    }
}
