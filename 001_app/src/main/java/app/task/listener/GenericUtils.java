package app.task.listener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments that a subclass gives its generic superclass.
 */
public final class GenericUtils {
    private GenericUtils() {
    }

    /**
     * The class given as type argument {@code index} of the nearest parameterized superclass of
     * {@code obj}'s class, or null when there is none or it is not a plain class.
     */
    public static Class<?> resolveTypeArgument(Object obj, int index) {
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                if (index >= args.length) {
                    return null;
                }
                Type arg = args[index];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }
}
