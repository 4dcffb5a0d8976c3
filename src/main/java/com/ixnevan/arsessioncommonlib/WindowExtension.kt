/*
 * Extension functions on Window that switch the system bars between edge-to-edge layout, hidden
 * immersive bars and light or dark bar appearance. Each function branches on the SDK level. On API
 * 30 (R) and above it uses WindowInsetsController or setDecorFitsSystemWindows. Below that it ORs
 * legacy SYSTEM_UI_FLAG bits into decorView.systemUiVisibility. Most legacy branches keep the bits
 * already set, so calls can be combined in any order, but setLayoutFullScreenFlags overwrites
 * them. Import the functions from WindowExtension to call them on a Window.
 */
package com.ixnevan.arsessioncommonlib

import android.os.Build
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS

object WindowExtension {

    fun Window.addLightNavigationBarFlag() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // insetsController is nullable, so this does nothing when it is absent. Passing
                // the same constant as both value and mask turns on only the light navigation bar
                // appearance and leaves other appearance bits unchanged.
                insetsController?.setSystemBarsAppearance(
                    APPEARANCE_LIGHT_NAVIGATION_BARS,
                    APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
            // API 26 to 29 use the legacy light navigation bar flag. Below API 26 no branch
            // matches, so the window is left unchanged.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                decorView.systemUiVisibility = decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    fun Window.addLayoutFullScreenFlags() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // Lets content draw behind the system bars. The legacy branch gets the same layout
                // from the three LAYOUT flags while keeping existing bits.
                setDecorFitsSystemWindows(false)
            }
            else -> {
                decorView.systemUiVisibility = decorView.systemUiVisibility or SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    fun Window.setLayoutFullScreenFlags() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                insetsController?.apply {
                    show(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    // A value of 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears only the
                    // light status bar appearance, which undoes addLightStatusBarFlag.
                    setSystemBarsAppearance(
                        0,
                        APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            }
            else -> {
                // This is an assignment, not an OR, so earlier flags such as light bars,
                // fullscreen or hide-navigation are dropped. SYSTEM_UI_FLAG_VISIBLE is 0 and adds
                // no bits.
                decorView.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE or
                    SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    fun Window.addFullScreenFlags() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                insetsController?.apply {
                    hide(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())
                    // Bars hidden here reappear briefly when the user swipes. The legacy branch
                    // uses IMMERSIVE_STICKY for the same behaviour.
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
            else -> {
                decorView.systemUiVisibility = decorView.systemUiVisibility or SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_FULLSCREEN or
                    SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    fun Window.addLightStatusBarFlag() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                insetsController?.setSystemBarsAppearance(
                    APPEARANCE_LIGHT_STATUS_BARS,
                    APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            // The legacy light status bar flag exists from API 23 (M), so older levels get no
            // change.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                decorView.systemUiVisibility = decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
