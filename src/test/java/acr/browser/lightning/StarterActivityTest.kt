/*
 * Robolectric tests that start StarterActivity with stored ad settings and a "name" extra, click
 * its buttons, and build each activity it starts. Ad results are checked through text the stub
 * SDKs derive from ids and through captured log lines.
 */
package acr.browser.lightning

import acr.browser.lightning.natipe.TemplateView

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class StarterActivityTest {

    /**
     * Writes the settings with commit(), synchronously, before StarterActivity reads them; fbCode
     * feeds both the native and the interstitial code, and the name extra defaults to null.
     */
    private fun launch(name: String?, adsNetwork: String = "noads", fbCode: String = "code"): StarterActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("settings", 0).edit().putString("adsNetwork", adsNetwork)
                .putString("fbCodeBanner", "banner").putString("fbCodeNative", fbCode).putString("fbCodeInterstitial", fbCode).commit()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("name", name)
        return Robolectric.buildActivity(StarterActivity::class.java, intent).setup().get()
    }

    /**
     * Clicks the view, takes the intent it started and builds that activity with it; fails with a
     * null error if nothing was started or the intent names no component.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Activity.open(button: Int): Activity {
        findViewById<View>(button).performClick()
        val intent = shadowOf(this).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Counts every captured log message that starts with the prefix, whatever its tag.
     */
    private fun logged(message: String) = ShadowLog.getLogs().count { it.msg.startsWith(message) }

    @Test
    fun launcherOpensStarterWithItsButtonsAndNoAds() {
        // A null name with "noads": all four buttons show and both ad views are hidden.
        val activity = launch(null)
        assertEquals(listOf("Open browser", "Status saver", "Rate app", "Privacy policy"),
                listOf(R.id.openbrowser, R.id.statusSaver, R.id.rateApp, R.id.privacyPolicy).map { activity.findViewById<TextView>(it).text })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nativeAd).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.native_ad_container).visibility)
    }

    @Test
    fun browserLoadsTypedAddress() {
        val browser = launch("ok").open(R.id.openbrowser)
        val address = browser.findViewById<TextView>(R.id.address)
        val webView = shadowOf(browser.findViewById<WebView>(R.id.webView))
        for ((typed, loaded) in listOf("" to null, "example.com" to "https://example.com", "http://a.org/" to "http://a.org/")) {
            address.setText(typed)
            address.onEditorAction(0)
            assertEquals(loaded, webView.lastLoadedUrl)
        }
    }

    @Test
    fun otherNamesOpenNewAppStorePage() {
        // A null name sends the browser button to NewApp, just as "com.example.next" does for the
        // status saver.
        assertTrue(launch(null).open(R.id.openbrowser) is NewApp)
        val newApp = launch("com.example.next").open(R.id.statusSaver) as NewApp
        newApp.findViewById<View>(R.id.openNewApp).performClick()
        assertEquals("market://details?id=com.example.next", shadowOf(newApp).nextStartedActivity.dataString)
    }

    @Test
    fun statusSaverListsAndSavesStatuses() {
        val empty = launch("ok", "fbads").open(R.id.statusSaver)
        // Expects the stored settings to be forwarded as extras; "fbNativeBanner" reads "" because
        // launch never stores that key.
        assertEquals(listOf("fbads", "banner", "", "code", "code"),
                listOf("adsType", "fbBanner", "fbNativeBanner", "fbNative", "fbInterstitial").map { empty.intent.getStringExtra(it) })
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.noStatuses).visibility)

        val statuses = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")
        statuses.mkdirs()
        File(statuses, "b.jpg").writeText("picture")
        File(statuses, "a.mp4").writeText("video")
        val list = launch("ok", "goads").open(R.id.statusSaver).findViewById<ListView>(R.id.statusList)
        // Sorted by name: a.mp4, then b.jpg, so position 1 below is b.jpg.
        assertEquals(listOf("a.mp4", "b.jpg"), (0 until list.count).map { list.getItemAtPosition(it) })
        shadowOf(list).performItemClick(1)
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver/b.jpg")
        assertEquals("picture", saved.readText())
        assertEquals("Saved to " + saved.path, ShadowToast.getTextOfLatestToast())
        // The Google stub logs "Shown" for each loaded ad it shows, so this counts two Google
        // interstitials shown in this test.
        assertEquals(2, logged("Shown"))
    }

    @Test
    fun rateAppOpensOwnStorePageAndPolicyNamesAdNetworks() {
        val rateApp = launch("ok").open(R.id.rateApp)
        // Uses its own package, acr.browser.lightning, and finishes at once.
        assertEquals("market://details?id=acr.browser.lightning", shadowOf(rateApp).nextStartedActivity.dataString)
        assertTrue(rateApp.isFinishing)
        val policy = launch("ok").open(R.id.privacyPolicy).findViewById<TextView>(R.id.policyText).text
        assertTrue(policy.contains("Google AdMob") && policy.contains("Facebook Audience Network"))
        assertEquals(0, logged("Shown"))
    }

    @Test
    fun googleAdsFillTemplateAndShowEachInterstitialOnce() {
        val activity = launch("ok", "goads")
        val template = activity.findViewById<TemplateView>(R.id.nativeAd)
        assertEquals(Color.WHITE, (template.background as ColorDrawable).color)
        // The AdLoader stub hands its ad unit id to UnifiedNativeAd, whose headline is "Headline "
        // plus that id, so this shows the starter loaded with native_id.
        assertEquals("Headline " + activity.getString(R.string.native_id), (template.getChildAt(0) as TextView).text)
        activity.open(R.id.openbrowser)
        activity.open(R.id.statusSaver)
        activity.open(R.id.privacyPolicy)
        // Three opens from one activity give three shows; the stub clears loaded after each show,
        // so each show needs a fresh load.
        assertEquals(3, logged("Shown"))
    }

    @Test
    fun audienceNetworkFillsItsContainerAndShowsItsInterstitialOrLogsError() {
        val activity = launch("ok", "fbads")
        // With "fbads" the Google template stays hidden and the Audience Network view goes into
        // the container.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nativeAd).visibility)
        val ad = activity.findViewById<ViewGroup>(R.id.native_ad_container).getChildAt(0)
        // The NativeAd stub appends its placement id, "code", to fixed words, except for the
        // sponsored label.
        assertEquals(listOf("Advertiser code", "Body code", "Social code", "Sponsored", "Open code"),
                listOf(R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_social_context, R.id.native_ad_sponsored_label,
                        R.id.native_ad_call_to_action).map { ad.findViewById<TextView>(it).text })
        activity.open(R.id.openbrowser)
        assertEquals(1, logged("Interstitial ad displayed"))

        val empty = launch("ok", "fbads", "")
        // An empty placement makes the NativeAd stub report an error, so nothing is added to the
        // container and a failure log is expected.
        assertEquals(0, empty.findViewById<ViewGroup>(R.id.native_ad_container).childCount)
        assertEquals(1, logged("Native ad failed to load"))
    }

}
