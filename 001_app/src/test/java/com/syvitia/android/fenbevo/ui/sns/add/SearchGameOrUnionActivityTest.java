/*
 * Robolectric check of the group picker from start to result. It first brings up the core module,
 * the string provider, both skin managers and the image loader against the application, then
 * registers an account and stores one group it belongs to. Next it opens the picker with an intent
 * and polls the main looper until the adapter holds two rows. It then lays the list out by hand,
 * clicks the group row and reads back the result the activity set. The core module is initialised
 * and started before the providers and the registration, which rely on it.
 */
package com.syvitia.android.fenbevo.ui.sns.add;

import static com.syvitia.android.fenbevo.ui.AccountScreens.registerInApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.chatroom.union.UnionModule;
import app.skin.core.SkinManager;
import app.resources.strings.CoreProvider;

/**
 * The post-target picker as the long-text editor opens it for a group (type 2): the groups the
 * account belongs to are listed, and picking one hands its id, name and picture back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchGameOrUnionActivityTest {

    @Test
    public void pickingAGroupHandsItBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the database path reported by SystemModule before the core module initialises,
        // so the path already exists.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(app);
        // as the app's start does: both skin managers read the app's own resources
        com.syvitia.d.skin.resource.SkinManager.getInstance().init(app);
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The group rows below belong to whichever account is signed in, so registration comes
        // before they are stored.
        registerInApp("picker@mail.test", "Picker");

        // a group the account is a member of, as the group sync stores it
        UnionModule unions = CoreProvider.getInstance().getUnionModule();
        UnionInfo union = new UnionInfo();
        union.setUnionId(501L);
        union.setPcUnionUserName("501@chatroom");
        union.setPcChatRoomName("Raid Guild");
        union.setPcBigHeadImgUrl("http://img.test/raid.png");
        union.setIRoomType(0L);
        union.setIParentRoomId(0L);
        // The union row holds what the result must carry back: id 501, the name and the big
        // picture address.
        unions.getUnionDao().insertOrReplace(union);
        // The contact row uses the same "501@chatroom" user name as the union row, so both records
        // describe one group.
        unions.getContactDao().insertOrReplace(new ContactType(null, "501@chatroom", 2L, 2L, "", 0, 1L, 0L));

        // Type 2 selects the group listing, and the same type is expected back in the result.
        Intent intent = new Intent(app, SearchGameOrUnionActivity.class)
                .putExtra("key_type", 2).putExtra("key_id", 0);
        SearchGameOrUnionActivity screen = Robolectric.buildActivity(SearchGameOrUnionActivity.class, intent)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_searchlist);
        // The list fills after setup, so main-looper tasks are run repeatedly until two rows
        // appear. There are at most 200 rounds with a 10 ms sleep each, about 2 s, before the
        // assertion below fails.
        for (int i = 0; i < 200 && SearchGameOrUnionActivity.getSearchAdapter(screen).getItemCount() < 2; i++) {
            idle();
            Thread.sleep(10);
        }
        // a section header, then the group
        assertEquals(2, SearchGameOrUnionActivity.getSearchAdapter(screen).getItemCount());

        // The RecyclerView is not laid out on its own here; without this pass
        // findViewHolderForAdapterPosition returns null. 480×800 leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Position 0 is the section header, so position 1 is the group.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(2, result.getIntExtra("key_type", 0));
        // The union id is stored as a long (501L) but comes back as an int extra.
        assertEquals(501, result.getIntExtra("key_id", 0));
        assertEquals("Raid Guild", result.getStringExtra("key_namevalue"));
        assertEquals("http://img.test/raid.png", result.getStringExtra("key_icon"));
    }

    /**
     * Runs every task queued on the main looper, including results posted back from background
     * work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
