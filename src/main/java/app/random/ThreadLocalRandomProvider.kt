package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import app.randombase.RandomProvider

/** A [RandomProvider] backed by the current thread's [ThreadLocalRandom].  */
class ThreadLocalRandomProvider : RandomProvider() {
    /**
     * The instance belongs to the calling thread. It is meant for use on that thread only, and
     * setSeed on it throws.
     */
    public override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
