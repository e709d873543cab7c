/*
 * Groups several unrelated orderings behind one Comparator, with kind chosen at construction. Kind
 * 0 orders byte arrays, kinds 1 and 2 order two media types by a numeric field in descending
 * order, and kinds 3 and up only push nulls to the front.
 */
package app.task;

import java.util.Comparator;

/**
 * 排序分配器
 */
public final class SortComparator implements Comparator {
	public final int kind;
	
	public SortComparator(int id){
		this.kind=id;
	}
	
	@Override
	public int compare(Object left,Object right){
		int i=0;
		switch(this.kind){
			case 0:
				// Shorter arrays come first: [1] vs [0,0] gives -1. For equal lengths, the first
				// differing signed byte decides: [1,2] vs [1,5] gives -3.
				byte[] leftBytes=(byte[])left;
				byte[] rightBytes=(byte[])right;
				if(leftBytes.length==rightBytes.length){
					while(true){
						if(i < leftBytes.length){
							byte leftByte=leftBytes[ i ];
							byte rightByte=rightBytes[ i ];
							if(leftByte==rightByte){
								i++;
							}else{
								return(leftByte - rightByte);
							}
						}else{
							return 0;
						}
					}
				}else{
					return(leftBytes.length - rightBytes.length);
				}
            
			case 1:
				// The arguments are swapped, so larger E sorts first: E values 5 (left) and 9
				// (right) give Long.compare(9,5)=1.
				W3.a_2 mediaItem0=(W3.a_2)right;
				W3.a_2 mediaItem1=(W3.a_2)left;
				return Long.compare(mediaItem0.E,mediaItem1.E);
            
				
			case 2:
				W3.b_2 mediaFolder0=(W3.b_2)left;
				W3.b_2 mediaFolder1=(W3.b_2)right;
				// Descending by e: e=2 (left) and e=7 (right) give 1. If either a() is null, the
				// pair counts as equal.
				if(mediaFolder0.a()!=null&&mediaFolder1.a()!=null) return Integer.compare(mediaFolder1.e,mediaFolder0.e);
				return 0;
            
				
			case 3:
				k5.e_2 entry0=(k5.e_2)left;
				k5.e_2 entry1=(k5.e_2)right;
				// A null left value sorts first; two non-null entries compare as equal, so a
				// stable sort keeps their order.
				if(entry0==null) return -1;
				return entry1==null?1:0;
            
				
			// Used for any kind above 3, with the same null-first rule applied to k5.d_2 records.
			default:
				k5.d_2 record0=(k5.d_2)left;
				k5.d_2 record1=(k5.d_2)right;
				if(record0==null) return -1;
				return record1==null?1:0;
		
		}
	}
	
	
}
