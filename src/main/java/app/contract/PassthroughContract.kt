package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A [ResultContract] that launches the given intent as-is and returns the raw result in an
 * [ActivityResult].
 */
class PassthroughContract : ResultContract<Intent, ActivityResult>() {

    /**
     * The intent is launched unchanged, and parseResult returns the result code and data without
     * inspecting either.
     */
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)

}
