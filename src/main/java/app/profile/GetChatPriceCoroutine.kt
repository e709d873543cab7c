/*
 * Loads the repository's price list into the view model's observable prices.
 */
package app.profile

import com.briverix.yumitask.mvvm.profile.ProfileViewModel

suspend fun ProfileViewModel.getChatPrice() {
    prices.value = repository.getPrice()
}
