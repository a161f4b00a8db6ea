/*
 * Empty class with no members, so it holds no state or behaviour.
 */
package app.ui.adapter;

public class ConstructorMarker {}
