/*
 * Defers passing an int index to one of three targets, chosen by kind: a callback read from an
 * N.f_2.a_2, a MaterialCalendar field, or a v.
 */
package app.task;

import g2.v;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * 调度runnable
 */
public final class IndexedRunnable implements Runnable {
	public final int index;
	public final int kind;
	public final Object target;
	
	public IndexedRunnable(int index,int kind,Object target){
		this.kind=kind;
		this.target=target;
		this.index=index;
	}
	
	@Override
	public void run(){
		switch(this.kind){
			case 0:
				// The callback field is read at run time, not at construction, and a null field
				// makes the task do nothing.
				M.f_2.c_2 callback=((N.f_2.a_2)this.target).a;
				if(callback!=null){
					callback.b(this.index);
				}
				return;
			case 1:
				((MaterialCalendar)this.target).j.l0(this.index);
				return;
			// Any kind other than 0 or 1 lands here and needs a v as target.
			default:
				((v)this.target).h(this.index);
		}
	}
	
	
}
