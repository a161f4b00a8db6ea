/*
 * Empty marker interface that gives most listener types here one common supertype.
 */
package app.listener;

public interface Listener {
}
