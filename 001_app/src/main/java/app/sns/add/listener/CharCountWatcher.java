/*
 * Shows how many characters remain out of 50 in the activity's count view after each edit of the
 * watched text.
 */
package app.sns.add.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;

public class CharCountWatcher implements TextWatcher {
    
    private final SNSAddActivity activity;
    
    
    public CharCountWatcher(SNSAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public void afterTextChanged(Editable s) {
        int diff = s.length();
        // An empty field clears the counter instead of showing 50. Otherwise the value is 50 minus
        // the length: 12 characters show 38, and 53 show -3, since nothing here clamps it.
        if (diff <= 0) {
            SNSAddActivity.getCountView(activity).setText("");
        } else {
            diff = 50 - diff;
            SNSAddActivity.getCountView(activity).setText(String.valueOf(diff));
        }
    }
    
}
