/*
 * Sealed base generic over a TypeMarker, whose subclasses must share its module and package.
 */
package app.scope

import app.model.TypeMarker

sealed class ScopeTypeBase<Type : TypeMarker>
