package api.request

/**
 * Body of oauth/revoke: {"token": ...}.
 */
class RevokeRequest(val token: String?)
