package ui.membership

import com.briverix.yumitask.data.model.MembershipPrice
import com.drake.net.Get
import kotlinx.coroutines.coroutineScope

/** The membership screen's data source: the price list from "wechat/price". */
class MembershipRepository {

    /** await rethrows any request or parse failure to the caller. */
    suspend fun getPriceList(): List<MembershipPrice> =
        coroutineScope { Get<List<MembershipPrice>>("wechat/price").await() }
}
