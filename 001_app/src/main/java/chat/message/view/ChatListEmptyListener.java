/*
 * Callback interface with one method, onListEmpty, taking no arguments.
 */
package chat.message.view;

public interface ChatListEmptyListener {

    void onListEmpty();
}
