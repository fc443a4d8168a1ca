/*
 * Only inflates activity_policy; any policy text comes from that layout alone.
 */
package acr.browser.lightning

import android.app.Activity
import android.os.Bundle

/**
 * Shows the privacy policy.
 */
class PolicyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
    }

}
