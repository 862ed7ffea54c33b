// Stand-in for androidx.appcompat's AppCompatActivity, which the package registries here do not
// serve: a plain Activity, enough for the code that reads its window manager.
package androidx.appcompat.app

import android.app.Activity

/**
 * Adds nothing to Activity, unlike the androidx class built on FragmentActivity.
 */
open class AppCompatActivity : Activity()
