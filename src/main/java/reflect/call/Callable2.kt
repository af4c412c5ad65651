package reflect.call

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * Invokes a reflected [Member] with an array of arguments.
 */
interface Callable2<out M : Member> {

    val parameterTypes: List<Type>

    val member: M?

    val returnType: Type

    /**
     * Calls the underlying callable [member] with the given [args].
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    /**
     * Throws if [args] does not hold the expected number of arguments.
     */
    fun checkArgumentCount(args: Array<out Any?>) {
        // Any mismatch throws IllegalArgumentException. For example, an expected count of 2 with 3
        // arguments fails, and the message reports both numbers.
        if (argumentCount(this) != args.size)
        {
            throw IllegalArgumentException("Callable expects ${argumentCount(this)} arguments, but ${args.size} were provided.")
        }
    }
}
