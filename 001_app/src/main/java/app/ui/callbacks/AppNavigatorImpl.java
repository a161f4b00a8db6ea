/*
 * Implements the ChatRoomActions callbacks by forwarding each call to one app-level screen,
 * service, float-window or skin helper. Each method is a stateless one-step delegation, so the
 * instance holds no fields. CallbackInitializer installs an instance into ModuleFacade as its
 * listener. The screen a method opens follows the delegate it calls, not the method name. For
 * example, pinRoom launches LoginActivity and unpinRoom opens the browser's access settings.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.fenbevo.model.JumpParamBean;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chatroom.InviteChatRoomActivity;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsLevelUpActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.fenbevo.utils.BadgeUtils;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import album.media.ChatTextHelper;
import app.assist.floatwindow.FloatWindowManager;
import app.error.ErrorMessages;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.share.actions.ChatRoomActions;
import app.skin.JoinSuccessDialogHelper;
import app.skin.SkinUtils;
import com.syvitia.util2.LogUtils;

public final class AppNavigatorImpl implements ChatRoomActions
{
    @Override
    public void clearRooms()
    {
        // Refreshes the small float view first and then removes every float window.
        FloatWindowManager.refreshSmallView();
        FloatWindowManager.removeAllWindows();
    }

    @Override
    public void openFromActivity(final Activity activity)
    {
        SendVerifyEmailActivity.openVerifyEmail(activity);
    }

    @Override
    public void sendMessage(final Activity activity, final String jsonString)
    {
        // A null or empty string returns at once, so nothing is opened.
        if (TextUtils.isEmpty(jsonString))
        {
            return;
        }

        try
        {
            final Gson gson = new Gson();
            // Malformed JSON throws JsonSyntaxException, which is caught and printed, so
            // MainActivity is not started.
            final JumpParamBean bean = gson.fromJson(jsonString, JumpParamBean.class);
            MainActivity.startWithJump(activity, bean);
        }
        catch (JsonSyntaxException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void joinNamed(final Activity activity, final String name)
    {
        ProfileRouter.openProfile(activity, name, 125, "");
    }

    @Override
    public void openRoom(final Activity activity, final String id, final ChatRoomInfo info)
    {
        // Needs a non-null info. The member count is unboxed with intValue, so a null count throws
        // NullPointerException.
        final long roomId = info.getRoomId();
        final int count = info.getIRoomMemberCount().intValue();
        final int needPassword = info.getINeedPassWord();
        final String logoUrl = info.getPcSmallHeadImgUrl();
        InviteChatRoomActivity.start(activity, roomId, logoUrl, id, info.getChatRoomName(), count, needPassword);
    }

    @Override
    public void showProfile(final Context context)
    {
            // Asks SkinUtils to enable night mode with true and ignores the boolean it returns.
            SkinUtils.tryEnableNightMode(context, true);
    }

    @Override
    public void shareText(Context context, final String url, final String text)
    {
        BrowserWebActivity.start(context, url, text);
    }

    @Override
    public boolean isAvailable()
    {
        // Returns false on every call.
        boolean b = false;

        return b;
    }

    @Override
    public void closeRoom(final Activity activity)
    {
        BadgeUtils.updateBadge(activity);
    }

    @Override
    public void onRoomDestroyed(final Activity activity)
    {
        MainActivity.startMain(activity);
    }

    @Override
    public void onRoomEntered(final Activity activity)
    {
        ProfileRouter.openOwnProfile(activity, 0);
    }

    @Override
    public void onRoomLeft(final Activity activity)
    {
        JoinSuccessDialogHelper.showPendingJoinDialog(activity);
    }

    @Override
    public void openFromContext(final Context context)
    {
        MsgService.cancelBackground(context);
    }

    @Override
    public void openNamed(final Activity activity, final String orderUri)
    {
        NewPointsLevelUpActivity.start(activity, orderUri);
    }

    @Override
    public void openWithIntent(final Context context, final Intent intent)
    {
        // Acts only for a non-null intent and a MainActivity context. It copies the static current
        // tab and the activity's tab position into the extras; any other input leaves the intent
        // unchanged.
        if (intent != null && context instanceof MainActivity)
        {
            final MainActivity mainActivity = (MainActivity) context;
            intent.putExtra("curr_fragment", MainActivity.currentTab);
            intent.putExtra("curr_fragment_page", mainActivity.getCurrentTabPosition());
        }
    }

    @Override
    public void unmuteRoom(final Context context)
    {
        AppController.stopService(context);
    }

    @Override
    public void muteRoom(final Context context)
    {
        // The current skin is reloaded only when tryEnableNightMode with false returns false and
        // the current skin id differs from 1000000.
        if (!SkinUtils.tryEnableNightMode(context, false))
        {
            if (SkinUtils.getCurrentSkinId(context) != 1000000)
            {
                LogUtils.debugLink("Skin load");
                SkinUtils.loadCurrentSkin(context);
            }
        }
    }

    @Override
    public boolean isRoomOpen(final Context context)
    {
        return ChatTextHelper.isMainActivityTop(context);
    }

    @Override
    public void pinRoom(final Context context)
    {
        LoginActivity.launch(context);
    }

    @Override
    public void unpinRoom(final Context context)
    {
        BrowserWebActivity.openAccessSettings(context);
    }

    @Override
    public void refreshRoom(final Context context)
    {
        MsgService.enterBackground(context);
    }

    @Override
    public String getLabel(final Context context, final int errorCode)
    {
        // Maps the error code to display text through ErrorMessages using the given context.
        return ErrorMessages.get(context, errorCode);
    }

    @Override
    public void showInvite(final Context context)
    {
        AppController.logoutAndShowLogin(context);
    }
}
