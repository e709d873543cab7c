/*
 * Declares the lookups a class descriptor's members go through: constructors, nested classes,
 * functions contributed under a given name, and the set of function names. EmptyMemberProvider
 * answers every lookup with the same shared B_2.a collection, so a caller can use it wherever no
 * members should be reported. Callers can then treat this provider like any other, with no special
 * case.
 */
package app.descriptor;

import G6.H_2;

import P5.T_2;

import P5.d_2;

import P5.e_2;

import java.util.Collection;

import m5.B_2;

import o6.f_2;

import z5.j_2;

public interface ClassMemberProvider{
	Collection<H_2> getConstructors(e_2 classDescriptor);
	
	Collection<d_2> getNestedClassDescriptors(e_2 classDescriptor);
	
    Collection<T_2> getContributedFunctions(f_2 name, e_2 classDescriptor);
	
    Collection<f_2> getFunctionNames(e_2 classDescriptor);
    /**
     * Stateless, so the single EMPTY instance is enough for every caller.
     */
    public static final class EmptyMemberProvider implements ClassMemberProvider{
        public static final EmptyMemberProvider EMPTY = new EmptyMemberProvider();
        @Override
        public Collection<H_2> getConstructors(e_2 classDescriptor) {
            j_2.e(classDescriptor, "classDescriptor");
            return B_2.a;
        }
        @Override
        public Collection<d_2> getNestedClassDescriptors(e_2 classDescriptor) {
            return B_2.a;
        }
        @Override
        public Collection<T_2> getContributedFunctions(f_2 name, e_2 classDescriptor) {
            j_2.e(name, "name");
            j_2.e(classDescriptor, "classDescriptor");
            return B_2.a;
        }
        @Override
        public Collection<f_2> getFunctionNames(e_2 classDescriptor) {
            j_2.e(classDescriptor, "classDescriptor");
            return B_2.a;
        }
    }
}
