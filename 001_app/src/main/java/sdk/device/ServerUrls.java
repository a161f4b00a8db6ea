/*
 * Builds billing and notification URLs as scheme plus host plus path. The scheme is https only
 * once the SDK singleton reports it is initialized, and the host depends on whether the SDK family
 * is FP. Static tables map families to domains and IDCs to host suffixes.
 */
package sdk.device;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;

import java.util.HashMap;
import java.util.Map;

public class ServerUrls {
    public static String fpPayPath = "billing.partner.example/api/get_game_card.php",
            igPayPath = "billing-web.publisher.example/api/get_game_card.php",
            policyBaseUrl = "https://legal.publisher.example/api/",
            payGatewayUrl = "https://billing-gateway.publisher.example/";

    /**
     * Both tables are filled once, in the static block below.
     */
    public static Map<IGGSDKConstant.IGGFamily, String> familyDomains = new HashMap();

    public static Map<IGGSDKConstant.IGGIDC, String> idcSuffixes = new HashMap();

    static {
        familyDomains.put(IGGSDKConstant.IGGFamily.IGG,  "publisher.example");
        familyDomains.put(IGGSDKConstant.IGGFamily.FP,   "partner.example");

        idcSuffixes.put(IGGSDKConstant.IGGIDC.TW, "-tw.");
        idcSuffixes.put(IGGSDKConstant.IGGIDC.SG, "-sg.");
        idcSuffixes.put(IGGSDKConstant.IGGIDC.EU, "-eu.");
    }

    public static String getScheme() {
        return IGGSDK.sharedInstance().isInitialized() ? "https://" : "http://";
    }

    public static String getPayGatewayUrl() {
        return payGatewayUrl;
    }

    /**
     * The FP family picks fpPayPath; any other family picks igPayPath.
     */
    public static String getGameCardUrl() {
        return getScheme() + (IGGSDK.sharedInstance().getFamily() == IGGSDKConstant.IGGFamily.FP ? fpPayPath : igPayPath);
    }

    /**
     * A null payDNS throws NullPointerException at the switch, and a null path throws from concat.
     * The path goes right after the host's trailing slash, so a leading slash in path produces a
     * double slash.
     */
    public static String buildPayUrl(IGGSDKConstant.PayDNS payDNS, String path) {
        switch (payDNS) {
            case PAY_PELRIVIK:
                if (IGGSDK.sharedInstance().getFamily() == IGGSDKConstant.IGGFamily.FP)
                    return getScheme() + "billing.partner.example/".concat(path);

                return getScheme() + "billing.vendor.example/".concat(path);

            case PAY_APP_IGG:
                return getScheme() + "billing-mobile.publisher.example/".concat(path);
        }

        // Any other PayDNS value gets the same host as PAY_PELRIVIK.
        if (IGGSDK.sharedInstance().getFamily() == IGGSDKConstant.IGGFamily.FP)
            return getScheme() + "billing.partner.example/".concat(path);

        return getScheme() + "billing.vendor.example/".concat(path);
    }

    /**
     * str follows the host with no separator, so a str of "/send" yields the scheme, the host,
     * then /send.
     */
    public static String buildPushUrl(String str) {
        if (IGGSDK.sharedInstance().getFamily() == IGGSDKConstant.IGGFamily.FP)
            return (getScheme() + "notify.partner.example").concat(str);

        return (getScheme() + "notify.publisher.example").concat(str);
    }
}
