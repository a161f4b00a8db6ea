/*
 * Holds a shared size limit of 10000 as a boxed Integer.
 */
package com.syvitia.im.core.module.message;

public final class MessageConstants {

    public static final Integer maxSize = 10000;
}
