package com.ixnevan.libs.sceneview.helper

import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager

@Suppress("DEPRECATION")
// Deprecated method must be used for lower Android versions
fun Context.getDisplayCompat(): Display =
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) display!!
	else (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
