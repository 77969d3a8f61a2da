package com.quabenia.app

/** The home shell under the name the first-install guide opens. */
typealias HomeActivity = com.garnevia.jhvnndnd.MainActivity
