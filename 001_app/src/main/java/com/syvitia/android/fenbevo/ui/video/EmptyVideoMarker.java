/*
 * Declares an empty final class with no fields or methods.
 */
package com.syvitia.android.fenbevo.ui.video;

public final class EmptyVideoMarker {
}
