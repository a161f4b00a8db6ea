/*
 * Recording listener that ties a ScreenRecordService to recording events. Finishing stops the
 * service, and start and stop toggle the system show_touches setting on releases before Android M.
 * Both start and stop create the service's ContentResolver on first need and re-read the
 * screen_record_show_touch preference on each call.
 */
package app.screenrecord.ui;

import android.os.Build;
import android.provider.Settings;

import app.chat.room.LogHelper;
import app.game.storage.MingleConfig;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordingSession;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordService;

public class ScreenRecordServiceCallback implements RecordingSession.RecordingListener {

    public final ScreenRecordService service;

    public ScreenRecordServiceCallback(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public void onRecordingFinished() {
        service.stopSelf();
    }

    @Override
    public void onStart() {
        boolean showTouches = MingleConfig.getInstance().getBoolean("screen_record_show_touch", false);

        // The resolver is created lazily from the application context; onStop has the same check,
        // so whichever event runs first sets it.
        if (ScreenRecordService.contentResolverOf(service) == null) {
            ScreenRecordService.setContentResolver(service, service.getApplicationContext().getContentResolver());
        }
        // show_touches is written only below M; on M and later this method does nothing beyond the
        // resolver setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (showTouches) {
                    Settings.System.putInt(ScreenRecordService.contentResolverOf(service),
                            "show_touches", 1);
                } else {
                    Settings.System.putInt(ScreenRecordService.contentResolverOf(service),
                            "show_touches", 0);
                }
            } catch (Exception e) {
                // Failures of the settings write are logged with their stack trace and swallowed,
                // so the start event is not interrupted.
                LogUtils.error("ScreenRecordService", LogHelper.getStackTraceString(e));
            }
        }

    }

    @Override
    public void onStop() {
        boolean showTouches = MingleConfig.getInstance().getBoolean("screen_record_show_touch", false);
        if (ScreenRecordService.contentResolverOf(service) == null) {
            ScreenRecordService.setContentResolver(service, service.getApplicationContext().getContentResolver());
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // Touches are reset to 0 only when the preference is on, undoing the 1 written by
                // onStart; with it off, onStart already wrote 0.
                if (showTouches) {
                    Settings.System.putInt(ScreenRecordService.contentResolverOf(service),
                            "show_touches", 0);
                }

            } catch (Exception e) {
                LogUtils.error("ScreenRecordService", LogHelper.getStackTraceString(e));
            }
        }

    }
}
