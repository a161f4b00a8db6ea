/*
 * Builds an error whose underlying exception holds an integer code as text; for example,
 * underlyingCode 12 becomes an underlying code of "12".
 */
package com.syvitia.sdk.error.util;

import com.syvitia.sdk.error.IGGException;

public final class ErrorFactory {

    public static IGGException createWithUnderlyingCode(String code, String situation, int underlyingCode) {
        IGGException result = IGGException.create(code, situation);
        result.underlyingException = IGGException.ofCode(String.valueOf(underlyingCode));
        return result;
    }
}
