/*
 * Declares LoginRequestBase as a RequestBase subclass that adds no members.
 */
package app.login.action

class LoginRequestBase : RequestBase()
