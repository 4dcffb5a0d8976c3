package com.ixnevan.libs.livedata
