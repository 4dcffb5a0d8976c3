package com.ixnevan.pilotsessionlib.viewmodel

typealias PilotViewModelProvider = com.ixnevan.arsessioncommonlib.viewmodel.ARViewModelProvider
