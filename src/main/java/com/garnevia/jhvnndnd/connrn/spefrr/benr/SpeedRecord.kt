package com.garnevia.jhvnndnd.connrn.spefrr.benr

/** One speed-test run: latency (ms), and the top and average speeds (KB/s). */
data class SpeedRecord(var netDelay: Int = 0, var maxSpeed: Int = 0, var averageSpeed: Int = 0)
