/*
 * Reads and writes the private app_prefs file through the application context; the typed puts and
 * setFlag all go through put, and every write uses apply, so it lands in memory at once and on
 * disk later.
 */
package app.util.version

import android.content.Context
import android.content.SharedPreferences
import com.base.app.App

/**
 * The app's one preferences file; every other preferences name hands on to this object.
 */
object PreferenceKeys {

    /**
     * A getter, so each access asks App's context again; App.onCreate must have set its instance
     * first.
     */
    private val prefs: SharedPreferences
        get() = App.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        // Types other than Boolean, Int, Long and Float are stored as toString(), so a Double 2.5
        // reads back only as the string "2.5".
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putLong(key: String, value: Long) = put(key, value)

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    /** A missing key reads as an empty string. */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun getFlag(key: String): Boolean = getBoolean(key)

    fun setFlag(key: String, value: Boolean) = put(key, value)

    fun isSet(key: String): Boolean = getBoolean(key)

    fun clear() {
        prefs.edit().clear().apply()
    }
}
