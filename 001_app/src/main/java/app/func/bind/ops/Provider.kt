/*
 * Memberless interface extending Marker, which Transformer and Converter build on.
 */
package app.func.bind.ops

interface Provider : Marker
