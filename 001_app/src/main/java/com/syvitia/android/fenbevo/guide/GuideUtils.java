/*
 * Declares an empty final class with no fields or methods.
 */
package com.syvitia.android.fenbevo.guide;

public final class GuideUtils {
}
