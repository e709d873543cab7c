package app.version;

import java.util.HashSet;

// Holds library versions registered at runtime.
public final class LibraryRegistry {
    /**
     * Readers lock on this set, as VersionStringSource does.
     */
    public final HashSet libraries = new HashSet();
    public static volatile LibraryRegistry instance;
}
