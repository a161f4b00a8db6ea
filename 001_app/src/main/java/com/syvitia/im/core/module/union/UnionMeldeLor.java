/*
 * Empty final class with no fields or methods.
 */
package com.syvitia.im.core.module.union;

public final class UnionMeldeLor {
}
