/*
 * Sets no layout: it sends a view intent for the store page of its own package and finishes inside
 * onCreate.
 */
package acr.browser.lightning

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens this app's store page to rate it.
 */
class RateApp : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        finish()
    }

}
