/*
 * Static shared state: a lock object, a cached Method, and a flag that starts out false.
 */
package ui.util;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final Object lock = new Object();
    public static Method method;
    public static boolean initialized = false;
}
