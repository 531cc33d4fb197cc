/*
 * Invoked as a function, it removes any fragment in the activity's container and, when useCompose
 * is set, fills cvMain with MainContent.
 */
package callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.talvonia.android.R
import app.talvonia.android.ui.activities.AnimationActivity

class ContentSetup(val activity: AnimationActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val fragment: Fragment? = fragmentManager.findFragmentById(R.id.container)
            fragment?.let {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(it)
                // commit() schedules the removal rather than running it at once, so the fragment
                // may still be attached while the Compose content is set below.
                transaction.commit()
            }

            // When useCompose is false, nothing is placed in cvMain here.
            if (useCompose) {
                cvMain.setContent {
                    MainContent(activity = activity)
                }

            }
        }
    }

}
