/*
 * Holds one Moshi instance with Kotlin reflection adapters, built once and shared.
 */
package scan.moja

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiProvider {
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    fun getMoshi() = moshi
}
