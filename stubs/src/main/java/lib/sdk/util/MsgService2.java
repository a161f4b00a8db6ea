package lib.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Stand-in for the billing SDK's encoder of the account id that goes with a store purchase (part
 * of the billing SDK, which no registry serves): the text's UTF-8 bytes in Base64, on one line.
 */
public class MsgService2 {
    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
