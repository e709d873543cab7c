package app.login.action

/**
 * Base of the login repository (LoginRequestBase); it declares no members.
 */
open class RequestBase
