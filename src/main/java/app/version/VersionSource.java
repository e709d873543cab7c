package app.version;

/** Contract for obtaining a version string. */
public interface VersionSource {
    /**
     * VersionStringSource rebuilds the registered part on every call.
     */
    String getVersionString();
}
