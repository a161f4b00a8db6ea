/*
 * Builds the multi-choice member picker's starting state from the launching intent and the
 * presenter. It stores the room id, admin flag and filter list on the activity, then refills the
 * activity's data list with all users (list type 0) or the room's group members (list type 1).
 * After the activity prepares its beans, it pre-selects every bean whose user name is in the
 * passed selected-contact list. It returns null; its effect is only on the activity's shared
 * lists.
 */
package app.union.member;

import android.content.Intent;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import findfriend.presenter.GroupMemberSearchPresenter;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LoadInitDataCallable implements Callable<Object> {
    public final MutiChoiceUnionMemberActivity activity;

    public LoadInitDataCallable(MutiChoiceUnionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws Exception {
        // A missing room id extra falls back to 0 and a missing admin flag to false.
        Intent intent = activity.getIntent();
        //获取群id
        MutiChoiceUnionMemberActivity.setRoomId(activity, intent.getLongExtra("extrs_roomid", 0L));
        MutiChoiceUnionMemberActivity.setAdmin(activity, intent.getBooleanExtra("extrs_is_admin", false));
        //过滤列表
        ArrayList<String> filterList = intent.getStringArrayListExtra("extrs_filter_list");
        // A new list replaces any earlier one, so filters from a previous load never carry over; a
        // missing extra leaves it empty.
        MutiChoiceUnionMemberActivity.setFilterList(activity, new ArrayList<String>());
        if (filterList != null) {
            MutiChoiceUnionMemberActivity.getFilterList(activity).addAll(filterList);
        }
        // The list is cleared before refilling so that running this again does not duplicate
        // entries.
        MutiChoiceUnionMemberActivity.getDataList(activity).clear();
        if (MutiChoiceUnionMemberActivity.getListType(activity) == 0) {
            for (UserInfo userInfo : ((GroupMemberSearchPresenter) activity.getPresenter()).getAllUsers()) {
                MutiChoiceUnionMemberActivity.getDataList(activity).add(new SearchBean(userInfo));
            }
        } else if (MutiChoiceUnionMemberActivity.getListType(activity) == 1) {
            for (UnionMemberInfo gm : ((GroupMemberSearchPresenter) activity.getPresenter()).getGroupMembers(MutiChoiceUnionMemberActivity.getRoomId(activity))) {
                MutiChoiceUnionMemberActivity.getDataList(activity).add(new SearchBean(gm));
            }
        } else {
            // Any other list type leaves the data list empty and only logs an error.
            LogUtils.errorLink("type mistake");
        }
        // The pre-selection below walks getAllBeans, so it has to come after prepareData.
        MutiChoiceUnionMemberActivity.prepareData(activity);

        ArrayList<String> seleceList = intent.getStringArrayListExtra("extrs_selectedcontact_list");
        if (seleceList != null) {
            for (SearchBean bean : (ArrayList<SearchBean>) MutiChoiceUnionMemberActivity.getAllBeans(activity)) {
                // Matching is by exact user name, and each match is flagged and added to both the
                // selected beans and the selected names. For example, a passed list of ["a","b"]
                // with beans a, b and c marks a and b.
                if (seleceList.contains(bean.getUserName())) {
                    bean.isSelected = true;
                    MutiChoiceUnionMemberActivity.getSelectedBeans(activity).add(bean);
                    MutiChoiceUnionMemberActivity.getSelectedNames(activity).add(bean.getUserName());
                }
            }
        }
        return null;
    }
}
