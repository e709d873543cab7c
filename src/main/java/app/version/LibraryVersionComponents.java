/*
 * Builds Component descriptors that provide LibraryVersion. ofVersion wraps a fixed name and
 * version. ofResolver declares a required Context dependency and defers the version to a resolver
 * that runs when the component is created. Both pass fresh copies of their provided and dependency
 * sets to the Component constructor.
 */
package app.version;

import android.content.Context;

import app.login.action.HttpDependencyProvider;

import java.util.HashSet;

import components.Component;
import components.Dependency;
import components.Preconditions;
import components.Qualified;

/** Factory methods for components that provide a {@link LibraryVersion}. */

public final class LibraryVersionComponents {

    public static Component<?> ofVersion(String libName,  String version) {
        // A null version throws NullPointerException here, before any component is built.
        LibraryVersionValue libraryVersion = new LibraryVersionValue(libName, version);
        HashSet provided = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet components = new HashSet();
        provided.add(Qualified.unqualified(LibraryVersion.class));
        return new Component(
                null,
                new HashSet(provided), new HashSet(dependencies), 0, 1,new HttpDependencyProvider(libraryVersion, 5), components);
    }

    /** Returns a component that provides a LibraryVersion whose version is resolved from the Context. */
    public static Component<?> ofResolver(String libName, VersionNameResolver<Context> versionNameResolver) {
        Class[] contextualProvides = {};
        HashSet provided = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet components = new HashSet();
        provided.add(Qualified.unqualified(LibraryVersion.class));
        for (Class cls : contextualProvides) {
            Preconditions.checkNotNull(cls, "Null interface");
            provided.add(Qualified.unqualified(cls));
        }
        // Guards against a component requiring a type it also provides; here the provided set
        // holds LibraryVersion plus anything from contextualProvides.
        Dependency required = Dependency.required(Context.class);
        if (provided.contains(required.qualified)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(required);
        VersionComponentFactory versionComponentFactory =
                new VersionComponentFactory(libName, 0, versionNameResolver);
        return new Component(
                null,
                new HashSet(provided), new HashSet(dependencies), 0, 1, versionComponentFactory, components);
    }

    public interface VersionNameResolver<T> {
        String resolveName(Context context);
    }
}
