/*
 * Declares a hook that may replace a computed type for a class id. IdentityEnhancer is the choice
 * when no change is wanted.
 */
package app.descriptor;

import G6.O_2;

import o6.b_2;

import z5.j_2;

public interface TypeEnhancer{
	O_2 enhanceType(b_2 classId,O_2 computedType);
	
	public static final class IdentityEnhancer implements TypeEnhancer{
		public static final IdentityEnhancer INSTANCE            =new IdentityEnhancer();
		
		@Override
		public O_2 enhanceType(b_2 classId,O_2 computedType){
			j_2.e(computedType,"computedType");
			return computedType;
		}
		
	}
	
	
}
