/*
 * Moves to a scan destination in one of two ways: it replaces the whole graph with the inflated
 * scan graph, starting at that destination, or it navigates within the current graph.
 */
package app.scan2

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.resources6.NavGraphIds

fun NavController.navigateToScanGraph(destinationId: Int, replaceGraph: Boolean) {
    if (replaceGraph) {
        val graph: NavGraph = navInflater.inflate(NavGraphIds.scan_nav_graph)
        graph.setStartDestination(destinationId)
        setGraph(graph)
    } else {
        navigate(destinationId)
    }
}
