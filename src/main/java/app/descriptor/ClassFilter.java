/*
 * Declares a filter that decides whether a class, given with its member scope, is accepted. It
 * comes with two shared stateless implementations: one accepts every class, the other rejects
 * classes flagged with the PlatformDependentNames marker.
 */
package app.descriptor;

import E6.n_2;

import P5.e_2;

import z5.j_2;

public interface ClassFilter{
	boolean accept(e_2 classDescriptor,n_2 memberScope);
	
	public static final class AcceptAll implements ClassFilter{
		/**
		 * Shared instance; the class holds no state, so one object serves every caller.
		 */
		public static final AcceptAll INSTANCE=new AcceptAll();
		@Override
		public boolean accept(e_2 classDescriptor,n_2 memberScope){
			j_2.e(classDescriptor,"classDescriptor");
			return true;
		}
	}
	/**
	 * The result depends only on memberScope; classDescriptor is handed to j_2.e and then not used
	 * again.
	 */
	public static final class AcceptNonPlatformDependent implements ClassFilter{
		public static final AcceptNonPlatformDependent INSTANCE=new AcceptNonPlatformDependent();
		@Override
		public boolean accept(e_2 classDescriptor,n_2 memberScope){
			j_2.e(classDescriptor,"classDescriptor");
			// Returns false exactly when memberScope.t().l reports a match for the
			// PLATFORM_DEPENDENT name, and true otherwise.
			return !memberScope.t().l(PlatformDependentNames.PLATFORM_DEPENDENT);
		}
	}
	
}
