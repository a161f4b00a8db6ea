/*
 * Carries a result code rather than only failures: the code "000000" means success, and every
 * other code, including null, counts as an error. Static factories build instances, optionally
 * with a situation text. A nested underlyingException can record a lower-level code.
 */
package com.syvitia.sdk.error;

public class IGGException extends Exception {

    public String code;
    public IGGException underlyingException;
    private String situation;
    private String suggestion;

    // region Constructors
    private IGGException(String code, String situation) {
        this.code = code;
        this.situation = situation;
    }
    // endregion

    public final boolean isError() {
        // Calling equals on the literal keeps a null code from throwing; a null code simply
        // reports an error.
        return "000000".equals(this.code) == false;
    }

    public final boolean isFailure() {
        return isError();
    }

    public final boolean isSuccess() {
        return !isError();
    }

    public final String getCode() {
        return code;
    }

    public final void setUnderlyingException(IGGException underlyingException) {
        this.underlyingException = underlyingException;
    }

    public static IGGException fromCodeAndSituation(String code, String situation) {
        return create(code, situation);
    }

    public static IGGException fromCode(String code) {
        return ofCode(code);
    }

    public static IGGException noError() {
        return success();
    }

    public static IGGException create(String code, String situation) {
        return new IGGException(code, situation);
    }

    public static IGGException ofCode(String code) {
        return new IGGException(code, "");
    }

    public static IGGException success() {
        // Unlike create and ofCode, this also sets suggestion to an empty string instead of
        // leaving it null.
        IGGException result = new IGGException("000000", "");
        result.suggestion = "";
        result.underlyingException = null;
        return result;
    }
}
