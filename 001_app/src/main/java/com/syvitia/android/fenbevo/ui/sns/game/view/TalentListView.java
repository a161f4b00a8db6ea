/*
 * Shows a list of TopGamer rows on a CommonFeed2_1 base. setData stores the given list and redraws
 * everything. updateFollowState, refreshGamerItem and setFollowBtnAnimGone each find the first
 * gamer whose non-empty pcUserName equals the name and act on that row only. The static accessors
 * expose the list and the click listener to code that holds the view.
 */
package com.syvitia.android.fenbevo.ui.sns.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvitia.android.im.core.model.TopGamer;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.talent.list.TalentListAdapterBinder;

import java.util.List;

/**
 * Each constructor installs a TalentListAdapterBinder built on this view.
 */
public class TalentListView extends CommonFeed2_1 {

    public TalentItemListener itemClickListener;
    /**
     * setData keeps the caller's list itself, so updateFollowState changes the caller's TopGamer
     * objects.
     */
    public List<TopGamer> topGamerList;

    public TalentListView(Context context) {
        super(context);
        initDataBridge();
    }

    public TalentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDataBridge();
    }

    public TalentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDataBridge();
    }

    public static List getTopGamerList(TalentListView view) {
        return view.topGamerList;
    }

    public static TalentItemListener getItemClickListener(TalentListView view) {
        return view.itemClickListener;
    }

    /**
     * Final, so a subclass cannot change what the constructors run.
     */
    public final void initDataBridge(){
        setI_dataBridge(new TalentListAdapterBinder(this));
    }

    public void setData(List<TopGamer> topGamers){
        topGamerList = topGamers;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TalentItemListener listener) {
        this.itemClickListener = listener;
    }

    public void updateFollowState(String pcUserName, boolean hasFollowed){
        // A null or empty list, or a name with no match, changes nothing.
        if(topGamerList!=null&&!topGamerList.isEmpty()){
            for(int i=0; i<topGamerList.size(); i++){
                TopGamer topGamer = topGamerList.get(i);
                if(!TextUtils.isEmpty(topGamer.pcUserName)&&topGamer.pcUserName.equals(pcUserName)){
                    // Example: following a gamer whose iFollowingCount is 12 sets iFollowed to 1
                    // and the count to 13; unfollowing sets 0 and 11.
                    topGamer.iFollowed = hasFollowed?1L:0L;
                    if(hasFollowed) {
                        topGamer.iFollowingCount += 1L;
                    }else {
                        topGamer.iFollowingCount -= 1L;
                    }
                    // Only the matched row is redrawn, and later entries with the same name are
                    // skipped.
                    refreshItemAt(i);
                    break;
                }
            }
        }
    }

    public void refreshGamerItem(String pcUserName){
        if(topGamerList!=null&&!topGamerList.isEmpty()){
            for(int i=0; i<topGamerList.size(); i++){
                TopGamer topGamer = topGamerList.get(i);
                if(!TextUtils.isEmpty(topGamer.pcUserName)&&topGamer.pcUserName.equals(pcUserName)){
                    refreshItemAt(i);
                    break;
                }
            }
        }
    }

    public void setFollowBtnAnimGone(String pcUserName){
        if(topGamerList!=null&&!topGamerList.isEmpty()){
            for(int i=0; i<topGamerList.size(); i++){
                TopGamer topGamer = topGamerList.get(i);
                if(!TextUtils.isEmpty(topGamer.pcUserName)&&topGamer.pcUserName.equals(pcUserName)){
                    // When getViewHolderAt has no holder for the position, the status is left as
                    // it is.
                    ItemViewHolder item = getViewHolderAt(i);
                    if(item!=null){
                        item.followButton.setStatus(5);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Both callbacks get the row position together with its TopGamer.
     */
    public interface TalentItemListener{
        void onItemClick(int position, TopGamer topGamer);
        void onFollowClick(int position, TopGamer topGamer);
    }
}
