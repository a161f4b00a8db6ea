/*
 * An empty class: its constructor takes no arguments and it holds no state.
 */
package app.ui.adapter;

public class BrowseEmptyStub {
    public BrowseEmptyStub() {

    }
}
