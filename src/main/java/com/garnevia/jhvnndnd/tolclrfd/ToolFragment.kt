package com.garnevia.jhvnndnd.tolclrfd

/** The home's tools tab is the tools list fragment. */
typealias ToolFragment = com.quabenia.ui.guide.GuideFragment
