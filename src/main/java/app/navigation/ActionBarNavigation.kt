/*
 * Adds an AppCompatActivity extension that passes itself, the controller and the configuration
 * straight to NavigationUI to wire the action bar.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration
) = NavigationUI.setupActionBarWithNavController(this, navController, configuration)
