/*
 * Source lookup contract: optional list, live list, per-source sizes and the position of a source.
 */
package app.config3

import androidx.lifecycle.LiveData

import app.model.OptionItem

interface SourceRepository {
    fun getSources(): List<OptionItem>?
    fun getSourcesLive(): LiveData<List<OptionItem>>
    fun getSourceSizes(sourceArray: ArrayList<OptionItem>): List<Long>
    fun indexOf(source: OptionItem): Int
}
