/*
 * Acts on the outcome of the album permission request for SelectAlbumActivity. When permission is
 * granted, it styles the title bar and starts loading albums; when it is denied, it explains why
 * in a dialog.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import com.syvitia.util2.AppUtil;
import app.ui.dialog.DialogFactory;

public class AlbumPermissionCallback extends PermissionCallback {
    public final SelectAlbumActivity activity;

    public AlbumPermissionCallback(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        activity.applyTitleBar(activity.findViewById(R.id.view_titlebar), R.color.select_album_bg, 0);
        // The fresh flag is read from the cached SelectPhotoBuilder at the moment permission is
        // granted.
        activity.getAlbumSource().loadAlbums(AppUtil.getAppContext(activity),
                SelectPhotoBuilder.getCacheInstance().isFresh, 1);
    }

    @Override
    public void onPermissionDenied(String permission) {
        // The activity stays open after a denial, and the dialog's button has no listener.
        DialogFactory.createMessageResSingleButtonDialog(activity,
                R.string.chat_txt_accessright_album, R.string.btn_ok, null).show();
    }
}
