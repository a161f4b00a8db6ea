/*
 * Method annotation naming the lifecycle event it binds to; runtime retention keeps it readable
 * through reflection.
 */
package lifecycle;

import android.arch.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLifecycleEvent {

    Lifecycle.Event value();

}
