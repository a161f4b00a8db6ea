/*
 * Shows a live room's audience in a list, with a guard header row above it and a footer hint below
 * it, and opens a dialog for buying the guard role. updateRoomAndUser stores the room and user
 * models, and setAudienceList needs both before it fills the list. After filling it,
 * setAudienceList calls refreshGuardView, which redraws the header and re-renders an open dialog.
 * Clicking the header asks the listener for guard data, and onGuardResult builds and shows a
 * GuardPanel. markPendingRefresh and setVisible schedule a guard refresh on the main thread, but
 * only while the view is visible. Guard actions reach the listener only when it implements
 * GuardCallback.
 */
package com.syvitia.app.live.ui.live;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.pelvobex.R;
import com.android.igg.rtl.RtlHelper;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.main.adapter.AudienceAdapter;
import com.syvitia.app.live.ui.profile.balance.PurchaseActivity;
import com.syvitia.app.live.ui.widget.GuardPanel;
import com.syvitia.livecore.model.GuardModel;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.List;

public final class LiveAudienceDetailView extends LiveRoomLayout implements View.OnClickListener {
    private RecyclerView audienceList;
    /**
     * Package-private. headerAdapter wraps this adapter, and positions given to its click listener
     * index this adapter's own items.
     */
    AudienceAdapter audienceAdapter;
    private RecyclerAdapterWithHF headerAdapter;
    private TextView otherHintView;
    
    private View footerView;
    private View guardHeaderView;
    private AvatarImageView guardAvatar;
    private TextView guardNameView;

    /**
     * The update method keeps this and roomModel when it gets null arguments, so both persist
     * across calls.
     */
    private UserModel mUserModel;
    private LiveRoomModel roomModel;
    /**
     * Re-read from the listener on every updateRoomAndUser call, and passed as the first argument
     * of notifyAudienceChange when a row is clicked.
     */
    private RoomAudienceModel audienceModel;
    private GuardPanel guardDialog;
    
    /**
     * A guard refresh is requested only once both models are known, so the first call may skip it
     * when one argument is still null.
     */
    public void updateRoomAndUser(LiveRoomModel newRoom, UserModel newUser) {
        if(newRoom != null) {
            roomModel = newRoom;
        }
        
        if(newUser != null) {
            mUserModel = newUser;
        }
        
        if((mUserModel != null) && (roomModel != null) && (listener != null) && (listener instanceof GuardCallback)) {
            ((GuardCallback)listener).onGuardRefresh();
        }
        
        if(listener != null) {
            audienceModel = listener.getAudienceModel();
        }
    }

    /**
     * Optional extension of the layout listener. Each use checks instanceof first, so a plain
     * LiveRoomLayoutListener makes every guard action a silent no-op.
     */
    public interface GuardCallback extends LiveRoomLayoutListener {
        void onBuyGuard(int price);
        void onGuardRefresh();
        void onGuardOpenRequest();
        
        void openWebPage(Activity act, String url);
        ScreenOrientationController getGuardLock();
    }

    /**
     * Bound to the main looper, so dismissRunnable runs on the UI thread whatever thread posts it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Despite its name, it only asks the listener to refresh the guard data.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other queued copy, so a single firing leaves nothing else pending.
            mHandler.removeCallbacks(dismissRunnable);
        	
            if ((listener != null) && (listener instanceof GuardCallback)) {
                ((GuardCallback)listener).onGuardRefresh();
            }
        }
    };

    /**
     * attrs is ignored and null is passed to super.
     */
    public LiveAudienceDetailView(LiveCenterProfileActivity act, AttributeSet attrs, LiveRoomLayoutListener callback) {
        super(act, null, callback);
        activity = act;
        LayoutInflater.from(act).inflate(R.layout.view_live_bottom_detail_audience, this);
    	audienceList = (RecyclerView) findViewById(R.id.rv_audience_list);
    	audienceAdapter = new AudienceAdapter(act);
    	audienceAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
    		
    		@Override
    		public void onItemClick(View itemView, int position) {
    			
    			// Clicking a row reports the viewer's own record, the clicked record and the room
    			// to notifyAudienceChange.
    			RoomAudienceModel clickAudience = audienceAdapter.getItems().get(position);
    			notifyAudienceChange(audienceModel, clickAudience, roomModel);
    		}
    		
    		@Override
    		public boolean onItemLongClick(int position) {
    			return false;
    		}
    	});
    	
    	guardHeaderView = View.inflate(act, R.layout.item_live_guard_head, null);
        footerView = View.inflate(act, R.layout.item_live_audience_foot, null);
        otherHintView = (TextView) footerView.findViewById(R.id.tv_other_hint);
        // Stays hidden until setAudienceList finds a truncated list.
        otherHintView.setVisibility(GONE);
        
        guardAvatar = (AvatarImageView) guardHeaderView.findViewById(R.id.iv_avatar_guard);
        guardNameView = (TextView) guardHeaderView.findViewById(R.id.tv_guard_name);
        
        audienceList.setLayoutManager(new LinearLayoutManager(act));
        // The wrapper places guardHeaderView before the first audience row and footerView after
        // the last one.
        headerAdapter = new RecyclerAdapterWithHF(audienceAdapter);
        headerAdapter.addHeader(guardHeaderView);
        headerAdapter.addFooter(footerView);
        audienceList.setAdapter(headerAdapter);
        
        // Only the header's guard area routes clicks to onClick. The footer has no click handling.
        guardHeaderView.findViewById(R.id.rl_guard).setOnClickListener(this);
        
        // Read once here, and used later to build the full guard avatar URLs.
        imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(act);
    }
    
    public void setAudienceList(List<RoomAudienceModel> list) {
    	// Cleared before the early return, so a call made before the models are set still drops a
    	// pending refresh.
    	pendingRefresh = false;
        if ((roomModel == null) || (mUserModel == null)) {
            return;
        }
        
        // A null list keeps the current rows, but the guard header is still refreshed below.
        if(list != null) {
        	audienceAdapter.setItems(list);
        	
            // Only the first 100 viewers are listed; the footer tells how many are left out
            if ((list.size() >= 100) && (list.size() < roomModel.viewer)) {
                otherHintView.setVisibility(VISIBLE);
                // With viewer 250 and a list of 100, the hint shows 150. With viewer 100 and a
                // list of 100, the else branch hides it.
                otherHintView.setText(activity.getString(R.string.live_scene_viewers_notshow, String.valueOf(roomModel.viewer - list.size())));        	
            } else {
            	otherHintView.setVisibility(GONE);
            }
            
        }
        
        refreshGuardView();
    }

    /**
     * Code 0 with a model opens the dialog, and code 0 with a null model does nothing. Any other
     * code shows an error toast. The success path reads roomModel and mUserModel directly, so both
     * must already be set.
     */
    public void onGuardResult(int code, String desc, final GuardModel model) {
        if(code == 0) {
            if(model != null) {
                int studioid = roomModel.studioid;
                boolean currentIsGuard = 
                		(mUserModel.userid == model.guarduser);
                
                // Kept on the room model so that refreshGuardView can re-render the dialog with
                // this name later.
                roomModel.guardusername = model.username;
                
                ScreenOrientationController orientationLock = null;
                if ((listener != null) && (listener instanceof GuardCallback)) {
                    orientationLock = ((GuardCallback)listener).getGuardLock();
                }
                
                GuardPanel.GuardPanelListener guardListener = new GuardPanel.GuardPanelListener() {
                    @Override
                    public void onGetIt(int price) {
                        if (activity.checkLogin(true)) {
                            // A balance equal to the price is allowed. With balance 50 and price
                            // 80 the result is -30, which opens the recharge dialog instead.
                            if ((mUserModel != null) && (mUserModel.balance - price >= 0)) {
                                if ((listener != null) && (listener instanceof GuardCallback)) {
                                    // The waiting dialog is shown before the purchase request is
                                    // sent to the listener.
                                    activity.showWaitingDialog(true);
                                    IGGAgent.getInstance().onEvent("04050763");
                                    ((GuardCallback)listener).onBuyGuard(price);
                                }
                            } else {
                                DialogUtils.createNoticeResDialog(activity, R.string.live_scene_button_coinsout,
                                		R.string.live_scene_button_gorecharge, R.string.btn_cancel,
                                		new DialogInterface.OnClickListener() {
                                			@Override
                                			public void onClick(DialogInterface dialog, int which) {
                                				dialog.dismiss();
                                				PurchaseActivity.start(activity, 7563);
                                			}
                                		}, null).show();
                            }
                        }
                    }
                    
                    @Override
                    public void onAvatarClick(String url) {
                        if ((listener != null) && (listener instanceof GuardCallback)) {
                            if (activity.checkLogin(true)) {
                                ((GuardCallback)listener).openWebPage(activity, url);
                            }
                        }
                    }
                };
                
                // The panel's view fields are filled before show, which writes into them.
                GuardPanel panel = new GuardPanel();
                View panelView = View.inflate(activity, R.layout.dialog_live_guard, null);
                panel.avatarView = (AvatarImageView) panelView.findViewById(R.id.iv_avatar_guard);
                panel.countdownText = (TextView) panelView.findViewById(R.id.tv_count_down);
                panel.coinText = (TextView) panelView.findViewById(R.id.tv_coins);
                panel.mainContent = (LinearLayout) panelView.findViewById(R.id.main_content);
                panel.dialog = DialogUtils.createGravityDialog(activity, panelView, Gravity.CENTER);
                panel.confirmButton = (TextView) panelView.findViewById(R.id.tv_getit);
                panel.priceLayout = (LinearLayout) panelView.findViewById(R.id.ll_bet);
                panel.listener = guardListener;
                panel.mContext = activity;
                // Room id and avatar come from roomModel, and the other values come from the
                // returned model.
                panel.show(
                    currentIsGuard, studioid, model.guarduser, model.username,
                    roomModel.guardavtar, model.guardexpire, model.guardprice);
                // Every button in the dialog routes its clicks to the panel's own onClick.
                panelView.findViewById(R.id.iv_guard_close).setOnClickListener(panel);
                panelView.findViewById(R.id.iv_guard_help).setOnClickListener(panel);
                panelView.findViewById(R.id.btn_plus).setOnClickListener(panel);
                panelView.findViewById(R.id.btn_minus).setOnClickListener(panel);
                panelView.findViewById(R.id.tv_getit).setOnClickListener(panel);
                panelView.findViewById(R.id.tv_previous).setOnClickListener(panel);
                panel.avatarView.setOnClickListener(panel);
                
                // Orientation changes stay off while the guard dialog is open
                if (orientationLock != null) {
                    orientationLock.disable();
                }
                // Both the cancel and the dismiss handler receive the orientation lock along with
                // the panel.
                panel.dialog.setOnCancelListener(new GuardPanel.CancelListener(panel, orientationLock));
                panel.dialog.setOnDismissListener(new GuardPanel.DismissListener(panel, orientationLock));
                panel.dialog.show();
                
                // The width is set after show. For a 1080 px screen at density 3, this gives 1080
                // - 60 * 2 = 960 px, a 20 dp margin on each side.
                ViewGroup.LayoutParams layoutParams = panel.mainContent.getLayoutParams();
                layoutParams.width = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20.0F) * 2;
                panel.mainContent.setLayoutParams(layoutParams);
                // isShow lets refreshGuardView re-render this panel when room data changes. Each
                // successful result replaces the previous guardDialog.
                panel.isShow = true;
                guardDialog = panel;
            }
        } else {
            LiveErrorHelper.showErrorToast(code, desc);
        }
    }
    
    public void refreshGuardView() {
        if(roomModel != null) {
        	Drawable anchorDrawable = null;
        	
        	// A guarduser of 0 means the room has no guard, so the avatar is hidden and
        	// placeholder text is shown.
        	if (roomModel.guarduser != 0) {
        		guardAvatar.setVisibility(View.VISIBLE);
        		guardAvatar.setAvatar(SharedPreferencesUtils.getImgFullUrl(imgPrefix, roomModel.guardavtar));
                guardNameView.setText(LiveAccessUtil.getEclipseNickName(roomModel.guardnickname));
                anchorDrawable = LiveImageHelper.getAnchorDrawable(activity, roomModel.guardlv);
            } else {
            	guardAvatar.setVisibility(View.GONE);
                guardNameView.setText(R.string.live_scene_txt_waityou);
            }
        	// Runs in both branches. When there is no guard, the null drawable clears a level icon
        	// left from an earlier guard.
        	RtlHelper.setCompoundDrawablesWithBounds(guardNameView, null, null, anchorDrawable, null);
        	
            // mUserModel is read here without a null check, so this branch assumes a user was set
            // earlier.
            if((guardDialog != null) && guardDialog.isShow) {
                boolean currentIsGuard = 
                        (mUserModel.userid == roomModel.guarduser);
                
                guardDialog.show(currentIsGuard, roomModel.studioid, roomModel.guarduser, roomModel.guardusername, 
                        roomModel.guardavtar, roomModel.guardexpire, roomModel.guardprice);
            }
        }
    }
    
    /**
     * Set by markPendingRefresh and cleared by setAudienceList. While it is true, becoming visible
     * schedules a guard refresh.
     */
    private boolean pendingRefresh;
    
    private String imgPrefix;

    @Override
    public void onClick(View v) {
        // When the login check fails, the click does nothing further.
        if((v.getId() == R.id.rl_guard)
                && activity.checkLogin(true) ) {
            if(roomModel != null) {
                // The waiting dialog is shown even when the listener is not a GuardCallback and no
                // request is sent.
                activity.showWaitingDialog(true);
                if ((listener != null) && (listener instanceof GuardCallback)) {
                    ((GuardCallback)listener).onGuardOpenRequest();
                }
            }
        }
    }
    /**
     * Calls repeated within two seconds collapse into one run, two seconds after the last call.
     */
    private void postDismissDelayed() {
        mHandler.removeCallbacks(dismissRunnable);
        mHandler.postDelayed(dismissRunnable, 2000);
    }
    
    /**
     * While the view is hidden, only the flag is set, and setVisible schedules the refresh once
     * the view is shown.
     */
    public void markPendingRefresh() {
        this.pendingRefresh = true;
        if(visible) {
            postDismissDelayed();
        }
    }
    
    /**
     * Hiding the view cancels a scheduled refresh but leaves pendingRefresh set, so showing it
     * again reschedules the refresh.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if(visible) {
            if(pendingRefresh) {
                postDismissDelayed();
            }
        } else {
            mHandler.removeCallbacks(dismissRunnable);
        }
    }
    
}
