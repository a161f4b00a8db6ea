/*
 * Holds one shared integer constant, SYSTEM_MSG_TYPE, set to 10000.
 */
package app.collection;

public class Constants {
    public static final Integer SYSTEM_MSG_TYPE = 10000;
}
