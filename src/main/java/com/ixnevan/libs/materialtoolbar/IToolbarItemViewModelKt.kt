package com.ixnevan.libs.materialtoolbar
