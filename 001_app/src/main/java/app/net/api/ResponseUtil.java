/*
 * Reads a response's server result code; a missing response or base header gives -1, and only iRet
 * 0 counts as success.
 */
package app.net.api;

import com.syvitia.android.im.core.response.Response;

public class ResponseUtil {

    public static int getRetCode(Response resp) {
        if (resp != null && resp.tBaseResponse != null) {
            return resp.tBaseResponse.iRet;
        }

        return -1;
    }

    public static boolean isSuccess(Response resp) {
        return resp != null && resp.tBaseResponse != null && resp.tBaseResponse.iRet == 0;
    }

}
