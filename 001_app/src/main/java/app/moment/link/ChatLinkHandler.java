/*
 * Turns a tapped phone, mail or web link into actions. init stores the link, an id and a browser
 * flag; showDialog builds a list menu whose items carry numeric ids; handleUrl dispatches on the
 * chosen id to dial, compose mail, copy, add a contact or open the in-app browser. The url,
 * actionType, msgId and forceBrowser fields are state shared with the inner menu builder, and
 * handleUrl rewrites url, so showDialog reads whatever init last stored.
 */
package app.moment.link;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.StringUtils;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.IntentUtils;

/**
 * <p>通用类，获取도메인/전화/이메일 클릭情况
 */

public class ChatLinkHandler {
    public Context mContext;
    /**
     * Selects the item set in ActionMenu.invoke: 1, 2, 3 and 4 each give a different menu, and any
     * other value gives an empty one.
     */
    public int actionType;
    public String url;
    /**
     * Used as the id of the first item in menus 1 to 3, so choosing that item reaches handleUrl's
     * default branch as long as the value is not 37 to 40.
     */
    public int msgId;
    /**
     * When true, the default branch opens the browser with no confirmation prompt.
     */
    public boolean forceBrowser;
    /**
     * Set by showDialog; dismiss closes only this handler's dialog.
     */
    public Dialog menuDialog;

    public ChatLinkHandler(Context context) {
        this.mContext = context;
    }

    public void dismiss() {
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Stores newUrl in the url field before dispatching; the confirm lambda below reads that
     * field, so the stripped value is what gets opened.
     */
    public final void handleUrl(Context mContext, String newUrl, long id) {

        this.url = newUrl;
        switch ((int) id) {
            // Opens a second menu from a new handler with action type 4; its items 40 and 39 come
            // back here on that handler, with the number already stripped.
            case 37:
                url = url.replace("callto:", "");
                ChatLinkHandler handler = new ChatLinkHandler(mContext);
                handler.init(url, 37, false);
                handler.showDialog(4);
                break;
            case 40:
                url = url.replace("callto:", "");
                IntentUtils.insertContact(mContext, url);
                break;
            case 39:
                url = url.replace("callto:", "");
                IntentUtils.insertOrEditContact(mContext, url);
                break;
            case 38:
                if (url.startsWith("callto:")) {
                    url = url.replace("callto:", "");
                }
                if (url.startsWith("mailto:")) {
                    url = url.replace("mailto:", "");
                }
                url = url.replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=","");
                IntentUtils.copyToClipboard(mContext, url);
                break;
            // Any other id, including msgId, is routed by prefix: the call scheme dials, the mail
            // scheme composes, and anything else is unwrapped and treated as a web link.
            default:
                if (url.startsWith("callto:")) {
                    url = url.replace("callto:", "");
                    IntentUtils.dialPhone(mContext, url);
                    return;
                }
                if (url.startsWith("mailto:")) {
                    url = url.replace("mailto:", "");
                    IntentUtils.composeEmail(mContext, url);
                    return;
                }

                url = url.replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=","");

                // Opens directly when forced or when StringUtils.containsMatch accepts the url;
                // otherwise the user must confirm in a notice dialog first.
                if (forceBrowser || StringUtils.containsMatch(url)) {
                    BrowserWebActivity.start(mContext, null, url);
                } else {
                    Dialog dlg = DialogFactory.createNoticeMessageResDialog(mContext,
                            R.string.chat_openurl_prompt,
                            R.string.profile_btn_continue, R.string.btn_cancel, (dialog, which) -> {
                                dialog.dismiss();
                                BrowserWebActivity.start(mContext, null, url);
                            }, null);
                    dlg.show();
                }
                break;
        }
    }

    /**
     * Stores actionType first because ActionMenu reads it through the outer instance; each tap
     * passes the item's id and the current url back into handleUrl.
     */
    public void showDialog(int actionType) {
        this.actionType = actionType;
        ActionMenu items = new ActionMenu().invoke();
        String[] mItems = items.getLabels();
        long[] mIds = items.getIds();
        ItemListAdapter itemListAdapter = new ItemListAdapter(mContext, mItems, mIds);
        menuDialog = DialogFactory.createListDialog(mContext, null, itemListAdapter, (parent, view, position,
                                                                                      id) -> handleUrl(mContext, url, id));
        menuDialog.show();
    }

    public void init(String url, int msgId, boolean forceBrowser) {
        this.url = url;
        this.msgId = msgId;
        this.forceBrowser = forceBrowser;
    }

    /**
     * Builds parallel label and id arrays of equal length for the current action type. The copy
     * label appends the url with its scheme or wrapper removed, e.g. type 1 with "callto:555"
     * shows the copy text followed by " 555".
     */
    private class ActionMenu {
        public String[] labels;
        public long[] ids;

        public String[] getLabels() {
            return labels;
        }

        public long[] getIds() {
            return ids;
        }

        public ActionMenu invoke() {
            // Starts empty so an unknown action type yields a menu with no items.
            labels = new String[0];
            ids = new long[0];
            Resources resources = getContext().getResources();

            if (getActionType(ChatLinkHandler.this) == 4) {
                labels = new String[]{resources.getString(R.string.message_chat_btn_addcontactnew), resources.getString(R.string.message_chat_btn_addcontact)};
                ids = new long[]{40, 39};
            } else if (getActionType(ChatLinkHandler.this) == 1) {
                labels = new String[]{resources.getString(R.string.message_chat_btn_call), resources.getString(R.string.message_chat_btn_addcontactold), resources.getString(R.string.message_chat_btn_copy) + " " + getUrl(ChatLinkHandler.this).replace("callto:", "")};
                ids = new long[]{getMsgId(ChatLinkHandler.this), 37L, 38L};
            } else if (getActionType(ChatLinkHandler.this) == 2) {
                labels = new String[]{resources.getString(R.string.message_chat_btn_mail), resources.getString(R.string.message_chat_btn_copy) + " " + getUrl(ChatLinkHandler.this).replace("mailto:", "")};
                ids = new long[]{getMsgId(ChatLinkHandler.this), 38L};
            } else if (getActionType(ChatLinkHandler.this) == 3) {
                labels = new String[]{resources.getString(R.string.message_chat_btn_web), resources.getString(R.string.message_chat_btn_copy)+ " " + getUrl(ChatLinkHandler.this).replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=","")};
                ids = new long[]{getMsgId(ChatLinkHandler.this), 38L};
            }
            return this;
        }
    }

    private static int getActionType(ChatLinkHandler chatLinkHandler) {
        return chatLinkHandler.actionType;
    }

    private static String getUrl(ChatLinkHandler chatLinkHandler) {
        return chatLinkHandler.url;
    }

    private static int getMsgId(ChatLinkHandler chatLinkHandler) {
        return chatLinkHandler.msgId;
    }

}
