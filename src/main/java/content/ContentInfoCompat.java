/*
 * Carries content being inserted into a view through one of two backings chosen by SDK_INT: from
 * Android S (API 31) on, a PlatformContentInfo wraps a platform ContentInfo, and below S a
 * LegacyContentInfo holds the five values itself. ContentInfoCompatBuilder picks a matching
 * BuilderImpl when it is constructed. Callers then set flags, link URI and extras on impl and call
 * build(). Api31Builder forwards every setter to a platform ContentInfo.Builder through
 * ContentInfoApi. LegacyBuilder only stores the values, and LegacyContentInfo checks them when
 * build() runs.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;

import api.ContentInfoApi;

import java.util.Objects;

/**
 * Content being inserted into a view. On newer releases this wraps a platform
 * {@link ContentInfo}; on older ones the values are held directly.
 */
public final class ContentInfoCompat {
    /**
     * Backing implementation; every accessor and toString of this wrapper reads through it.
     */
    public final ContentInfoSource source;

    public ContentInfoCompat(ContentInfoCompat.ContentInfoSource wrapped) {
        source = wrapped;
    }

    @Override
    public String toString() {
        // Output depends on the backing: the legacy summary, or the platform object's own text
        // wrapped in "ContentInfoCompat{...}".
        return source.toString();
    }

    /**
     * Builder for an {@link ContentInfoCompat} object.
     */
    public static final class ContentInfoCompatBuilder {
        /**
         * Fixed at construction; callers call its setters and then build() to obtain the finished
         * instance.
         */
        public final BuilderImpl impl;

        /**
         * Creates a new builder initialized with data from the given {@link ContentInfoCompat}.
         *
         * @param receiverInfo Existing metadata to initialize the new instance.
         */
        public ContentInfoCompatBuilder(ContentInfoCompat receiverInfo) {
            // On S and later, copying goes through Api31Builder, which needs receiverInfo to be
            // platform-backed; a legacy-backed instance fails requireNonNull there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                impl = new Api31Builder(receiverInfo);
            } else {
                // Below S, all five values are copied, so build() re-runs the LegacyContentInfo
                // range checks on them.
                LegacyBuilder legacy = new LegacyBuilder();
                legacy.clip = receiverInfo.source.getClip();
                ContentInfoSource other = receiverInfo.source;
                legacy.source = other.getSource();
                legacy.flags = other.getFlags();
                legacy.linkUri = other.getLinkUri();
                legacy.extras = other.getExtras();
                impl = legacy;
            }
        }

        /**
         * Creates a new builder initialized with the given required properties.
         *
         * @param clip The data to be pasted.
         * @param source The source of the operation from which this paste originated.
         */
        public ContentInfoCompatBuilder(ClipData clip, int source) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                impl = new Api31Builder(clip, source);
            } else {
                // Flags stay 0 and link URI and extras stay null until the matching setter is
                // called on impl.
                LegacyBuilder legacy = new LegacyBuilder();
                legacy.clip = clip;
                legacy.source = source;
                impl = legacy;
            }
        }
    }

    /** Source of the original content. */
    public interface ContentInfoSource {
        /** @see ContentInfo#getClip() */
        ClipData getClip();
        /** @see ContentInfo#getSource() */
        int getSource();
        /** @see ContentInfo#getFlags() */
        int getFlags();
        /** @see ContentInfo#getLinkUri() */
        Uri getLinkUri();
        /** @see ContentInfo#getExtras() */
        Bundle getExtras();
        /** Present only if the platform API is available. */
        ContentInfo getContentInfo();
    }

    /**
     * Immutable value holder used below S; its constructor applies the same limits the platform
     * type enforces, so bad input fails at build() time.
     */
    public static final class LegacyContentInfo implements ContentInfoSource {
        public final ClipData clip;
        public final int source;
        public final int flags;
        public final Uri linkUri;
        public final Bundle extras;

        public LegacyContentInfo(LegacyBuilder legacy) {
            // A missing clip is rejected with a NullPointerException rather than stored.
            clip = Objects.requireNonNull(legacy.clip);
            // Source must be in 0..5; for example, 6 fails with the "too high" message and -1 with
            // "too low".
            if (legacy.source < 0) {
                throw new IllegalArgumentException("source is out of range of [0, 5] (too low)");
            }
            if (legacy.source > 5) {
                throw new IllegalArgumentException("source is out of range of [0, 5] (too high)");
            }
            source = legacy.source;
            // only the plain-text conversion flag (0x1) is accepted
            if ((legacy.flags & 1) != legacy.flags) {
                // With flags 3, 3 & 1 is 1, which differs from 3, so this throws "Requested flags
                // 0x3, but only 0x1 are allowed"; flags 0 and 1 pass.
                throw new IllegalArgumentException("Requested flags 0x" + Integer.toHexString(legacy.flags)
                        + ", but only 0x" + Integer.toHexString(1) + " are allowed");
            }
            flags = legacy.flags;
            // Link URI and extras are not checked and may be null.
            linkUri = legacy.linkUri;
            extras = legacy.extras;
        }

        @Override
        public ClipData getClip() {
            return clip;
        }

        @Override
        public int getSource() {
            return source;
        }

        @Override
        public int getFlags() {
            return flags;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public Bundle getExtras() {
            return extras;
        }

        @Override
        public ContentInfo getContentInfo() {
            // Always null, which is why copying a legacy-backed instance through Api31Builder
            // fails.
            return null;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The constructor limits source to 0..5, so a name is always printed; flags print the
            // name when bit 0x1 is set and "0" otherwise.
            builder.append("ContentInfoCompat{clip=")
                    .append(clip.getDescription())
                    .append(", source=")
                    .append(source == 0 ? "SOURCE_APP"
                            : source == 1 ? "SOURCE_CLIPBOARD"
                            : source == 2 ? "SOURCE_INPUT_METHOD"
                            : source == 3 ? "SOURCE_DRAG_AND_DROP"
                            : source == 4 ? "SOURCE_AUTOFILL"
                            : source == 5 ? "SOURCE_PROCESS_TEXT"
                            : String.valueOf(source))
                    .append(", flags=")
                    .append((flags & 1) != 0 ? "FLAG_CONVERT_TO_PLAIN_TEXT" : String.valueOf(flags));
            // Only the length of the URI text is printed, not the URI; a 20-character URI gives ",
            // hasLinkUri(20)".
            if (linkUri != null) {
                builder.append(", hasLinkUri(")
                        .append(linkUri.toString().length())
                        .append(")");
            }
            // Extras are reported only by presence, and the closing brace is added in the same
            // call, which returns the whole builder text.
            return MultiCallback.appendStrings(builder, extras != null ? ", hasExtras" : "", "}");
        }

    }

    /**
     * Shared setter surface, so ContentInfoCompatBuilder callers work the same on either backing.
     */
    public interface BuilderImpl {
        ContentInfoCompat build();
        void setExtras(Bundle extras);
        void setFlags(int flags);
        void setLinkUri(Uri linkUri);
    }

    /**
     * Plain mutable holder whose public fields the ContentInfoCompatBuilder constructors fill
     * directly; nothing is checked until build().
     */
    public static final class LegacyBuilder implements BuilderImpl {
        public ClipData clip;
        public int source;
        public int flags;
        public Uri linkUri;
        public Bundle extras;

        @Override
        public void setFlags(int flags) {
            this.flags = flags;
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public ContentInfoCompat build() {
            // Validation happens here, so invalid source or flags throw from build() and not from
            // the setters.
            return new ContentInfoCompat(new LegacyContentInfo(this));
        }
    }

    /**
     * Delegates to a platform ContentInfo.Builder; range checks are left to the platform when
     * build() runs.
     */
    public static final class Api31Builder implements BuilderImpl {
        public final ContentInfo.Builder builder;

        public Api31Builder(ClipData clip, int source) {
            builder = ContentInfoApi.createBuilder(clip, source);
        }

        public Api31Builder(ContentInfoCompat other) {
            ContentInfoApi.prepareBuilder();
            ContentInfo info = other.source.getContentInfo();
            // getContentInfo returns null for a legacy backing, so such a copy stops here with a
            // NullPointerException.
            Objects.requireNonNull(info);
            builder = ContentInfoApi.fromContentInfo(info);
        }

        @Override
        public void setFlags(int flags) {
            ContentInfoApi.setFlags(builder, flags);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            ContentInfoApi.setLinkUri(builder, linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            ContentInfoApi.setExtras(builder, extras);
        }

        @Override
        public ContentInfoCompat build() {
            // Each call builds a fresh platform object from the builder's current state and wraps
            // it.
            return new ContentInfoCompat(new PlatformContentInfo(builder.build()));
        }
    }

    /**
     * Delegates every getter to the wrapped platform object, so values reflect whatever the
     * platform stored.
     */
    public static final class PlatformContentInfo implements ContentInfoSource {
        public final ContentInfo info;

        public PlatformContentInfo(ContentInfo info) {
            this.info = Objects.requireNonNull(info);
        }

        @Override
        public ClipData getClip() {
            return info.getClip();
        }

        @Override
        public int getSource() {
            return info.getSource();
        }

        @Override
        public int getFlags() {
            return info.getFlags();
        }

        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public Bundle getExtras() {
            return info.getExtras();
        }

        @Override
        public ContentInfo getContentInfo() {
            // Exposing the wrapped instance is what lets Api31Builder seed a new builder from an
            // existing ContentInfoCompat.
            return info;
        }

        @Override
        public String toString() {
            return "ContentInfoCompat{" + info + "}";
        }
    }

}
