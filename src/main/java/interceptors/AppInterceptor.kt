package interceptors

import com.therouter.router.RouteItem
import com.therouter.router.interceptor.InterceptorCallback
import com.therouter.router.interceptor.RouterInterceptor

/** The app's router interceptor: every route goes on unchanged. */
object AppInterceptor : RouterInterceptor {
    /**
     * Every route continues as it came; nothing is blocked or rewritten here.
     */
    override fun process(routeItem: RouteItem, callback: InterceptorCallback) = callback.onContinue(routeItem)
}
