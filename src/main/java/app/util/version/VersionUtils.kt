package app.util.version

class VersionUtils {
    companion object {
        // True when the second version is higher than the first, compared part by part.
        fun isNewerVersion(online: String?, local: String?): Boolean {
            if (online == null || local == null) return false

            // Splitting on the literal dot gives parts such as "1.10.2" -> [1, 10, 2], which are
            // compared as numbers, so 10 ranks above 9.
            val onlineParts = online.split(Regex("\\.")).toTypedArray()
            val localParts = local.split(Regex("\\.")).toTypedArray()

            // Only local's length drives the loop, so extra online parts are ignored: online
            // "1.2.1" against local "1.2" returns false. Missing online parts count as 0.
            for (i in localParts.indices) {
                // A non-numeric part throws NumberFormatException.
                val onlineVer = onlineParts.getOrElse(i) { "0" }.toInt()
                val localVer = localParts[i].toInt()

                if (localVer > onlineVer) {
                    return true
                } else if (localVer < onlineVer) {
                    return false
                }
            }
            return false
        }
    }
}
