package app.login.action

import com.drake.net.request.UrlRequest

/** Kind 0: the `gen/tk` query, the account password. */
class QueryParamAction(private val password: String, private val kind: Int) : (UrlRequest) -> Unit {

    /**
     * kind is not read; every request gets only the password.
     */
    override fun invoke(request: UrlRequest) {
        request.param("password", password)
    }
}
