/*
 * Describes the calling client: type and OS name default to mobile and android, while model and
 * both versions start null.
 */
package api.request

class ClientInfo {

	private var type: String = "mobile"

	private var model: String? = null

	private var osName: String = "android"

	private var osVersion: String? = null

	private var version: String? = null

	companion object
}
