/*
 * Delegates to Resources.Theme.rebase, which reapplies the theme's applied styles.
 */
package ui.util;

import android.content.res.Resources;

public final class ThemeRebaser {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
