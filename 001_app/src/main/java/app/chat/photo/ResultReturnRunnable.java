/*
 * Returns the edited text to the caller under the "default_txt" extra with RESULT_OK and closes
 * PhotoEditTextActivity. Both the confirm button and the editor action queue it after hiding the
 * keyboard.
 */
package app.chat.photo;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditTextActivity;

public class ResultReturnRunnable implements Runnable {
    public final PhotoEditTextActivity activity;

    public ResultReturnRunnable(PhotoEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        data.putExtra("default_txt", PhotoEditTextActivity.getInputEdit(activity).getText().toString());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
