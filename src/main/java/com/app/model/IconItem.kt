/*
 * Pairs an integer icon id with a name, and the constructor defaults these to 0 and an empty
 * string.
 */
package com.app.model

class IconItem {
    var iconId: Int = 0
    var name: String = ""

    constructor(iconId:Int = 0, name:String = "") {
        this.iconId = iconId
        this.name = name
    }
}
