/*
 * Adds the typed label in AddLabelActivity when the soft keyboard sends Send or Done, or when a
 * hardware Enter key is pressed down.
 */
package app.collection.detail;

import android.view.KeyEvent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;

public class LabelEditorActionListener implements TextView.OnEditorActionListener {
    public final AddLabelActivity owner;

    public LabelEditorActionListener(AddLabelActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        if (action == 4 || action == 6) { // IME_ACTION_SEND or IME_ACTION_DONE
            String input = AddLabelActivity.getLabelInput(owner).getText().toString();
            // Spaces are stripped only to test for emptiness; the raw input is what gets added.
            String label = input.replaceAll(" ", "");
            if (label.length() > 0) {
                AddLabelActivity.addLabel(owner, true, input);
            }
        } else {
            // A null event or any key other than Enter returns false without adding anything.
            if (null == keyEvent || 66 != keyEvent.getKeyCode()) { // KEYCODE_ENTER
                return false;
            }

            // Only ACTION_DOWN adds the label, so a single key press does not add it twice.
            if (keyEvent.getAction() == 0) { // ACTION_DOWN
                String input = AddLabelActivity.getLabelInput(owner).getText().toString();
                String label = input.replaceAll(" ", "");
                if (label.length() > 0) {
                    AddLabelActivity.addLabel(owner, true, input);
                }
            }
        }

        // Returning false leaves the event unconsumed, so the default editor handling still runs.
        return false;
    }
}
