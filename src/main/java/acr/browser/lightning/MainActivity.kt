package acr.browser.lightning

import android.app.Activity
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebViewClient

import kotlinx.android.synthetic.main.activity_main.*

/**
 * The browser: the keyboard's go opens the typed address in the WebView.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Links open inside the WebView rather than in another app.
        webView.webViewClient = WebViewClient()

        address.setOnEditorActionListener { _, _, _ ->
            val url = address.text.toString().trim()
            if (url.isNotEmpty()) {
                webView.loadUrl(if (URLUtil.isValidUrl(url)) url else "https://$url")
            }
            // Marks every action as handled, blank input included.
            true
        }
    }

}
