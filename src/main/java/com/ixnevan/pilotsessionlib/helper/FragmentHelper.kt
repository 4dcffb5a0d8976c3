/*
 * Replaces the fragment in a container with the receiver, optionally tagged, and returns the
 * commit identifier.
 */
package com.ixnevan.pilotsessionlib.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun <T : Fragment> T.loadTo(containerId: Int, fragmentManager: FragmentManager, tag: String? = null): Int =
    fragmentManager.beginTransaction().replace(containerId, this, tag).commit()
