/*
 * Immutable LibraryVersion holding a name and a version, with equals and hashCode computed from
 * both fields.
 */
package app.version;

import content.MultiCallback;

/**
 * Value implementation of {@link LibraryVersion}.
 */

public final class LibraryVersionValue extends LibraryVersion {

    public final String libraryName;

    public final String version;


    public LibraryVersionValue(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked; a null version throws NullPointerException with the message
        // "Null version".
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
            return;
        }
    }


    @Override
    public final String libraryName() {
        return this.libraryName;
    }


    @Override
    public final String version() {
        return this.version;
    }


    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Compares against any LibraryVersion, so it matches another implementation with the same
        // name and version.
        if (!(other instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) other;
        if (!this.libraryName.equals(libraryVersion.libraryName()) || !this.version.equals(libraryVersion.version())) {
            return false;
        }
        return true;
    }


    public final int hashCode() {
        // Mixes both hashes using the multiplier 1000003, and int overflow simply wraps. Equal
        // name and version always give equal hashes, which matches equals.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }


    public final String toString() {
        String name = this.libraryName;
        // The builder already holds the name and the version prefix; the version and the closing
        // brace are appended after it.
        return MultiCallback.appendStrings(
                new StringBuilder("LibraryVersion{libraryName=" + name + ", version="), this.version, "}");
    }
}
