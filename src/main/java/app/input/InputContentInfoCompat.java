/*
 * Holds an Android InputContentInfo. It either wraps an existing platform object or builds one
 * from a content URI, a description and a link URI. ContentCommitConnection reads it through
 * impl.platformInfo.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InputContentInfoImpl impl;

    public InputContentInfoCompat(
            Uri contentUri,
            ClipDescription description,
            Uri linkUri) {
        impl = new InputContentInfoImpl(contentUri, description, linkUri);
    }

    /**
     * The given impl is shared, not copied.
     */
    public InputContentInfoCompat(InputContentInfoImpl impl) {
        this.impl = impl;
    }

    public static final class InputContentInfoImpl {

        public final InputContentInfo platformInfo;

        public InputContentInfoImpl(
                InputContentInfo inputContentInfo) {
            platformInfo = inputContentInfo;
        }

        public InputContentInfoImpl(
                Uri contentUri,
                ClipDescription description,
                Uri linkUri) {
            platformInfo = new InputContentInfo(contentUri, description, linkUri);
        }
    }
}
