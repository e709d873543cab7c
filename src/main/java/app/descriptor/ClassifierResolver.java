/*
 * Declares class lookups: by class id, a name test within a package, and all classes in a package.
 */
package app.descriptor;

import P5.e_2;

import java.util.Collection;

import o6.b_2;

import o6.c_2;

import o6.f_2;

public interface ClassifierResolver{
	e_2 resolveClassById(b_2 classId);
	
    boolean hasClassNamed(c_2 packageFqName, f_2 className);
	
    Collection<e_2> getClassesInPackage(c_2 packageFqName);
}
