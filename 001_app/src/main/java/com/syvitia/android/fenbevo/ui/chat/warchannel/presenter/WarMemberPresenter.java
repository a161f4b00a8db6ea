/*
 * Contract for a member-list presenter. The caller sets a channel id and type, then calls refresh
 * or filterMembers, and results arrive through WarMemberView.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel.presenter;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface WarMemberPresenter extends ActivityPresenter{

    void refresh();

    void setChannelId(long channelId);

    void filterMembers(String searchTxt);

    void setType(int type);

    interface WarMemberView {
        void onMemberDeleted();
        void showMembers(List<SearchBean> list);
    }
}
