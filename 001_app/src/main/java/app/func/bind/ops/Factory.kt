/*
 * Memberless interface extending Marker, a sibling of Provider in this hierarchy.
 */
package app.func.bind.ops

interface Factory : Marker
