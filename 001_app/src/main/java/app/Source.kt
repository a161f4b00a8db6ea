/*
 * Declares an empty generic marker interface typed by a result type R.
 */
package app

interface Source<R>
