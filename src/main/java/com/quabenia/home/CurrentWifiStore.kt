package com.quabenia.home

/**
 * Holds the name of the current Wi-Fi network and tells the views that show it when it changes.
 */
class CurrentWifiStore private constructor() {

    companion object {
        private val store = CurrentWifiStore()

        fun getInstance(): CurrentWifiStore = store
    }

    /**
     * Shown to observers until the first setName.
     */
    private var name: String = "未知"
    private val observers = mutableListOf<(String) -> Unit>()

    fun getName(): String = name

    fun setName(name: String) {
        this.name = name
        // Iterates a copy, so an observer may add or remove observers while being called.
        observers.toList().forEach { it(name) }
    }

    /** Calls the observer with the current name now and with every later one. */
    fun observe(observer: (String) -> Unit) {
        observers.add(observer)
        observer(name)
    }

    /**
     * Removal matches the function object, so pass the same lambda reference given to observe.
     */
    fun removeObserver(observer: (String) -> Unit) {
        observers.remove(observer)
    }
}
