/*
 * Installs a LoginActivityChecker as ModuleFacade's checker and an AppNavigatorImpl as its
 * listener.
 */
package app.ui.callbacks;

import app.res.strings.ModuleFacade;

public class CallbackInitializer
{
    public static void init()
    {
        ModuleFacade.setChecker(new LoginActivityChecker());
        ModuleFacade.setListener(new AppNavigatorImpl());
    }
}
