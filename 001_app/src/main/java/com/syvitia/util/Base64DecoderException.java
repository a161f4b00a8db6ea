package com.syvitia.util;

/**
 * Thrown when attempting to decode invalid Base64 input.
 */
public class Base64DecoderException extends Exception {
    /**
     * A fixed serial version keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 1L;
}
