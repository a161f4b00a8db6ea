/*
 * Turns a status code into user-facing text from app resources. c picks a message, filling in str
 * where the string has a placeholder, and d picks a button label. Both switch on the same codes.
 * For code 1, c chooses tablet or phone wording from the screen configuration.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.android.gms.internal.bg;
import com.syvitia.android.pelvobex.R;

public final class g {
    /**
     * context must not be null, since getResources is called before the switch.
     */
    public static String c(Context context, int i, String str) {
        boolean tablet = true;
        Resources resources = context.getResources();
        String string;
        switch (i) {
            case 1:
                if (resources != null) {
                    // Tablet: xlarge screen layout, or a large-enough smallest width
                    boolean xlarge = (resources.getConfiguration().screenLayout & 15) > 3;
                    boolean tabletLayout;
                    if (bg.bm(11) && xlarge) {
                        tabletLayout = true;
                    } else {
                        Configuration configuration = resources.getConfiguration();
                        // A size of 3 or less still counts as a tablet when bg.bm(13) holds and
                        // smallestScreenWidthDp is at least 600. A 600 dp screen qualifies; a 599
                        // dp one does not.
                        tabletLayout = bg.bm(13) && (configuration.screenLayout & 15) <= 3 && configuration.smallestScreenWidthDp >= 600;
                    }
                    if (!tabletLayout) {
                        tablet = false;
                    }
                } else {
                    tablet = false;
                }
                // The tablet string returns at once, while the phone string falls through to the
                // shared return below.
                if (tablet) {
                    return resources.getString(R.string.common_google_play_services_install_text_tablet, new Object[]{str});
                }
                string = resources.getString(R.string.common_google_play_services_install_text_phone, new Object[]{str});
                break;
            case 2:
                string = resources.getString(R.string.common_google_play_services_update_text, new Object[]{str});
                break;
            case 3:
                string = resources.getString(R.string.common_google_play_services_enable_text, new Object[]{str});
                break;
            case 5:
                // Codes 5, 7 and 17 use strings with no placeholder, so str is not passed.
                string = resources.getString(R.string.common_google_play_services_invalid_account_text);
                break;
            case 7:
                string = resources.getString(R.string.common_google_play_services_network_error_text);
                break;
            case 9:
                string = resources.getString(R.string.common_google_play_services_unsupported_text, new Object[]{str});
                break;
            case 16:
                string = resources.getString(R.string.common_google_play_services_api_unavailable_text, new Object[]{str});
                break;
            case 17:
                string = resources.getString(R.string.common_google_play_services_sign_in_failed_text);
                break;
            case 18:
                string = resources.getString(R.string.common_google_play_services_updating_text, new Object[]{str});
                break;
            case 42:
                string = resources.getString(R.string.common_android_wear_update_text, new Object[]{str});
                break;
            default:
                // Any code without a case, such as 4 or 6, falls back to a generic message that
                // ignores str.
                string = resources.getString(R.string.common_google_play_services_unknown_issue);
                break;
        }
        return string;
    }

    /**
     * Only codes 1, 2, 3 and 42 get specific labels, and 2 and 42 share the update label. Every
     * other code, including 0 or a negative one, gets the platform OK string.
     */
    public static String d(Context context, int i) {
        Resources resources = context.getResources();
        switch (i) {
            case 1:
                return resources.getString(R.string.common_google_play_services_install_button);
            case 2:
            case 42:
                return resources.getString(R.string.common_google_play_services_update_button);
            case 3:
                return resources.getString(R.string.common_google_play_services_enable_button);
            default:
                return resources.getString(android.R.string.ok);
        }
    }
}
