/*
 * Shared base for the history row holders. It keeps the context, an inflater built from it, and
 * the account info fetched once at construction. It also offers a padding helper and fills the
 * timestamp. Subclasses assign timeText in their inflateView and call this bind at the end of
 * their own.
 */
package app.chat.pubuser.history.msg;

import app.resources.strings.CoreProvider;
import app.ui.util.DateFormatUtils;
import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;

/** 
 * Public HistoryMsg
 */
public abstract class BaseMsgViewHolder {
    
    /** Time */
    public TextView timeText;
    
    /** Parent Activity */
    public Context mActivity;
    /** Inflater */
    public LayoutInflater inflater;
    
    public AccountInfo accountInfo;

    public BaseMsgViewHolder(Context mActivity) {
        this.mActivity = mActivity;
        this.inflater = LayoutInflater.from(mActivity);
        accountInfo = CoreProvider.getInstance().getAccountInfo();
    }

    /**
     * The arguments are dimen resource ids, not pixels. Each is resolved with
     * getDimensionPixelOffset and applied as start, top, end and bottom, so left and right follow
     * the layout direction. A null view is skipped.
     */
    public void setItemPadding(final View parent, 
    		int left,
    		int top,
    		int right,
    		int bottom) {
        if (parent == null) {
            return;
        }
        Resources resources = mActivity.getResources();
        ViewCompat.setPaddingRelative(parent, resources.getDimensionPixelOffset(left),
                                                        resources.getDimensionPixelOffset(top),
                                                        resources.getDimensionPixelOffset(right),
                                                        resources.getDimensionPixelOffset(bottom));
    }
    
    public void bind(ChatMsg msg) {
    	// timeText must already be assigned by inflateView. The timestamp is passed as seconds and
    	// formatted with the pattern yyyy/MM/dd HH:mm.
    	timeText.setText(DateFormatUtils.formatSeconds(msg.getTimeStamp(), "yyyy/MM/dd HH:mm"));
    }

}
