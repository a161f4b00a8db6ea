/*
 * Empty holder class in the skin attribute package, declaring no members.
 */
package com.syvitia.skin.attr;

public final class SkinAttrConstants {
}
