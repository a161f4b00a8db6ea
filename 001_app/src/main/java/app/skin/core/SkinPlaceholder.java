/*
 * Empty class with no fields or methods, carrying no behaviour.
 */
package app.skin.core;

public class SkinPlaceholder {}
