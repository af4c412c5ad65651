/*
 * Holds one submitted document and converts it into an app.print.Document for a given user. Print
 * settings are looked up by name in the metadata option list, and fields with no source here are
 * passed as null or false.
 */
package print.jobs

import app.print.Document

data class DocumentV3 (
    private val id: String,
    private val name: String,
    private val title: String?,
    private val description: String?,
    private val documentStatus: String,
    private val client: Client?,
    private val metadata: Metadata?,
    private val submittedTime: Long
) {

    /**
     * Returns the value of the first option with exactly this name, so a repeated name keeps its
     * earliest entry; null when metadata, the option or its value is absent.
     */
    private fun findOptionValue(optionName: String): String? {
        return metadata?.options?.firstOrNull { it.name == optionName }?.value
    }

    fun toDocumentTicket(userId: String): Document {
        // Collation is on only for the exact value "on"; "ON" or "true" give false.
        val collation = findOptionValue("collation") != null && findOptionValue("collation") == "on"
        // Kotlin's nullable toBoolean is true only for "true" in any letter case, so a missing
        // option means no colour.
        val color = findOptionValue("color").toBoolean()
        val copies = findOptionValue("copies")?.toLong() ?: 0L
        val darkness = findOptionValue("darkness")?.toLong() ?: 0L
        // The flag tracks presence only, so a duplex value of "off" still sets duplex to true,
        // while the raw value goes on as duplexType.
        val duplexOption = findOptionValue("duplex") != null
        val duplex = findOptionValue("duplex")
        val fold = findOptionValue("fold")
        val holePunch = findOptionValue("holePunch") != null
        val mediaSize = findOptionValue("mediaSize")
        val mediaType = findOptionValue("mediaType")
        val nUp = findOptionValue("nUp")?.toInt() ?: 0
        val nUpOrientation = findOptionValue("nUpOrientation")
        val outputBin = findOptionValue("outputBin")
        val staple = findOptionValue("staple") != null
        val sides = findOptionValue("staple")

        return Document(
            collate = collation,
            color = color,
            copies = copies,
            darkness = darkness,
            date = submittedTime,
            description = description,
            duplex = duplexOption,
            duplexType = duplex,
            fold = fold,
            hasPrintOptions = false,
            holePunch = holePunch,
            id = id,
            mediaType = mediaType,
            nUpOrientation = nUpOrientation,
            name = name,
            numPages = metadata?.pageCount ?: 0,
            nup = nUp,
            outputBin = outputBin,
            paperSize = mediaSize,
            resolution = null,
            site = null,
            source = client?.type,
            staple = staple,
            stapleLocation = sides,
            status = documentStatus,
            statusDate = submittedTime,
            submitAddress = null,
            title = title,
            userId = userId,
            latebindOptions = null
        )
    }
}
