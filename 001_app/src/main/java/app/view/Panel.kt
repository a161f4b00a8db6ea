/*
 * Open subclass of Widget that adds no members of its own.
 */
package app.view

open class Panel : Widget()
