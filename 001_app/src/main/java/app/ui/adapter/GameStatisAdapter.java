/*
 * List adapter that shows one CommonFeed2_7 row per GroupStatisItem. Each row shows the game's
 * head image, its name, and a text built from its group and big-room counts.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GroupStatisItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_7;

import app.view.adapter.BaseListAdapter;

public class GameStatisAdapter extends BaseListAdapter<GroupStatisItem> {

    public GameStatisAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_statis_list, parent, false);
        }
        CommonFeed2_7 commonFeed = convertView.findViewById(R.id.view_2_7);
        // Cleared first so a recycled row keeps nothing from the item it held before.
        commonFeed.resetContent();
        GroupStatisItem info = getItem(position);
        if (info != null) {
            convertView.setVisibility(View.VISIBLE);
            // Both counts go into the string resource as decimal strings; for example, 4 groups
            // and 2 rooms become "4" and "2".
            commonFeed.bindContent(info.pcGameHeadImgUrl, info.pcGameName, mContext.getResources()
                    .getString(R.string.group_newcomer_txt_entergroup, String.valueOf(info.iGroupsCount),
                            String.valueOf(info.iBigRoomsCount)));
        } else {
            // A null item hides the whole row instead of showing empty content.
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
