package app.config.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The context a toast is made with on Android 7.1 (API 25), where showing a toast whose window
 * token has already gone throws BadTokenException from the window manager. Through this context
 * the toast gets a window manager that drops such a toast instead of crashing the app.
 */
public final class SafeToastContext extends ContextWrapper {
    private Toast toast;

    public SafeToastContext(Context base) {
        super(base);
    }

    /** The toast made with this context, named in the log when it is dropped. */
    public void attachToast(Toast toast) {
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        return new ContextWrapper(getBaseContext().getApplicationContext()) {
            @Override
            public Object getSystemService(String name) {
                Object service = super.getSystemService(name);
                if (Context.WINDOW_SERVICE.equals(name) && service instanceof WindowManager) {
                    return safeWindowManager((WindowManager) service);
                }
                return service;
            }
        };
    }

    /** The window manager with addView made safe; every other call goes to the real one. */
    private WindowManager safeWindowManager(final WindowManager base) {
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(base, args);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if ("addView".equals(method.getName()) && cause instanceof WindowManager.BadTokenException) {
                                Log.w("SafeToastContext", "toast dropped, its window is gone: " + toast, cause);
                                return null;
                            }
                            throw cause;
                        }
                    }
                });
    }
}
