package app.reflect.call

/** kotlin-reflect's exception for a call that the callable's visibility does not allow. */
typealias CallException = kotlin.reflect.full.IllegalCallableAccessException
