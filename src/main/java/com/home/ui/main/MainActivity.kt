package com.home.ui.main

/** The home shell under the name the guide rules use. */
typealias MainActivity = com.garnevia.jhvnndnd.MainActivity
