/*
 * A ListView adapter that shows GroupByGameBean rows in one shared layout holding two cards: a
 * CommonFeed2_6 room card and a CommonFeed2_2 group card. The row's type shows exactly one of
 * them. ROOMTAKE rows fill the room card with a localized name. Every other type fills the group
 * card, and its type decides both which item is read and which join callback fires. All clicks go
 * to the GroupGameListener, if one is set, and updateList either appends to or replaces the data
 * before refreshing.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.NameItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_2;
import com.pelvobex.appres.view.CommonFeed2_6;

import app.game.storage.MingleConfig;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class GroupByGameAdapter2 extends BaseAdapter {

    /**
     * Not final, because updateList in replace mode swaps in the caller's list object.
     */
    public List<GroupByGameBean> list=new ArrayList<>();
    public final Context mContext;
    public GroupGameListener listener;

    /**
     * getView calls every callback only after checking that listener is non-null, so a missing
     * listener silently drops clicks.
     */
    public  interface GroupGameListener{
        void onRoomClick(BigRoomItem bigRoomItem);

        /**
         * 加入游戏群
         */
        void onVerifyJoin(SearchGroupsItem searchGroupsItem);

        /**
         * 直接加入
         */
        void onDirectJoin(SearchGroupsItem searchGroupsItem);


        /**
         * 查看群详情
         */
        void onGroupClick(long groupId);

        /**
         * 加入推荐群
         */
        void onRecommendJoin(SearchGroupsItem recommendGroupsItem);


    }



    public void setListener(GroupGameListener listener) {
        this.listener = listener;
    }

    public GroupByGameAdapter2(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the field itself, so the caller's changes alter the adapter's data without a
     * refresh.
     */
    public List<GroupByGameBean> getList() {
        return list;
    }

    @Override
    public GroupByGameBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row type uses the same layout, so any recycled view fits. Each bind must therefore
        // reset visibility, text and listeners.
        if(convertView==null){

            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.layout_groupbygame_more_item, parent, false);
        }
        CommonFeed2_6 layout_fennevan = ViewFinder.findView(convertView, R.id.layout_fennevan);
        CommonFeed2_2 ll_block = ViewFinder.findView(convertView, R.id.ll_block);
        // Both cards are hidden first, and the branch below turns one of them back on.
        layout_fennevan.setVisibility(View.GONE);
        ll_block.setVisibility(View.GONE);
        final GroupByGameBean communityTypeBean = list.get(position);
        if(communityTypeBean.getType().ordinal()==GroupByGameType.ROOMTAKE.ordinal()){
            layout_fennevan.setVisibility(View.VISIBLE);
            ll_block.setVisibility(View.GONE);
            final BigRoomItem ptBigRoom = communityTypeBean.getPtBigRoom();
            layout_fennevan.setViewAvatar(ptBigRoom.pcSmallHeadImgUrl);
            layout_fennevan.setTopRightCountView(ptBigRoom.iMemberCount);
            String roomName=ptBigRoom.pcRoomName;
            // The name starts as pcRoomName and is replaced by the first non-null NameItem whose
            // pcLang equals MingleConfig.getDefaultLanguage(). If the list holds two entries and
            // only the second matches, that entry's pcRoomName is shown. A null or empty array
            // keeps the default name.
            final NameItem[] ptNameLists = ptBigRoom.ptNameList;
            if (null != ptNameLists && ptNameLists.length > 0) {
                for (NameItem npitem: ptNameLists) {
                    if (null != npitem && !TextUtils.isEmpty(npitem.pcLang) && npitem.pcLang.equals(MingleConfig.getDefaultLanguage())) {
                        roomName=npitem.pcRoomName;
                        break;
                    }
                }
            }
            layout_fennevan.setTopText(roomName);
            layout_fennevan.setBottomRightTextView(layout_fennevan.getContext().getString(R.string.chatroom_txt_chatnum));
            layout_fennevan.setBottomText(ptBigRoom.pcGameName);
            // The listener field is read when the click happens, so a later setListener still
            // takes effect for views that are already bound.
            layout_fennevan.setOnClickListener((v)->{
                if(listener!=null){
                    listener.onRoomClick(ptBigRoom);
                }
            });
        }else{
            layout_fennevan.setVisibility(View.GONE);
            ll_block.setVisibility(View.VISIBLE);
            // WITHOUTVERIFYTAKE reads getPtChatRoomWithoutVerify and WITHVERIFYTAKE reads
            // getPtChatRoomWithVerify. Any other non-ROOMTAKE type reads getPtRecommentChatRoom.
            final SearchGroupsItem searchGroupsItem=communityTypeBean.getType().ordinal()==GroupByGameType.WITHOUTVERIFYTAKE.ordinal()?communityTypeBean.getPtChatRoomWithoutVerify():(communityTypeBean.getType().ordinal()==GroupByGameType.WITHVERIFYTAKE.ordinal()?communityTypeBean.getPtChatRoomWithVerify():communityTypeBean.getPtRecommentChatRoom());
            // Joins the formatted member-count text and the formatted group-id text with a comma.
            String info = mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(searchGroupsItem.iMemberCount)) + "," + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(searchGroupsItem.iGroupId));
            ll_block.setGroupInfo(searchGroupsItem.pcSmallImgUrl, null, searchGroupsItem.pcRoomName, info,
                    searchGroupsItem.pcTopic);


            TextView textView = ll_block.setActionButton(R.string.recomgroup_btn_join,  (view) -> {
                // 该群已加入
                if (searchGroupsItem.iHaveJoin != 0L) {
                    return;
                }
                // The same type test as above picks the callback. WITHOUTVERIFYTAKE calls
                // onDirectJoin, WITHVERIFYTAKE calls onVerifyJoin, and anything else calls
                // onRecommendJoin.
                if(listener!=null){
                    if(communityTypeBean.getType().ordinal()==GroupByGameType.WITHOUTVERIFYTAKE.ordinal()){
                      listener.onDirectJoin(searchGroupsItem);
                    }else if(communityTypeBean.getType().ordinal()==GroupByGameType.WITHVERIFYTAKE.ordinal()){
                        listener.onVerifyJoin(searchGroupsItem);
                    }else{
                        listener.onRecommendJoin(searchGroupsItem);
                    }
                }

            });
            // Runs on the button that setActionButton returns, on every bind, so a recycled
            // button's look matches this row's iHaveJoin value.
            setJoinState(textView, searchGroupsItem.iHaveJoin != 0L);
            ll_block.setOnClickListener((v)->{
                if(listener!=null){
                    listener.onGroupClick(searchGroupsItem.iGroupId);
                }
            });
        }

        return convertView;
    }

    /**
     * With flag true, mlist is appended. With flag false, the adapter takes mlist as its list. If
     * that is a different object, the old list is emptied first, so a caller still holding the old
     * list sees it empty. Passing the current list keeps its contents.
     */
    public void updateList(List<GroupByGameBean> mlist,boolean flag){
        if(flag){
            this.list.addAll(mlist);
        }else{
            if (this.list != mlist) {
                this.list.clear();
            }
            this.list=mlist;
        }
        notifyDataSetChanged();
    }
    /**
     * The joined branch removes the background and leaves the text size unchanged. The other
     * branch restores the join text, the size and the skinned selector background.
     */
    public final void setJoinState(TextView tvJoined, boolean flag) {
        if (flag) {
            tvJoined.setText(R.string.search_txt_gjoined);
            tvJoined.setBackgroundResource(0);
            tvJoined.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
        } else {
            tvJoined.setText(R.string.recomgroup_btn_join);
            // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX; passing SP
            // would scale the size a second time.
            tvJoined.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvJoined.getResources().getDimension(R.dimen.common_txt_size_12));
            tvJoined.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(tvJoined, SkinManager.getInstance().getDrawable(R.drawable.skinning_background_b3_selector));
        }
    }
}
