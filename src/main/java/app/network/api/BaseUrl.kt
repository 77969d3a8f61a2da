package app.network.api

object BaseUrl {

    /**
     * Only types 1, 3 and 4 are mapped; any other value throws when host is read.
     */
    fun baseUrlFor(hostType: Int): String {
        // 未知类型时 host 未初始化，访问时抛出异常
        lateinit var host: String
        when (hostType) {
            1 -> host = "https://app-api.service.example/"
            3 -> host = "https://api.jisuapi.com/"
            4 -> host = "https://api.kuyinyun.com/"
        }
        // -Dapi.host=http://localhost:8080/ points every known type at this machine.
        return host.let { System.getProperty("api.host") ?: it }
    }
}
