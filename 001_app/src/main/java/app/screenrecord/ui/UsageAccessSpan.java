/*
 * Clickable text span for ScreenRecordActivity. Tapping it opens the system Usage Access settings
 * screen, and its text is drawn in the chat clickable color.
 */
package app.screenrecord.ui;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;
import com.syvitia.android.pelvobex.R;

public class UsageAccessSpan extends ClickableSpan {

    public final ScreenRecordActivity activity;

    public UsageAccessSpan(ScreenRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline; the color is replaced afterwards, so
        // only the underline remains from it.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.chat_text_clickable_color));
    }
}
