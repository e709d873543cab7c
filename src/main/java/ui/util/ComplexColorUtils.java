/*
 * Static helpers for reading color and integer attributes while inflating XML resources. Attribute
 * presence is checked in the parser's android namespace before the TypedArray is read, so a
 * missing attribute yields the caller's default. inflateComplexColor returns an inline color
 * directly, otherwise inflates the referenced color resource, and falls back to a zero color when
 * that fails.
 */
package ui.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class ComplexColorUtils {
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        // Without a theme, attributes are resolved against resources alone, so theme references
        // are not resolved.
        return theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String name) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    public static int getIntAttribute(TypedArray a, XmlPullParser parser, String name, int index, int defaultValue) {
        // An absent attribute returns defaultValue without touching the TypedArray.
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return a.getInt(index, defaultValue);
    }

    public static ComplexColorValue inflateComplexColor(TypedArray a, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        if (hasAttribute(parser, name)) {
            TypedValue value = new TypedValue();
            a.getValue(index, value);
            // Types 28..31 are the inline color value types
            if (value.type >= 28 && value.type <= 31) {
                return new ComplexColorValue(null, null, value.data);
            }
            Resources resources = a.getResources();
            // A missing reference gives 0, and inflating that id fails, which lands in the
            // fallback below.
            int resId = a.getResourceId(index, 0);
            ComplexColorValue inflatedColor = null;
            try {
                inflatedColor = ComplexColorValue.inflate(resources, resId, theme);
            } catch (Exception e) {
                // Inflation errors are logged and swallowed, so a bad resource yields the zero
                // color instead of an exception.
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
            if (inflatedColor != null) {
                return inflatedColor;
            }
        }
        // Reached when the attribute is absent or inflation failed: a value with no referenced
        // objects and color 0.
        return new ComplexColorValue(null, null, 0);
    }
}
