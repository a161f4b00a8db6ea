/*
 * Builds payment URLs from the https scheme, a host picked by PayDNS type and IGGSDK family, and a
 * path given by the caller. The host switches to the partner domain whenever the family is FP.
 */
package com.syvitia.sdk;

import java.util.HashMap;
import java.util.Map;

public final class PayUrlBuilder {

    /**
     * Family hosts and IDC suffixes, filled once in the static block; SND has no suffix.
     */
    private static Map<IGGSDKConstant.IGGFamily, String> familyHosts = new HashMap();
    private static Map<IGGSDKConstant.IGGIDC, String> idcSuffixes = new HashMap();

    static {
        familyHosts.put(IGGSDKConstant.IGGFamily.IGG, "publisher.example");
        familyHosts.put(IGGSDKConstant.IGGFamily.FP, "partner.example");
        idcSuffixes.put(IGGSDKConstant.IGGIDC.TW, "-tw.");
        idcSuffixes.put(IGGSDKConstant.IGGIDC.SG, "-sg.");
        idcSuffixes.put(IGGSDKConstant.IGGIDC.EU, "-eu.");
    }

    /**
     * Returns only the scheme prefix; callers concatenate the hosts onto it.
     */
    public static String getBaseUrl() {
        StringBuilder stringBuilder = new StringBuilder();
        IGGSDK sdk = IGGSDK.getInstance();
        stringBuilder.append("https://");
        return stringBuilder.toString();
    }

    /**
     * PAY_PELRIVIK and any other type pick the partner pay host for FP and the studio pay host
     * otherwise, while PAY_APP_IGG always uses the publisher app host. The path is appended
     * unchanged after the host's trailing slash, so a path with a leading slash gives a double
     * slash; PAY_APP_IGG with path api/pay gives the scheme, that host, then /api/pay.
     */
    public static String buildPayUrl(IGGSDKConstant.PayDNS type, String path) {
        String payUrl = null;

        switch (type) {
            case PAY_PELRIVIK:
                if (IGGSDK.getInstance().getFamily() == IGGSDKConstant.IGGFamily.FP) {
                    payUrl = getBaseUrl().concat("pay.partner.example/").concat(path);
                } else {
                    payUrl = getBaseUrl().concat("pay.studio.example/").concat(path);
                }
                break;
            case PAY_APP_IGG:
                payUrl = getBaseUrl().concat("pay-app.publisher.example/").concat(path);
                break;
            default:
                if (IGGSDK.getInstance().getFamily() == IGGSDKConstant.IGGFamily.FP) {
                    payUrl = getBaseUrl().concat("pay.partner.example/").concat(path);
                } else {
                    payUrl = getBaseUrl().concat("pay.studio.example/").concat(path);
                }
        }

        return payUrl;
    }

    /**
     * Ignores idc and returns a fixed game-card API path, on the partner pay host for FP and on a
     * publisher pay host otherwise.
     */
    public static String getGameCardUrl() {
        String gameCardUrl = "";
        if (IGGSDK.getInstance().getFamily() == IGGSDKConstant.IGGFamily.FP) {
            StringBuilder stringBuilder = new StringBuilder();
            IGGSDK sdk = IGGSDK.getInstance();
            stringBuilder.append("https://").append("pay.partner.example/").append("api/get_game_card.php");
            gameCardUrl = stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            IGGSDK sdk = IGGSDK.getInstance();
            stringBuilder.append("https://").append("pay-fb.publisher.example/");
            stringBuilder.append("api/get_game_card.php");
            gameCardUrl = stringBuilder.toString();
        }

        return gameCardUrl;
    }
}
