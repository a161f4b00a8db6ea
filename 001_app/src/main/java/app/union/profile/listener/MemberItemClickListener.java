/*
 * Starts a role change for the tapped member of the union.
 */
package app.union.profile.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;

public class MemberItemClickListener implements AdapterView.OnItemClickListener {
    public final MyUnionProfileActivity activity;

    public MemberItemClickListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The progress dialog is shown before the presenter call, so it is already up while the
        // request runs.
        activity.showProgress2(activity.getString(R.string.msg_operating), true, true);
        // The adapter's row id is narrowed to int by ConvertUtil and passed, together with the
        // union id, as the role argument.
        activity.getPresenter().setRole(MyUnionProfileActivity.getUnionId2(activity), ConvertUtil.toInt(id));
    }
}
