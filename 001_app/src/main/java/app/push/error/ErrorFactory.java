/*
 * Builds IGGException errors from a code and a domain, and attaches an underlying exception that
 * carries a numeric error number.
 */
package app.push.error;

import com.syvitia.sdk.error.IGGException;

public class ErrorFactory {

    public static IGGException createError(final String errCode, final String errDomain) {
        // Passes -1 as the error number, so the underlying exception gets the code "-1".
        return createErrorWithCode(errCode, errDomain, -1);
    }

    public static IGGException createErrorWithCode(final String errCode, final String errDomain, final int errNo) {
        IGGException iggException = IGGException.fromCodeAndSituation(errCode, errDomain);
        // The number is turned into a string before use, so 101 becomes the code "101".
        iggException.setUnderlyingException(IGGException.fromCode(errNo + ""));
        return iggException;
    }
}
