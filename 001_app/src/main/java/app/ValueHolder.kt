/*
 * Declares an interface exposing one read-only property of type T.
 */
package app

interface ValueHolder<T> {
    val value: T
}
