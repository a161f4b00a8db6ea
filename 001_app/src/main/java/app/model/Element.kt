/*
 * Declares an open, memberless base class that Leaf extends.
 */
package app.model

open class Element
