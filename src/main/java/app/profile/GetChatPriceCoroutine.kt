package app.profile

import com.briverix.yumitask.mvvm.profile.ProfileViewModel

/**
 * Publishes the fetched prices; a failed fetch throws before prices is touched.
 */
suspend fun ProfileViewModel.getChatPrice() {
    val repository = this.repository
    val priceResult = repository.getPrice()
    prices.value = priceResult
}
