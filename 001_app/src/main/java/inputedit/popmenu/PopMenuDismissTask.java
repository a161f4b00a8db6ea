/*
 * Runnable that closes the given ListPopMenu.MenuDialog through its static callDismissSuper hook
 * instead of calling its dismiss method.
 */
package inputedit.popmenu;

public class PopMenuDismissTask implements Runnable {

    public final ListPopMenu.MenuDialog dialog;

    public PopMenuDismissTask(ListPopMenu.MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ListPopMenu.MenuDialog.callDismissSuper(dialog);
    }
}
