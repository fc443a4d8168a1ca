/*
 * Lists the files of WhatsApp's .Statuses folder by name and, on a tap, copies the chosen file to
 * Downloads/StatusSaver and toasts the path. The "adsType" extra decides which interstitial
 * loadInterstitialAd builds, Google or Audience Network; after each save a ready ad is shown and a
 * new one is built. The list adapter and the click handler share the one sorted statuses list, so
 * a list position indexes it directly.
 */
package acr.browser.lightning

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import kotlinx.android.synthetic.main.activity_wa_menu_start.*

import java.io.File

/**
 * The status saver: lists the statuses that WhatsApp keeps and saves the tapped one to Downloads.
 */
class WaMenuStart : Activity() {

    private var interstitialAd: InterstitialAd? = null
    private var fanInterstitialAd: com.facebook.ads.InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wa_menu_start)
        loadInterstitialAd()

        // listFiles gives null when the folder is missing or unreadable, which becomes an empty
        // list; sorting by path orders files in the same folder by name, so a.mp4 comes before
        // b.jpg.
        val statuses = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles()?.sorted() ?: emptyList()

        statusList.emptyView = noStatuses
        statusList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, statuses.map { it.name })
        statusList.setOnItemClickListener { _, _, position, _ ->
            val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "StatusSaver/" + statuses[position].name)
            // Overwrites an earlier save of the same name; Kotlin's copyTo also creates the
            // StatusSaver folder when it is absent.
            statuses[position].copyTo(saved, true)
            Toast.makeText(this, "Saved to " + saved.path, Toast.LENGTH_SHORT).show()

            // Only the network that the starter passed on has one.
            if (interstitialAd?.isLoaded == true || fanInterstitialAd?.isAdLoaded == true) {
                interstitialAd?.show()
                fanInterstitialAd?.show()
                loadInterstitialAd()
            }
        }
    }

    private fun loadInterstitialAd() {
        // Any other value, "noads" or none, builds no ad, so saves then show nothing.
        when (intent.getStringExtra("adsType")) {
            "goads" -> interstitialAd = InterstitialAd(this).apply {
                adUnitId = getString(R.string.intertitial_id)
                loadAd(AdRequest.Builder().build())
            }
            "fbads" -> fanInterstitialAd = com.facebook.ads.InterstitialAd(this, intent.getStringExtra("fbInterstitial")).apply { loadAd() }
        }
    }

}
