package com.garnevia.jhvnndnd.connrn.spefrr.benr

/** A speed-test step: 3 latency (ms), 5 current speed (KB/s), 6 average speed (KB/s). */
data class SpeedTestStepInfo(val step: Int, val speed: Int)
