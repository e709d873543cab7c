/*
 * Requests prepay data for one product id from "wechat/pay" on the IO dispatcher. It suspends
 * until NetPrepayPostCoroutine returns the parsed PrepayInfo or throws.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

import com.briverix.yumitask.manager.PaymentManager

import com.drake.net.internal.NetDeferred

class PrepayInfoCoroutine(
    private val productId: Int
) {
    suspend operator fun invoke(scope: CoroutineScope): PaymentManager.PrepayInfo {
        val job = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            NetPrepayPostCoroutine("wechat/pay", null) {
                // Takes the place of the null body passed above, since block runs after
                // builder.tag(body).
                json("product_id" to productId)
            }(this)
        })
        // Any exception from the request or from conversion surfaces here through await.
        return job.await()
    }
}
