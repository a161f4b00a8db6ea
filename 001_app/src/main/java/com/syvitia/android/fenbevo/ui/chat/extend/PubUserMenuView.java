/*
 * A bar with up to three menu items for a public user's chat, plus an exit button. After
 * inflation, setPubUserName looks up that user's menu, fills the slots in order, and stores each
 * menu item in its view's tag. A tap reads the tag back and acts by item type: 2 opens the item's
 * URL in the in-app browser, 1 reports the item id to the listener, and 3 routes to the item's
 * page id. setPubUserName needs the slots found in onFinishInflate, so it must be called after
 * inflation.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatActionRouter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.account.model.PubUserMenu;
import com.syvitia.im.core.util.ValueUtils;

import java.util.List;

public class PubUserMenuView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Implemented by the host. It receives the selected item (public user name plus menu id) for
	 * type-1 items and the exit tap.
	 */
	interface PublicMenuListener {
		void onMenuItemSelected(String pubUserName, int menuId);
		void onExitClicked();
	}
	
	private TextView[] menuItemViews;
	private View line1;
	private View line2;
	
	private String pubUserName;
	
	private PublicMenuListener menuListener;
	
	public PubUserMenuView(Context context) {
		super(context);
	}

	public PubUserMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A fixed three slots. Menus with more items show only the first three.
		menuItemViews = new TextView[3];
		menuItemViews[0] = (TextView) findViewById(R.id.pub_menu_1);
		menuItemViews[1] = (TextView) findViewById(R.id.pub_menu_2);
		menuItemViews[2] = (TextView) findViewById(R.id.pub_menu_3);
		
		line1 = findViewById(R.id.pub_menu_line1);
		line2 = findViewById(R.id.pub_menu_line2);
		
		findViewById(R.id.chat_menu_exit).setOnClickListener(this);
		// The bar itself matches no case in onClick, so taps on its empty area are consumed with
		// no action.
		setOnClickListener(this);
		
		menuItemViews[0].setOnClickListener(this);
		menuItemViews[1].setOnClickListener(this);
		menuItemViews[2].setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.chat_menu_exit:
			if (menuListener != null) {
				menuListener.onExitClicked();
			}
			break;
        case R.id.pub_menu_1:
        	handleMenuItem(view);
            break;
        case R.id.pub_menu_2:
        	handleMenuItem(view);
            break;
        case R.id.pub_menu_3:
        	handleMenuItem(view);
            break;
		}
	}
	
	private void handleMenuItem(View view) {
    	PubUserMenu.ItemMenu itemMenu;
    	try {
    		// A tag that is not an ItemMenu makes the tap a no-op instead of throwing.
    		itemMenu = (PubUserMenu.ItemMenu) view.getTag();
    	}
    	catch (Exception e){
    		return;
    	}
    	if (itemMenu.type == 2) {
            BrowserWebActivity.start(getContext(), "", itemMenu.getJumpUrl());
        } else if (itemMenu.type == 1) {
        	// Unlike the exit case this has no null check, so a listener must be set before a
        	// type-1 item can be tapped.
        	menuListener.onMenuItemSelected(pubUserName, itemMenu.id);
        } else if (itemMenu.type == 3) {
            // The cast requires this view's context to be an Activity. The item's page id is
            // parsed to an int for the router.
            ChatActionRouter.route((Activity) getContext(), ValueUtils.parseInt(itemMenu.getPageid()), null, pubUserName);
        }
	}
	
	public void setOnPublicMenuListener(PublicMenuListener menuListener) {
		this.menuListener = menuListener;
	}
	
	public void setPubUserName(String pubUserName) {
		this.pubUserName = pubUserName;
		CoreModuleHolder.getInstance().getPubUserModule();
		// A null menu leaves every slot as it was, including its tag and visibility.
		PubUserMenu pubUserMenu = PubUserModule.getPubUserMenu(this.pubUserName);
		if (pubUserMenu != null) {
			List<PubUserMenu.ItemMenu> menulist = pubUserMenu.menulist;
			// Example: a two-item menu shows slots 0 and 1 and line1, and hides slot 2. Separators
			// are only ever made visible here, never hidden again.
			for(int i=0; i<menuItemViews.length; i++) {
				if (i < menulist.size()) {
					PubUserMenu.ItemMenu menuItem = menulist.get(i);
					menuItemViews[i].setVisibility(View.VISIBLE);
					menuItemViews[i].setText(menuItem.getName());
					menuItemViews[i].setTag(menuItem);
					if (i == 1) {
						line1.setVisibility(View.VISIBLE);
					}
					if (i == 2) {
						line2.setVisibility(View.VISIBLE);
					}
				} else {
					menuItemViews[i].setVisibility(View.GONE);
				}
			}
		}
	}
}
