/*
 * Shows any string it receives as a short toast over the home activity.
 */
package callbacks

import android.widget.Toast
import app.talvonia.android.ui.activities.HomeActivity

class ToastMessageLambda(val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        Toast.makeText(activity, p1, Toast.LENGTH_SHORT).show()
    }
}
