/*
 * Clickable, underlined text span whose click action is chosen by an integer flag set at
 * construction. Flags 1, 3 and 6 open member or profile pages, 4 calls a listener, 5 opens a tag
 * list and 7 opens a photo viewer, while 0 and 2 do nothing. Each constructor fills only the
 * fields its flag reads, sets a text size from an argument or a dimension resource, and applies
 * the skin link color. onClick reads those fields, and updateDrawState applies the size and the
 * optional highlight when the span is drawn.
 */
package app.chat.link;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.ui.span.UnderlineClickSpan;
import com.syvitia.util2.AppUtil;

public class ProfileLinkSpan extends UnderlineClickSpan {

    /**
     * Receives flag 4 clicks; while it is null those clicks are ignored.
     */
    public ActivityClickListener listener;

    public String userName;
    public String targetId;
    public String displayName = "";
    public Context mContext;
    public String thumbUrl;
    public String photoUrl;
    /**
     * Union or room id; 0 means none, and flag 1 then skips the check that shows a toast for a
     * union it cannot find.
     */
    public long mUnionId;
    public String mActivitiesTitle;
    public long mActivitiesBeginTime;
    /**
     * When true, drawing uses a gray background with opaque white text; only code outside this
     * class changes it.
     */
    public boolean highlighted = false;
    /**
     * Selects the click action in onClick; any value other than 1 or 3 through 7 makes clicks do
     * nothing.
     */
    public int flag = 1;
    public boolean preventClick = false;
    public String tagKey1;
    public String tagKey2;
    public String tagKey3;
    public String momentId;

    /**
     * Pixel size for the span text; updateDrawState leaves the paint size alone unless this is
     * positive.
     */
    public int textSize;

    /**
     * Uses an empty room target, click prevention off and size 0, which the main constructor
     * replaces with the default clickable size.
     */
    public ProfileLinkSpan(String userName, Context context, int flag, String displayName, long mUnionId) {
        this(userName, "", mUnionId, context, flag, displayName, false, 0);
    }

    /**
     * Uses union id 0, so flag 1 skips the union lookup check.
     */
    public ProfileLinkSpan(String userName, String targetId, Context context, int flag, String displayName, boolean preventClick, int textSize) {
        this(userName, targetId, 0, context, flag, displayName, preventClick, textSize);
    }

    public ProfileLinkSpan(String userName, String targetId, long mUnionId, Context context, int flag, String displayName, boolean preventClick, int textSize) {
        super(false);
        this.targetId = targetId;
        this.userName = userName;
        this.mUnionId = mUnionId;
        this.displayName = displayName;
        this.mContext = AppUtil.getAppContext(context);
        this.flag = flag;
        this.preventClick = preventClick;
        this.textSize = textSize;

        // A size of 0 or less means use the default clickable size; for example, the union-only
        // constructor always passes 0 here.
        if (textSize <= 0) {
            this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        }
        applyLinkColor();
    }

    /**
     * Tag link for flag 5; momentId is looked up on each click to decide whether the tag list may
     * open.
     */
    public ProfileLinkSpan(Context context, int flag, String tagkey1, String tagkey2, String tagkey3, String momentId) {
        super(false);
        mContext = AppUtil.getAppContext(context);
        this.flag = flag;
        this.tagKey1 = tagkey1;
        this.tagKey2 = tagkey2;
        this.tagKey3 = tagkey3;
        this.momentId = momentId;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        applyLinkColor();
    }

    /**
     * Same as above, but the given size is kept as is, so 0 or a negative value leaves the paint
     * size unchanged.
     */
    public ProfileLinkSpan(Context context, int flag, String tagkey1, String tagkey2, String tagkey3, String momentId, int textSize) {
        super(false);
        mContext = AppUtil.getAppContext(context);
        this.flag = flag;
        this.tagKey1 = tagkey1;
        this.tagKey2 = tagkey2;
        this.tagKey3 = tagkey3;
        this.momentId = momentId;
        this.textSize = textSize;
        applyLinkColor();
    }

    /**
     * Photo link for flag 7: the first argument becomes the thumbnail url and the second the
     * full-size url, and the size comes from the second clickable dimension.
     */
    public ProfileLinkSpan(Context context, int flag, String bitName, String picName) {
        super(false);
        mContext = AppUtil.getAppContext(context);
        this.flag = flag;
        thumbUrl = bitName;
        photoUrl = picName;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size2);
        applyLinkColor();
    }

    /**
     * Activity link for flag 4: the account id is kept in userName and passed back to the listener
     * with the union id, title and begin time.
     */
    public ProfileLinkSpan(Context context, int flag, long mUnionId, String accountID, String mActivitiesTitle, long mActivitiesBeginTime) {
        super(false);
        mContext = AppUtil.getAppContext(context);
        this.userName = accountID;
        this.mUnionId = mUnionId;
        this.mActivitiesTitle = mActivitiesTitle;
        this.mActivitiesBeginTime = mActivitiesBeginTime;
        this.flag = flag;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        applyLinkColor();
    }

    public void setListener(ActivityClickListener ll) {
        listener = ll;
    }

    /**
     * Final because every constructor calls it, so a subclass override can never run on a partly
     * built object; it takes the current skin's color for the t3 resource.
     */
    public final void applyLinkColor() {
        setColor(SkinManager.getInstance().getColor(R.color.t3));
    }

    @Override
    public void onClick(View widget) {
        // A click is dropped while the view still reports a touch in progress; otherwise the view
        // is told to skip its next click before the span acts.
        if (widget instanceof ClickPreventableTextView) {
            ClickPreventableTextView textView = (ClickPreventableTextView) widget;
            if (textView.isTouching()) {
                return;
            }
            textView.preventNextClick();
        }
        if (flag == 0 || flag == 2) {
            // These flags have no click action
        } else if (flag == 1) {
            IGGAgent.getInstance().onEvent("03010042");
            // The lookup runs even for id 0; since String.valueOf of a long is never empty, the
            // guard below is true exactly when mUnionId is not 0, and only then does a missing
            // union show a toast and stop.
            UnionInfo unionInfo = MomentUtils.findUnion(String.valueOf(mUnionId));
            if (!"0".equals(String.valueOf(mUnionId)) && !TextUtils.isEmpty(String.valueOf(mUnionId))) {
                if (unionInfo == null) {
                    ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                    return;
                }
            }
            // Members open the game-room or union member page depending on the union's kind;
            // everyone else goes to the plain profile.
            if (MomentUtils.isUnionMember(unionInfo, userName)) {
                if (unionInfo.isGameRoom) {
                    GameRoomMemberDetailActivity.launchWithUserName(mContext, userName, unionInfo.getUnionId());
                } else {
                    UnionMemberDetailActivity.start(mContext, userName, mUnionId);
                }
            } else {
                ProfileRouter.openProfile(mContext, userName, 125, "");
            }
        } else if (flag == 3) {
            // The first matching room kind wins, and in each case the room id is parsed from
            // targetId.
            if (ChatRoomUtils.isChatRoom(targetId)) {
                UnionMemberDetailActivity.start(mContext, userName, ChatRoomUtils.parseRoomId(targetId));
            } else if (ChatRoomUtils.isGameRoom(targetId)) {
                // Here userName is treated as a numeric account id and converted to long.
                GameRoomMemberDetailActivity.launchWithAccountId(mContext, ConvertUtil.toLong(userName), ChatRoomUtils.parseRoomId(targetId));
            } else if (ChatRoomUtils.isBigRoom(targetId) && !TextUtils.isEmpty(userName)) {
                // This name stands for all users rather than one member, so there is no member
                // card to open.
                if (userName.equals("TAG_ALL_USER")) {
                    return;
                }
                ChatRoomMemberCardActivity.start(mContext, userName, null, null, ChatRoomUtils.parseRoomId(targetId));
            } else if (!TextUtils.isEmpty(userName)) {
                ProfileRouter.openProfile(mContext, userName, 125, "");
            }
        } else if (flag == 4) {
            if (listener != null) {
                // The union id is passed as its decimal string; for example, 42 becomes "42".
                listener.onActivityClick(String.valueOf(mUnionId), userName, mActivitiesTitle, mActivitiesBeginTime);
            }
        } else if (flag == 5) {
            Moment moment = CoreProvider.getInstance().getSnsModule().getMomentStore().getMoment(momentId, false);
            // A moment with status 11, 13 or 15 blocks the tag list; a moment that is not found
            // does not block it.
            if (moment != null) {
                int status = moment.getStatus();
                if (status == 13 || status == 15 || status == 11) {
                    return;
                }
            }
            // The request code 55 and the empty fourth argument are fixed; the three tag keys come
            // from the tag constructor.
            SnsTagListActivity.startForResult(mContext, 55, tagKey1, tagKey2, tagKey3, "", null);
        } else if (flag == 6) {
            ProfileRouter.openProfile(mContext, userName, 125, "");
        } else if (flag == 7 && !TextUtils.isEmpty(photoUrl)) {
            IGGAgent.getInstance().onEvent("03010034");
            String[] bigPic = new String[]{photoUrl};
            String[] smallUrl = new String[]{thumbUrl};
            PhotoBrowserActivity.startInNewTask(mContext, 0, bigPic, smallUrl, false);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the base class styling, so the size and highlight override it.
        if (textSize > 0) {
            ds.setTextSize(textSize);
        }
        if (highlighted) {
            ds.bgColor = Color.GRAY;
            // Fully opaque white text, drawn on the gray background.
            ds.setARGB(255, 255, 255, 255);
        }
    }

    /**
     * Callback for flag 4 clicks, set through setListener.
     */
    public interface ActivityClickListener {
        void onActivityClick(String unionId, String accountId, String title, long beginTime);
    }
}
