package app.rx.permissions

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/** Asks for runtime permissions through a headless fragment. */
class PermissionRequest(private val activity: FragmentActivity) {

    /**
     * granted is false when no result came back for that permission.
     */
    class Permission(val name: String, val granted: Boolean)

    /** On subscribe asks for the permissions; emits one Permission each when the answer comes back. */
    fun requestPermissions(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val fragment = RequestFragment()
        /**
         * Set before the fragment is added, so the answer always finds its emitter.
         */
        fragment.emitter = emitter
        /**
         * commitNow attaches the fragment at once; requestPermissions on an unattached fragment
         * throws.
         */
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        /**
         * The request code is not checked in the callback; this fragment serves one request only.
         */
        fragment.requestPermissions(permissions, 1)
    }

    /** Hands the answer to the emitter, then removes itself. */
    class RequestFragment : Fragment() {
        var emitter: ObservableEmitter<Permission>? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // An interrupted request comes back with empty arrays, so only onComplete is sent.
            permissions.forEachIndexed { i, name ->
                emitter?.onNext(Permission(name, grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED))
            }
            emitter?.onComplete()
            // The fragment removes itself after answering, so every request adds a fresh one.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
