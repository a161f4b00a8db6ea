/*
 * Declares an empty interface; implementers take on no required members.
 */
package app.event

interface Visitor
