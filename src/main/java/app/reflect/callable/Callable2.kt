/*
 * Describes something invocable either with positional arguments or with arguments keyed by
 * Parameter, and exposes its name, parameters and return Type2.
 */
package app.reflect.callable

import app.reflect.call.CallException
import java.lang.reflect.InvocationTargetException

interface Callable2<out R> : Annotated {
    fun call(vararg args: Any?): R
    @Throws(CallException::class, InstantiationException::class, InvocationTargetException::class)
    fun callBy(args: Map<Parameter, Any?>): R
    val name: String
    val parameters: List<Parameter>
    val returnType: Type2
}
