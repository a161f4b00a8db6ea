/*
 * Extends Orderable with the same self-comparable type bound and no members.
 */
package app.sort

interface Sortable<T : Comparable<T>> : Orderable<T>
