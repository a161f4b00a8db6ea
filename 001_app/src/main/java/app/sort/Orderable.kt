/*
 * Empty interface whose type argument must be comparable to its own type.
 */
package app.sort

interface Orderable<T : Comparable<T>>
