/*
 * Starts the core modules, provider and skin by hand, then registers a fresh account through the
 * smiley manager. It stores a union whose member is that account, adds one title through the union
 * module, then opens the title list for that member and taps the first row. Each asynchronous call
 * reports through a CacheHolder whose onEvent2 writes its error code into a shared one-element
 * array, and the test idles until that value leaves the sentinel. After the screen finishes, the
 * member row read back from the union module must carry the picked title's text and type.
 */
package com.syvitia.android.fenbevo.ui.union;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import app.chatroom.union.UnionModule;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * A member's title picked on the title list: the choice goes to the stand-in server, and the
 * member's stored row then carries the title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleListActivityTest {

    @Test
    public void aPickedTitleIsStoredOnTheMember() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(app);
        SkinManager.getInstance().init(app);
        // Integer.MIN_VALUE serves as the "no answer yet" sentinel; success is errCode 0, which is
        // distinct from it.
        int[] done = {Integer.MIN_VALUE};
        // The email is built from System.nanoTime(), so each run registers a new account.
        CoreProvider.getInstance().getSmileyManager().register(System.nanoTime() + "@mail.test", "Owner", "secret12", "+0", "en", "", "", "", 3,
                new CacheHolder<NewRegResponse>(null) {
                    @Override
                    public void onEvent2(int errCode, NewRegResponse resp) {
                        done[0] = errCode;
                    }
                });
        idleUntil(() -> done[0] != Integer.MIN_VALUE);
        assertEquals(0, done[0]);
        long room = 901L;
        String self = CoreProvider.getInstance().getAccountInfo().getUserName();
        UnionModule unions = CoreProvider.getInstance().getUnionModule();
        // the union as its creation stores it: the creator is its member
        unions.saveUnionMembers(null, new MemberResp[0], room);
        UnionMemberTitle elder = new UnionMemberTitle(null, room, "Elder", 0L, 0, 0L);
        ArrayList<UnionMemberTitle> add = new ArrayList<>();
        add.add(elder);
        // Resetting the sentinel lets the same array be reused to wait for the add-titles answer.
        done[0] = Integer.MIN_VALUE;
        unions.addMemberTitles(room, add, new CacheHolder<ArrayList<UnionMemberTitle>>(null) {
            @Override
            public void onEvent2(int errCode, ArrayList<UnionMemberTitle> titles) {
                done[0] = errCode;
            }
        });
        idleUntil(() -> done[0] != Integer.MIN_VALUE);
        assertEquals(0, done[0]);

        // The room id and the current user's name go in as extras and name whose title the list
        // sets.
        Activity screen = Robolectric.buildActivity(TitleListActivity.class, new Intent(app, TitleListActivity.class)
                .putExtra("chat_user_roomid", room).putExtra("chat_user_name", self)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv_title);
        // Measuring and laying out in a 480x800 box gives the RecyclerView a size so that it binds
        // its rows; without this, findViewHolderForAdapterPosition(0) can return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_container).performClick();
        // The member is read only after the screen finishes, so the check follows the title
        // update.
        idleUntil(screen::isFinishing);
        UnionMemberInfo member = unions.getMemberInfo(room, self);
        assertEquals("Elder", member.getPcTitleInfo());
        // The expected type comes from the room's first stored title, which is the one added
        // above.
        assertEquals(unions.getTitles(room).get(0).getITitleType(), member.getITitleType());
    }
}
