/*
 * Marks a method with the Lifecycle.Event it belongs to; runtime retention lets reflection read
 * value() while the app runs.
 */
package app.core;

import android.arch.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodRoute {

    Lifecycle.Event value();
}
