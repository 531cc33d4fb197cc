/*
 * Shows the about-the-store screen by placing a ComposeHostFragment in the main container when the
 * activity is first created.
 */
package app.talvonia.android.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.talvonia.android.R
import ui.products.ComposeHostFragment

/** About the store: a plain view, or the Compose one when the store shows Compose. */
class MainActivity : AppCompatActivity() {
    lateinit var composeView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        composeView = findViewById(R.id.compose_view)
        // Added only when there is no saved state: after recreation the fragment manager restores
        // the fragment itself, and a second add would put a duplicate on top.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.main_container, ComposeHostFragment()).commit()
    }
}
