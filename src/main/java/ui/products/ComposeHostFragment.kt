/*
 * Shows the app name in a plain TextView; once the view is created it invokes
 * ComposeViewVisibilityHandler for this fragment with false.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.talvonia.android.R

/** The about screen's plain view; it hands over to the Compose view when the store shows Compose. */
class ComposeHostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(R.string.app_name) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = ComposeViewVisibilityHandler(this)(false)
}
