/*
 * A Source of R whose instances are called like functions, returning R.
 */
package app.func.supply

import app.Source

interface Supplier<R>: Source<R> {
    operator fun invoke(): R
}
