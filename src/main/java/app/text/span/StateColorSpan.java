/*
 * Clickable text span that draws with one of two color pairs, text and background, depending on a
 * pressed flag set from outside. Colors are either passed in directly or resolved from theme
 * attributes. Attributes, when given, are resolved once at construction and again on each
 * applyTheme, so the span follows theme changes.
 */
package app.text.span;

import app.insets.ColorUtil;

import content.ViewAnimation;
import content.ViewCompat;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.WeakHashMap;

import theme.ThemeAware;
import skin.PressableSpan;
import skin.SkinUtil;

/** Represents a ClickableSpan that changes color based on its pressed state. */
public abstract class StateColorSpan extends ClickableSpan implements ThemeAware, PressableSpan {

    /**
     * Resolved colors read by updateDrawState; the pressed pair is used while pressed is true.
     */
    public int textColor;
    public int pressedTextColor;
    public int backgroundColor;
    public int pressedBackgroundColor;

    public boolean pressed;

    /**
     * Attribute ids behind the colors; 0 means the matching color is fixed and never re-resolved.
     */
    public int textColorAttr;
    public int pressedTextColorAttr;
    public int backgroundColorAttr;
    public int pressedBackgroundColorAttr;

    /**
     * Leaves all attribute ids at 0, so applyTheme never changes these colors.
     */
    public StateColorSpan(
            int textColor, int pressedTextColor, int backgroundColor, int pressedBackgroundColor) {
        this.textColor = textColor;
        this.pressedTextColor = pressedTextColor;
        this.backgroundColor = backgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public StateColorSpan(
            View view,
            int textColorAttr,
            int pressedTextColorAttr,
            int backgroundColorAttr,
            int pressedBackgroundColorAttr) {
        this.backgroundColorAttr = backgroundColorAttr;
        this.pressedBackgroundColorAttr = pressedBackgroundColorAttr;
        this.textColorAttr = textColorAttr;
        this.pressedTextColorAttr = pressedTextColorAttr;
        // An attribute of 0 leaves that color at its default of 0.
        if (textColorAttr != 0) {
            this.textColor = SkinUtil.resolveColor(view, textColorAttr);
        }
        if (pressedTextColorAttr != 0) {
            this.pressedTextColor = SkinUtil.resolveColor(view, pressedTextColorAttr);
        }
        if (backgroundColorAttr != 0) {
            this.backgroundColor = SkinUtil.resolveColor(view, backgroundColorAttr);
        }
        if (pressedBackgroundColorAttr != 0) {
            this.pressedBackgroundColor = SkinUtil.resolveColor(view, pressedBackgroundColorAttr);
        }
    }

    @Override
    public final void applyTheme(Resources.Theme theme) {
        // Same per-attribute rule as the constructor, but each color is resolved against the given
        // theme through ColorUtil.
        if (textColorAttr != 0) {
            this.textColor = ColorUtil.resolveColor(textColorAttr, theme);
        }
        if (pressedTextColorAttr != 0) {
            this.pressedTextColor = ColorUtil.resolveColor(pressedTextColorAttr, theme);
        }
        if (backgroundColorAttr != 0) {
            this.backgroundColor = ColorUtil.resolveColor(backgroundColorAttr, theme);
        }
        if (pressedBackgroundColorAttr != 0) {
            this.pressedBackgroundColor = ColorUtil.resolveColor(pressedBackgroundColorAttr, theme);
        }
    }

    @Override
    public final void setPressed(boolean pressed) {
        // Only stores the flag; the new colors appear on the next updateDrawState, when the text
        // is redrawn.
        this.pressed = pressed;
    }

    public abstract void onSpanClick();

    @Override
    public final void onClick(View widget) {
        WeakHashMap<View, ViewAnimation> animators = ViewCompat.animatorMap;
        // Clicks on a widget that is no longer attached to a window are dropped.
        if (widget.isAttachedToWindow()) {
            onSpanClick();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : textColor);
        ds.bgColor = pressed ? pressedBackgroundColor : backgroundColor;
        // ClickableSpan underlines by default; this span turns the underline off and uses its own
        // colors instead of the link color.
        ds.setUnderlineText(false);
    }
}
