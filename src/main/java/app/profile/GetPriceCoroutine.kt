/*
 * Fetches the relative "wechat/price" endpoint, parsed as a list of Price, suspending the caller
 * until the request completes or throws.
 */
package app.profile

import com.briverix.yumitask.data.model.Price
import com.briverix.yumitask.mvvm.profile.ProfileRepository
import com.drake.net.Get
import kotlinx.coroutines.coroutineScope

suspend fun ProfileRepository.getPrice(): List<Price> {
    val r: List<Price> = coroutineScope { Get<List<Price>>("wechat/price").await() }
    return r
}
