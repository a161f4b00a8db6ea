/*
 * Checks the link typed into a dialog and, when it looks like a YouTube link, stores it in params,
 * embeds a preview in the activity's YouTube container and updates the send state.
 */
package app.sns.add.listener;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.ui.html.HtmlViewer;

public class YoutubeUrlDialogListener implements DialogInterface.OnClickListener {
    
    private final SNSAddActivity activity;
    
    
    public YoutubeUrlDialogListener(SNSAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText et_dialog_link = DialogFactory.findPasswordField(dialog);
        String url = et_dialog_link.getText().toString();
        if (!url.startsWith("https://youtu.be") && !url.contains(".youtube.com/watch?v=")) {
            ToastUtil.showResShort(R.string.lpost_txt_addyoutube_err);
        } else {
            dialog.dismiss();
            activity.params.mEvrezaUrl = url;
            // One HtmlViewer is created lazily and reused for later links.
            if (SNSAddActivity.getYoutubeViewer(activity) == null) {
                SNSAddActivity.setYoutubeViewer(activity, new HtmlViewer(SNSAddActivity.getViewerContext(activity)));
            }
            
            SNSAddActivity.getYoutubeContainer(activity).setVisibility(View.VISIBLE);
            // Old views are removed first, so only the newest preview shows, sized by the
            // activity's YouTube width and height.
            SNSAddActivity.getYoutubeContainer(activity).removeAllViews();
            View youtubeView = SNSAddActivity.getYoutubeViewer(activity).createView(url, SNSAddActivity.getYoutubeWidth(activity), SNSAddActivity.getYoutubeHeight(activity));
            SNSAddActivity.getYoutubeContainer(activity).addView(youtubeView);
            SNSAddActivity.updateSendState(activity);
            SNSAddActivity.onYoutubeAdded(activity);
        }
    }
    
}
