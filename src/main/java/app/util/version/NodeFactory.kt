package app.util.version

/** The preferences under the name BaseApi reads the device id through. */
object NodeFactory {
    /**
     * Returns the same PreferenceKeys object on every call.
     */
    fun instance(): PreferenceKeys = PreferenceKeys
}
