/*
 * Produces a space-separated list of name/version pairs. The versions given at construction are
 * formatted once and cached. Each getVersionString call appends whatever the shared
 * LibraryRegistry holds at that moment, synchronizing on the registry's set.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Supplies a version string built from the given library versions and the registered ones.
 */

public final class VersionStringSource implements VersionSource {

    public final String staticVersions;

    public final LibraryRegistry registry;

    public VersionStringSource(Set<LibraryVersion> staticVersions, LibraryRegistry registry) {
        this.staticVersions = formatVersions(staticVersions);
        this.registry = registry;
    }

    /**
     * Example: versions a 1 and b 2 give "a/1 b/2" in the set's iteration order. There is no
     * trailing space, and an empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> staticVersions) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> iterator = staticVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            stringBuilder.append(libraryVersion.libraryName());
            stringBuilder.append('/');
            stringBuilder.append(libraryVersion.version());
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final String getVersionString() {
        Set<LibraryVersion> dynamic;
        synchronized (this.registry.libraries) {
            dynamic = Collections.unmodifiableSet(this.registry.libraries);
        }
        // With nothing registered, the cached string is returned unchanged.
        if (dynamic.isEmpty()) {
            return this.staticVersions;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.staticVersions).append(' ');
        Set<LibraryVersion> registered;
        synchronized (this.registry.libraries) {
            // The registry is copied under the lock, so formatting runs on a snapshot outside it.
            // Example: cached "a/1" and a registered c 3 give "a/1 c/3".
            registered = new HashSet<LibraryVersion>(this.registry.libraries);
        }
        stringBuilder.append(formatVersions(registered));
        return stringBuilder.toString();
    }

}
