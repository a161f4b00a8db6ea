/*
 * Opens a one-row fade popup anchored at the clicked view that offers revoke. It stores the popup
 * on the details activity so the row handler can fetch it back and dismiss it.
 */
package union.meldelor.ui.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorDetailsActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.popmenu.PopMenuSvgAdapter;
import inputedit.popmenu.PopMenu2;

public class GiftRevokeMenuListener implements View.OnClickListener {

    private final MeldeLorDetailsActivity activity;

    public GiftRevokeMenuListener(MeldeLorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text, icon and colour arrays run in parallel, one entry per menu row.
        String[] descs = new String[] {activity.getString(R.string.group_txt_giftrevoke)};
        int[] iconRes = new int[] { R.drawable.svg_btn_union_edit_transer};
        int[] iconColor = new int[] { R.color.c16};

        PopMenuSvgAdapter adapter = new PopMenuSvgAdapter( activity, descs, iconRes, iconColor, false);
        // Any row tap dismisses the stored popup; only position 0, the sole revoke row, goes on to
        // triggerRevoke.
        MeldeLorDetailsActivity.setDialog(activity, PopMenu2.showWithFade(v, adapter, true, (parent, view, position, id) -> {
            MeldeLorDetailsActivity.getDialog(activity).dismiss();
            if (position == 0) {
                MeldeLorDetailsActivity.triggerRevoke(activity);
            }
        }));
    }

}
