/*
 * Holds a fixed pair of theme attribute resource ids.
 */
package app.setup;

public final class ThemeAttrs {
    public static final int[] themeAttrs = {2130904883, 2130904884};
}
