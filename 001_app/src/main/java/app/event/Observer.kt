/*
 * Declares an empty marker interface with no members or type parameters.
 */
package app.event

interface Observer
