/*
 * Routes a result through the executor. A code of 0 schedules K.d_2 with the result payload, and
 * any other code schedules an IndexedRunnable that hands the code to the callback.
 */
package app.task;

import S.j_2;
import S.o_2;

/**
 * 各种结果调度
 */
public final class ResultDispatcher {
	public final N.f_2.a_2 callback;
	public final o_2 executor;
	
	public ResultDispatcher(N.f_2.a_2 callback,o_2 executor){
		this.callback=callback;
		this.executor=executor;
	}
	
	public void dispatch(j_2.a_2 result){
		int code=result.b;
		o_2 executor=this.executor;
		N.f_2.a_2 callback=this.callback;
		if(code==0){
			executor.execute(new K.d_2(3,callback,result.a));
			return;
		}
		// Example: code 3 queues a kind-0 task that calls callback.a.b(3) if a is set when it
		// runs.
		executor.execute(new IndexedRunnable(code,0,callback));
	}
	
}
