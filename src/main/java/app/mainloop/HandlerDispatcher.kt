package app.mainloop

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Base of the main dispatchers, which also support delays
 */
@OptIn(InternalCoroutinesApi::class)
internal sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

}
