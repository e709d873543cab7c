/*
 * Component factory with two modes picked by kind. Kind 0 builds a LibraryVersionValue from a name
 * and a version resolved from the container's Context. Any other kind delegates to a wrapped
 * Component's factory inside a trace section named by name.
 */
package app.version;

import android.content.Context;
import android.os.Trace;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

public final class VersionComponentFactory implements ComponentFactory {

    public final String name;

    public final int kind;

    public final Object delegate;

    public VersionComponentFactory(String name, int kind, Object delegate) {
        this.kind = kind;
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (kind) {
            case 0:
                LibraryVersionComponents.VersionNameResolver versionNameResolver =
                        (LibraryVersionComponents.VersionNameResolver) delegate;
                Context context = (Context) componentContainer.get(Context.class);
                // A null result makes the LibraryVersionValue constructor throw.
                String version = versionNameResolver.resolveName(context);
                return new LibraryVersionValue(this.name, version);
            default:
                String sectionName = this.name;
                Component component = (Component) this.delegate;
                try {
                    Trace.beginSection(sectionName);
                    return component.factory.create(componentContainer);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
