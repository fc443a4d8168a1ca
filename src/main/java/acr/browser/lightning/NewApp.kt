/*
 * Shows the notice screen; its button opens the store page of the package named by the "name"
 * extra, which is read once in onCreate.
 */
package acr.browser.lightning

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_new_app.*

/**
 * Tells that the app has moved to a new app, whose store page the button opens.
 */
class NewApp : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_app)

        val name = intent.getStringExtra("name")

        openNewApp.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$name")))
        }
    }

}
