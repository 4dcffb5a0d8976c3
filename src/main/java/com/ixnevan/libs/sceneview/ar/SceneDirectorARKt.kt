package com.ixnevan.libs.sceneview.ar
