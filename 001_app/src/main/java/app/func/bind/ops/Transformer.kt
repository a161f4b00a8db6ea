/*
 * Memberless interface linking Provider to Converter in the extension chain.
 */
package app.func.bind.ops

interface Transformer : Provider
