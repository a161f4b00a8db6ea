/*
 * Final step of the thumbnail fallback when forwarding an image. On the UI thread it forwards the
 * file from the previous task with flag 0 through the owning continuation's activity if that file
 * exists; otherwise it shows a failure toast.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import bolts.Continuation;
import bolts.Task;

import java.io.File;

public class ForwardFileContinuation implements Continuation<File, Void> {
    public final ForwardImageContinuation owner;

    public ForwardFileContinuation(ForwardImageContinuation owner) {
        this.owner = owner;
    }

    @Override
    public Void then(Task<File> task) throws Exception {
        File file = task.getResult();
        if (file != null && file.exists()) {
            ForwardActivity.startForwardImage(owner.activity, -1, file.getPath(), 0);
        } else {
            ToastUtil.showResShort(R.string.chat_forward_image_failure);
        }
        return null;
    }
}
