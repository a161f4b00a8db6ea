package app.config.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The context a toast is made with on Android 7.1 (API 25), where showing a toast whose window
 * token has gone throws BadTokenException from WindowManager.addView: the toast's window manager
 * here drops that exception, so the toast is just not shown.
 */
public class SafeToastContext extends ContextWrapper {

    public Toast toast;

    public SafeToastContext(Context base) {
        super(base);
    }

    public void attachToast(Toast toast) {
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        return new WindowContext(getBaseContext().getApplicationContext());
    }

    static final class WindowContext extends ContextWrapper {
        WindowContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            Object service = super.getSystemService(name);
            if (Context.WINDOW_SERVICE.equals(name) && service instanceof WindowManager) {
                return safeWindowManager((WindowManager) service);
            }
            return service;
        }
    }

    /** The window manager with addView's BadTokenException dropped; every other call passes on. */
    static WindowManager safeWindowManager(final WindowManager base) {
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[] {WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(base, args);
                        } catch (InvocationTargetException e) {
                            if ("addView".equals(method.getName())
                                    && e.getCause() instanceof WindowManager.BadTokenException) {
                                // The toast's window is gone: nothing to show.
                                return null;
                            }
                            throw e.getCause();
                        }
                    }
                });
    }
}
