/*
 * Wraps an InputConnection so that content committed by an input method is first offered to a view
 * as a ContentInfoCompat through ViewCompat.performReceiveContent. The platform content info is
 * wrapped in InputContentInfoCompat. When the permission flag is set, read permission is
 * requested, and the info is added to a copy of the extras. A ClipData built from the content URI
 * and description carries the payload. Only when the view leaves content unconsumed is the commit
 * passed to the wrapped connection.
 */
package app.input;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import app.login.action.HttpDependencyProvider;

import n.k_2;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final HttpDependencyProvider callback;

    public ContentCommitConnection(InputConnection ic, HttpDependencyProvider callback) {
        // With mutable set to false, the target given here cannot be replaced later through
        // setTarget.
        super(ic, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputContentInfoCompat = inputContentInfo == null ? null : new InputContentInfoCompat(
                new InputContentInfoCompat.InputContentInfoImpl(inputContentInfo));

        Bundle extras;
        // bit 1: read permission on the content URI has to be requested first
        if ((flags & 1) != 0) {
            try {
                // If the request fails, the commit falls back to the wrapped connection and
                // nothing is delivered to the view.
                inputContentInfoCompat.impl.platformInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo impl = inputContentInfoCompat.impl.platformInfo;
            Bundle newOpts;
            if (opts == null) {
                newOpts = new Bundle();
            } else {
                // The caller's bundle is copied so that adding the content info does not change
                // it.
                newOpts = new Bundle(opts);
            }
            // Attaches the platform content info under the androidx extra key so the receiving
            // side can reach it.
            newOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", impl);
            extras = newOpts;
        } else {
            extras = opts;
        }
        InputContentInfoCompat.InputContentInfoImpl impl = inputContentInfoCompat.impl;
        ClipData clip = new ClipData(impl.platformInfo.getDescription(), new ClipData.Item(impl.platformInfo.getContentUri()));
        // Source 2 marks the payload as coming from an input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 2);
        builder.setLinkUri(impl.platformInfo.getLinkUri());
        builder.setExtras(extras);
        ContentInfoCompat payload = builder.build();

        ContentInfoCompat result = ViewCompat.performReceiveContent((k_2) callback.source, payload);
        // A null result means the view consumed the whole payload, so the commit is reported as
        // handled. Otherwise the commit is forwarded unchanged.
        if (result == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
