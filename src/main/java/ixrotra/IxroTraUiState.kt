/*
 * Three screen flags, all false by default, replaced through copy.
 */
package ixrotra

data class IxroTraUiState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isDataReady: Boolean = false
)
