package app.common;

import com.blankj.utilcode.util.StringUtils;

/**
 * Resource lookups for the settings handlers.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static String getString(int id) {
        return StringUtils.getString(id);
    }
}
