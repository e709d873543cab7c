/*
 * Holds the package-qualified name that AcceptNonPlatformDependent tests each member scope
 * against.
 */
package app.descriptor;

public final class PlatformDependentNames {
	public static final o6.c_2 PLATFORM_DEPENDENT = new o6.c_2("kotlin.internal.PlatformDependent");
	
}
