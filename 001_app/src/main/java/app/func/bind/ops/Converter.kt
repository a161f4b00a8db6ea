/*
 * Memberless interface extending Transformer, so also a Provider and Marker.
 */
package app.func.bind.ops

interface Converter : Transformer
