/*
 * Holds schedule state: nested schedule string lists, a numeric code, two flags, time strings and
 * remaining minutes.
 */
package print.api.model

/**
 * printSchedules is a mutable ArrayList, so copy() shares the same nested lists between instances.
 */
data class StrictTimeCodeData(
	val printSchedules: ArrayList<ArrayList<String>>,
	val strictTimeCode: Int,
	val isAllowed: Boolean,
	val isNextSchedule: Boolean,
	val daySchedule: String,
	val startTime: String,
	val endTime: String,
	val remainingMinutes: Int,
	val message: String,
	val serverTime: String
)
