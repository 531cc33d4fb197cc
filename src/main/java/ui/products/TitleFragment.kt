/*
 * Shows one title in its own layout, starting with the app-name string. Every title passes through
 * TextLoadingUtils.translate with a ShowTitleAction bound to this fragment. The binding exists
 * only from onCreateView until onDestroyView.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.talvonia.android.R
import common.TextLoadingUtils
import databinding.FragmentTitleBinding

/** A title alone on the screen: the store's name while the app starts, or what went wrong. */
class TitleFragment : Fragment() {
    private var binding: FragmentTitleBinding? = null

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTitleBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = showTitle(getString(R.string.app_name))

    fun showTitle(title: String) = TextLoadingUtils.translate(title, ShowTitleAction(this))

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
