// Stand-in for the Kotlin Android Extensions synthetic view properties of activity_network_check
// (the plugin cannot run under this Maven/Kotlin 2 build): each name looks up its view by id.
package kotlinx.android.synthetic.main.activity_network_check

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.gm.wifi.free.R

/**
 * Each access searches by id again; the plugin's properties cache found views.
 */
val Activity.rl_waste: RelativeLayout get() = findViewById(R.id.rl_waste)
val Activity.im_back: ImageView get() = findViewById(R.id.im_back)
val Activity.tv_module: TextView get() = findViewById(R.id.tv_module)
val Activity.tv_speed: TextView get() = findViewById(R.id.tv_speed)
val Activity.tv_down_speed: TextView get() = findViewById(R.id.tv_down_speed)
val Activity.tv_up_speed: TextView get() = findViewById(R.id.tv_up_speed)
val Activity.tv_nds: TextView get() = findViewById(R.id.tv_nds)
val Activity.tv_commit: TextView get() = findViewById(R.id.tv_commit)
val Activity.lv_animation: LottieAnimationView get() = findViewById(R.id.lv_animation)
