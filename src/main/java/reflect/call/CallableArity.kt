package reflect.call

/** The number of arguments a callable takes: one per parameter type. */
fun argumentCount(callable: Callable2<*>): Int = callable.parameterTypes.size
