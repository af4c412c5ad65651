package app.contract

import android.content.Context
import android.content.Intent

/**
 * Contract for starting an activity for a result.
 *
 * @param I type of the input required to invoke this contract
 * @param O type of the output produced as a result of the call
 */
abstract class ResultContract<I, O> {
    /**
     * Create an intent that can be used for [Activity.startActivityForResult]
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from [Activity.onActivityResult] to the O representing the result
     *
     * @param resultCode returned resultCode from [Activity.onActivityResult]
     * @param intent returned intent from [Activity.onActivityResult]
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * An optional method to skip actually launching the activity and
     * instead immediately return a value of type O.
     *
     * @return a [Result] holding [O] if the contract can provide a synchronous result for the
     * provided input or `null`; the default implementation always returns `null`
     */
    open fun getSynchronousResult(context: Context, input: I): Result<O>? =
        null

    /**
     * Wrapper around a result returned from [getSynchronousResult]
     */
    class Result<T>(val value: T)

}
