/*
 * Turns the chosen feedback scene into a bug type number and a scene tag on the bug feedback
 * activity. The row id is read as a string resource id: it picks the case, and then it is shown as
 * the title. The submit button is refreshed after the title is set.
 */
package app.setting.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.setting.FeedbackBugActivity;
import com.syvitia.android.pelvobex.R;

public class FeedbackBugTypeListener implements AdapterView.OnItemClickListener {
    public final FeedbackBugActivity activity;

    public FeedbackBugTypeListener(FeedbackBugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must give each row a string resource id as its id. The long is cut to an
        // int, and the switch and setText below both depend on that value.
        int strId = (int) id;
        switch (strId) {
            // Type 4 is used by scenes 1, 9, 10, 11, 12 and 99; type 1 by scenes 2, 3 and 4; type
            // 3 by scene 5; and type 2 by scenes 6, 7 and 8.
            case R.string.settings_txt_feedback_scene1:
                FeedbackBugActivity.setBugType(activity, 4);
                FeedbackBugActivity.setBugScene(activity, "LoginAndAccounts");
                break;
            case R.string.settings_txt_feedback_scene2:
                FeedbackBugActivity.setBugType(activity, 1);
                FeedbackBugActivity.setBugScene(activity, "ConnectingAndDisconnecting");
                break;
            case R.string.settings_txt_feedback_scene3:
                FeedbackBugActivity.setBugType(activity, 1);
                FeedbackBugActivity.setBugScene(activity, "AboutBundles");
                break;
            case R.string.settings_txt_feedback_scene4:
                FeedbackBugActivity.setBugType(activity, 1);
                FeedbackBugActivity.setBugScene(activity, "GameCommunity");
                break;
            case R.string.settings_txt_feedback_scene5:
                FeedbackBugActivity.setBugType(activity, 3);
                FeedbackBugActivity.setBugScene(activity, "Homepage");
                break;
            case R.string.settings_txt_feedback_scene6:
                FeedbackBugActivity.setBugType(activity, 2);
                FeedbackBugActivity.setBugScene(activity, "PrivateChat");
                break;
            case R.string.settings_txt_feedback_scene7:
                FeedbackBugActivity.setBugType(activity, 2);
                FeedbackBugActivity.setBugScene(activity, "GroupChat");
                break;
            case R.string.settings_txt_feedback_scene8:
                FeedbackBugActivity.setBugType(activity, 2);
                FeedbackBugActivity.setBugScene(activity, "Chatroom");
                break;
            case R.string.settings_txt_feedback_scene9:
                FeedbackBugActivity.setBugType(activity, 4);
                FeedbackBugActivity.setBugScene(activity, "CrushLagANR");
                break;
            case R.string.settings_txt_feedback_scene10:
                FeedbackBugActivity.setBugType(activity, 4);
                FeedbackBugActivity.setBugScene(activity, "AbnormalNetwork");
                break;
            case R.string.settings_txt_feedback_scene11:
                FeedbackBugActivity.setBugType(activity, 4);
                FeedbackBugActivity.setBugScene(activity, "ReportAndAppeal");
                break;
            case R.string.settings_txt_feedback_scene12:
                FeedbackBugActivity.setBugType(activity, 4);
                FeedbackBugActivity.setBugScene(activity, "PaymentIssues");
                break;
            case R.string.settings_txt_feedback_scene99:
                FeedbackBugActivity.setBugType(activity, 4);
                FeedbackBugActivity.setBugScene(activity, "OtherIssues");
                break;
            // An unknown id sets type 4 but keeps whatever scene tag was stored before.
            default:
                FeedbackBugActivity.setBugType(activity, 4);
                break;
        }

        // setText(int) looks the id up as a resource, so an id that isn't a string resource throws
        // Resources.NotFoundException.
        FeedbackBugActivity.getTitleText(activity).setText(strId);
        // This runs after the type and scene are set, so the button state matches the new choice.
        FeedbackBugActivity.refreshSubmitButton(activity);
    }

}
