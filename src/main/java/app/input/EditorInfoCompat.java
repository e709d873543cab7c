package app.input;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

/**
 * Helper for accessing features in {@code EditorInfo} in advanced cases.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

    /**
     * Has no instance state, and every member is static.
     */
    @Deprecated
    public EditorInfoCompat() {
    }

    /**
     * Stores the surrounding text and the selection head and end in the extras of the
     * {@link EditorInfo}, creating the extras bundle when it is missing.
     *
     * @param outAttrs the {@link EditorInfo} in which the text is stored
     * @param text the surrounding text, may be null
     * @param cursorPosition the selection head
     * @param selectionEnd the selection end
     */
    public static void setSurroundingText(final EditorInfo outAttrs,
                                          final CharSequence text, final int cursorPosition,
                                          final int selectionEnd) {
        // A fresh EditorInfo may have null extras. The bundle is created here so the puts below do
        // not fail.
        if (outAttrs.extras == null) {
            outAttrs.extras = new Bundle();
        }

        // Copying into a SpannableStringBuilder keeps later edits to the caller's text out of the
        // stored value. Null text is stored as null.
        SpannableStringBuilder saveText = text != null ? new SpannableStringBuilder(text) : null;
        // These keys are matched by exact string, so readers must use the same values.
        outAttrs.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", saveText);
        outAttrs.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursorPosition);
        outAttrs.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    public static final class EditorInfoApi30 {

        public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
            // Needs API 30, where setInitialSurroundingSubText exists. Start 0 places the text at
            // the beginning of the editor content, so editorInfo's selection indices apply to it
            // directly.
            editorInfo.setInitialSurroundingSubText(charSequence, 0);
        }
    }
}
