/*
 * Open subclass of Element adding no members and open to further subclassing.
 */
package app.model

open class Leaf : Element()
