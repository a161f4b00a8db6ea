/*
 * Writes a union (id 802) straight into the union DAO, marks it as a chat room and raises the
 * union module's dirty flag. It then opens the union chat settings with the union's chat-room user
 * name. The screen must stay open and, after a pressed tap on its pin switch, store that user name
 * as pinned.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.util.ChatIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The union chat settings as a union chat's name bubble opens them (startChatSet): the union the
 * account belongs to opens, and the pin switch stores the union chat as pinned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionChatSetActivityTest {

    @Test
    public void theUnionChatIsPinned() {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        ChatTestSupport.register("Me");
        long unionId = 802L;
        // The same built user name goes into the DAO row and into the screen's friendName extra,
        // so both refer to one union.
        String unionName = ChatIdUtil.buildChatRoomId(unionId);
        UnionInfo union = new UnionInfo();
        union.setUnionId(unionId);
        union.setPcUnionUserName(unionName);
        union.setPcChatRoomName("Guild");
        core.getSystemModule().sysModule.getDaoSet().unionInfoDao.insertOrReplace(union);
        ContactModule.markChatRoom(unionId);
        // Raised after the row is written straight into the DAO rather than through the union
        // module.
        core.getUnionModule().dataDirty = true;

        UnionChatSetActivity screen = Robolectric.buildActivity(UnionChatSetActivity.class,
                new Intent(app, UnionChatSetActivity.class).putExtra("friendName", unionName).putExtra("is_strange", false)).setup().get();
        // Checked right after setup, before any tap.
        assertFalse(screen.isFinishing());
        ChatSetItemView pin = screen.findViewById(R.id.item_pin);
        // Pressed state is set before the click, as a finger's tap leaves it.
        pin.getCheckBox().setPressed(true);
        pin.getCheckBox().performClick();

        assertTrue(ChatSettings.isMsgTop(unionName));
    }
}
