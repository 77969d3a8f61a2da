/*
 * Lazily creates one RemoteApi for the host type on first access.
 */
package app.network.api

class ServiceProvider(hostType: Int) : BaseApi() {
    val service: RemoteApi by lazy { createService(RemoteApi::class.java, hostType) }
}
