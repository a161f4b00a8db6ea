/*
 * Registers a test ContentProvider under the media authority, so the ringtone screen sees exactly
 * one internal sound. It also gives Robolectric's media player info for that sound's URI so the
 * sound can be prepared. The test stores a war-alarm ring whose id the provider does not know,
 * then opens the screen. The screen must reset that key to an empty string and show the default
 * label. Tapping the chat-ring row opens a dialog list; picking the second row and pressing OK
 * must store its URI under the chat key and name it on the row.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The ringtone screen as the settings open it: the chat-message row opens the list of the
 * device's notification sounds, the one tapped is stored on OK and named on the row; a stored
 * sound that no longer resolves falls back to the default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingSettingActivityTest {

    /** The device's sound list: one internal notification sound, "Chime", id 5. */
    public static class Sounds extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The list query: it returns the single sound, with the uri column repeating the
            // queried URI.
            if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) {
                MatrixCursor list = new MatrixCursor(new String[]{"_id", "title", "uri", "title_key"});
                list.addRow(new Object[]{5, "Chime", uri.toString(), "chime"});
                return list;
            }
            // A lookup of id 5 answers with just the title column.
            if (uri.toString().equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/5")) {
                MatrixCursor title = new MatrixCursor(new String[]{"title"});
                title.addRow(new Object[]{"Chime"});
                return title;
            }
            // Any other URI, including the stored id 9, gets an empty cursor with the list
            // columns; this is what makes the stored war-alarm ring count as lost.
            return new MatrixCursor(new String[]{"_id", "title", "uri", "title_key"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tappedSoundIsStoredAndNamedAndALostOneFallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        CoreModuleHolder.getInstance().init(app);
        SkinManager.getInstance().init(app);
        Robolectric.setupContentProvider(Sounds.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/5")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MingleConfig.getInstance().putString2("key_waralarm_ring", MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/9");
        MingleConfig.getInstance().commit();

        RingSettingActivity screen = Robolectric.buildActivity(RingSettingActivity.class).setup().get();
        assertEquals("", MingleConfig.getInstance().getString("key_waralarm_ring", null));
        assertEquals(app.getString(R.string.profile_setting_ringtone_txt_defalut),
                ((TextView) screen.findViewById(R.id.tv_waralarm_ring)).getText().toString());

        screen.findViewById(R.id.rl_chat_ring).performClick();
        // Runs the work posted on the main looper so the dialog and its list are in place before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.lv_ring);
        // A RecyclerView creates no view holders until it is measured and laid out; 480 by 800
        // gives room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Position 1 holds the provider's sound; another entry sits ahead of it at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_ring).performClick();
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/5",
                MingleConfig.getInstance().getString("key_chat_ring", null));
        assertEquals("Chime", ((TextView) screen.findViewById(R.id.tv_chat_ring)).getText().toString());
    }
}
