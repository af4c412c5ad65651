/*
 * Describes a print job record: device, identity, impression and page counts, print settings and
 * client app, mostly nullable strings defaulting to empty.
 */
package api.request

/**
 * Defaults differ: type is preset, identityId is a single space rather than empty,
 * automaticRelease is false, and device and client are null.
 */
class SoltaVioJob(
	var device: PrinterDevice? = null,

	var type: String? = "soltaVio",

	var identityId: String? = " ",

	var totalImpressions: String? = "",

	var colorImpressions: String? = "",

	var physicalPageCount: String? = "",

	var duplex: String? = "",

	var color: String? = "",

	var paperTypeId: String? = "",

	var paperSizeId: String? = "",

	var copyCount: String? = "",

	var printedState: String? = "",

	var documentId: String? = "",

	var nUp: String? = "",

	var staple: String? = "",

	var holePunch: String? = "",

	var fold: String? = "",

	var esfAppName: String? = "",

	var printerJobId: String? = "",

	var automaticRelease: Boolean? = false,

	var client: ClientApp? = null

)
