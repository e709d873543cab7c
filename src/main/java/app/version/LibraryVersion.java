package app.version;

import com.google.auto.value.AutoValue;

/**
 * An auto-value object class to hold library versioning information.
 *
 * <p>The {@link  VersionStringSource} class uses this information to generate a version string,
 * {@link LibraryVersionComponents} creates components that provide it.
 *
 */

@AutoValue
public abstract class LibraryVersion {

    /** Returns the name of the library */
    public abstract String libraryName();

    /** Returns the version name of the library */
    public abstract String version();

}
