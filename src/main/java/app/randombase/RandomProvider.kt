package app.randombase

import java.util.Random

/** Hands out the [Random] a subclass chooses. */
abstract class RandomProvider {
    protected abstract fun createRandom(): Random
}
