/*
 * Shows a start screen with four animated buttons and serves ads from the network named by the
 * stored ads preference: "goads" uses Google Mobile Ads, "fbads" uses Facebook Audience Network,
 * and "noads" hides both ad containers. onCreate reads that preference once to pick which SDK to
 * initialize and which native ad to load. Each click handler reads it again before choosing which
 * interstitial to show. The two navigation buttons route on the "name" intent extra. After an
 * interstitial is shown, a fresh one is requested so a later click can find a loaded ad.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.NativeTemplateStyle
import acr.browser.lightning.natipe.TemplateView

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

import kotlinx.android.synthetic.main.activity_starter.*

import java.util.ArrayList

class StarterActivity : ThemableBrowserActivity() {

    /**
     * Each animation is loaded once in onCreate from the anim resource of the same name and
     * started on a single button, so the buttons can enter with different motions.
     */
    var atg: Animation? = null
    var atgtwo: Animation? = null
    var atgthree: Animation? = null
    var atgfour: Animation? = null
    var atgfive: Animation? = null
    var atg_down: Animation? = null


    internal var anim: AnimationDrawable? = null
    /**
     * loadInterstitialAd replaces this with a new instance on every call, so isLoaded and show
     * always refer to the most recent request.
     */
    private lateinit var interstitialAd: com.google.android.gms.ads.InterstitialAd

    private var mInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null


    val TAG = StarterActivity::class.java.simpleName

    /**
     * Set only by fanLoadInterstitial, which onCreate calls only on the "fbads" branch; the click
     * handlers read it only under the same "fbads" check.
     */
    lateinit var fanInterstitialAd: com.facebook.ads.InterstitialAd

    /**
     * These hold the container and the inflated view from the latest inflateAd call; fanNativeAd
     * is the ad that onAdLoaded compares against.
     */
    private var fanAdView: LinearLayout? = null
    private var fanNativeAdLayout: NativeAdLayout? = null
    private var fanNativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starter)

        // Runs before any listener is set so the lateinit interstitialAd is always initialized;
        // reading it uninitialized would throw.
        loadInterstitialAd()

        // May be null; the nullable equals calls below treat null as not "ok", so a null name
        // takes the NewApp path.
        val name: String? = intent.getStringExtra("name")

        // One fade from full to half opacity, shared by all four buttons as tap feedback.
        val buttonClick = AlphaAnimation(1f, 0.5f)

        atg = AnimationUtils.loadAnimation(this@StarterActivity, R.anim.atg)
        atgtwo = AnimationUtils.loadAnimation(this@StarterActivity, R.anim.atgtwo)
        atgthree = AnimationUtils.loadAnimation(this@StarterActivity, R.anim.atgthree)
        atgfour = AnimationUtils.loadAnimation(this@StarterActivity, R.anim.atgfour)
        atgfive = AnimationUtils.loadAnimation(this@StarterActivity, R.anim.atgfive)
        atg_down = AnimationUtils.loadAnimation(this@StarterActivity, R.anim.atg_down)


        openbrowser.startAnimation(atgtwo)
        statusSaver.startAnimation(atgthree)
        privacyPolicy.startAnimation(atgfive)
        rateApp.startAnimation(atgfour)
        iklane.startAnimation(atg)

        // These values are captured once at creation and forwarded to WaMenuStart as extras, while
        // the click handlers re-read the network preference on each click.
        val adsType: String = userPreferences.getAdsNetwork()

        val fbBanner: String = userPreferences.getFbCodeBanner()

        val fbNativeBanner: String = userPreferences.getFbCodeNativeBanner()

        val fbNative: String = userPreferences.getFbCodeNative()

        val fbInterstitial: String = userPreferences.getFbCodeInterstitial()


        openbrowser.setOnClickListener {
            openbrowser.startAnimation(buttonClick)
            // Only the exact extra "ok" opens the main screen; any other value, including null,
            // goes to NewApp with the same extra passed along.
            if (name.equals("ok")) {
                val intent = Intent(this@StarterActivity, MainActivity::class.java)
                // The next screen is started before any ad check, so navigation never waits on ad
                // state; if no ad is loaded, the show is simply skipped.
                startActivity(intent)

                if (userPreferences.getAdsNetwork().equals("goads")){
                    if (interstitialAd.isLoaded) {
                        interstitialAd.show()
                        // A shown Google interstitial can't be shown again, so a new request is
                        // made right away for the next click.
                        loadInterstitialAd()

                    }
                }else if (userPreferences.getAdsNetwork().equals("fbads")){
                    if (fanInterstitialAd.isAdLoaded) {
                        fanInterstitialAd.show()
                        // The same rule holds for the Audience Network interstitial:
                        // fanLoadInterstitial builds a new object and starts its load.
                        fanLoadInterstitial()
                    }
                }

            } else {
                val intent = Intent(this@StarterActivity, NewApp::class.java)
                intent.putExtra("name", name)
                startActivity(intent)

                if (userPreferences.getAdsNetwork().equals("goads")){
                    if (interstitialAd.isLoaded) {
                        interstitialAd.show()
                        loadInterstitialAd()

                    }
                }else if (userPreferences.getAdsNetwork().equals("fbads")){
                    if (fanInterstitialAd.isAdLoaded) {
                        fanInterstitialAd.show()
                        fanLoadInterstitial()
                    }
                }

            }
        }

        statusSaver.setOnClickListener {
            statusSaver.startAnimation(buttonClick)
            if (name.equals("ok")) {
                // The ad network and the four Audience Network placement codes travel as extras,
                // so the next screen gets the values read at creation.
                val intent = Intent(this@StarterActivity, WaMenuStart::class.java)

                intent.putExtra("adsType", adsType)
                intent.putExtra("fbBanner", fbBanner)
                intent.putExtra("fbNativeBanner", fbNativeBanner)
                intent.putExtra("fbNative", fbNative)
                intent.putExtra("fbInterstitial", fbInterstitial)

                startActivity(intent)

                if (userPreferences.getAdsNetwork().equals("goads")){
                    if (interstitialAd.isLoaded) {
                        interstitialAd.show()
                        loadInterstitialAd()

                    }
                }else if (userPreferences.getAdsNetwork().equals("fbads")){
                    if (fanInterstitialAd.isAdLoaded) {
                        fanInterstitialAd.show()
                        fanLoadInterstitial()
                    }
                }

            } else {
                val intent = Intent(this@StarterActivity, NewApp::class.java)
                intent.putExtra("name", name)
                startActivity(intent)

                if (userPreferences.getAdsNetwork().equals("goads")){
                    if (interstitialAd.isLoaded) {
                        interstitialAd.show()
                        loadInterstitialAd()

                    }
                }else if (userPreferences.getAdsNetwork().equals("fbads")){
                    if (fanInterstitialAd.isAdLoaded) {
                        fanInterstitialAd.show()
                        fanLoadInterstitial()
                    }
                }

            }

        }

        rateApp.setOnClickListener {
            rateApp.startAnimation(buttonClick)
            val myintent = Intent(this@StarterActivity, RateApp::class.java)
            // Request code 0 is shared by both secondary screens started for a result.
            startActivityForResult(myintent, 0)

        }

        privacyPolicy.setOnClickListener {
            privacyPolicy.startAnimation(buttonClick)
            val myintent = Intent(this@StarterActivity, PolicyActivity::class.java)
            startActivityForResult(myintent, 0)

            // Only the Google network shows an interstitial here.
            if (userPreferences.getAdsNetwork().equals("goads") && interstitialAd.isLoaded) {
                interstitialAd.show()
                loadInterstitialAd()

            }

        }


        // Any value other than the three checked leaves both ad containers visible, initializes no
        // SDK and requests no ads.
        if (userPreferences.getAdsNetwork().equals("goads")) {

            // The SDK is initialized with the app id before the native and interstitial requests
            // below are made.
            MobileAds.initialize(this@StarterActivity, resources.getString(R.string.app_id))

            val adRequest = AdRequest.Builder().build()

            Native(adRequest)

            loadInterstitialAd()

        } else if (userPreferences.getAdsNetwork().equals("fbads")) {

            AudienceNetworkAds.initialize(this@StarterActivity);

            // The Google template view is hidden because the Audience Network native ad is shown
            // in native_ad_container instead.
            val templateView: TemplateView = findViewById(R.id.nativeAd)
            templateView.visibility = View.GONE


            loadNativeAd()

            fanLoadInterstitial()

        } else if (userPreferences.getAdsNetwork().equals("noads")) {

            val templateView: TemplateView = findViewById(R.id.nativeAd)
            templateView.visibility = View.GONE

            val native_ad_container: NativeAdLayout = findViewById(R.id.native_ad_container)
            native_ad_container.visibility = View.GONE

        }

    }

    /**
     * Builds a new interstitial with the unit id from resources and starts loading it. Callers
     * check isLoaded before showing, since the load completes later.
     */
    private fun loadInterstitialAd() {
        Log.d("TAG", "showAd")
        interstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        interstitialAd.adUnitId = resources.getString(R.string.intertitial_id)
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    /**
     * Requests one unified native ad with the given request and hands the result to the
     * TemplateView with id nativeAd.
     */
    fun Native(adReg: AdRequest) {

        val template: TemplateView = findViewById(com.maxproxybrowser.browserantiblokir.R.id.nativeAd)

        val adLoader = AdLoader.Builder(this@StarterActivity, resources.getString(R.string.native_id))
                .forUnifiedNativeAd { unifiedNativeAd ->
                    val styles =
                            NativeTemplateStyle.Builder().withMainBackgroundColor(ColorDrawable(Color.WHITE)).build()
                    // The style is applied before the ad is set, so the template draws the ad on a
                    // white background.
                    template.setStyles(styles)

                    template.setNativeAd(unifiedNativeAd)

                }.build()


        adLoader.loadAd(adReg)

    }


    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the whole process is ended with exit status 1 rather
        // than only this activity finishing.
        System.exit(1)


    }

    /**
     * Creates a new native ad for the stored placement code and assigns it to fanNativeAd before
     * loading, so the identity check in onAdLoaded can recognize it.
     */
    private fun loadNativeAd() {


        val fbCodeNative: String = userPreferences.getFbCodeNative()

        // Instantiate a NativeAd object.
        fanNativeAd = NativeAd(this, fbCodeNative)
        fanNativeAd!!.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed

                if (fanNativeAd == null || fanNativeAd !== ad) {
                    return
                }
                // Inflate Native Ad into Container
                inflateAd(fanNativeAd!!)
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!")
            }
        })

        // Request an ad
        fanNativeAd!!.loadAd()
    }

    /**
     * Inflates the ad layout into native_ad_container, fills its text from the ad and registers
     * the views the ad SDK should track.
     */
    private fun inflateAd(nativeAd: NativeAd) {

        // Clears any earlier view registration on this ad before it is registered again at the end
        // of this method.
        nativeAd.unregisterView()

// Add the Ad view into the ad container.
        fanNativeAdLayout = findViewById(com.maxproxybrowser.browserantiblokir.R.id.native_ad_container)
        val inflater = LayoutInflater.from(this)
// Inflate the Ad view.
        fanAdView = inflater.inflate(R.layout.fan_native_ad_layout, fanNativeAdLayout, false) as LinearLayout
        fanNativeAdLayout!!.addView(fanAdView)

// Create native UI using the ad metadata.
        val adChoicesContainer: LinearLayout = findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this@StarterActivity, nativeAd, fanNativeAdLayout)
        // The container is cleared first so that exactly one options view sits at index 0.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)


// Set the Text.
        val nativeAdTitle = fanAdView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = fanAdView!!.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = fanAdView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = fanAdView!!.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = fanAdView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIcon = fanAdView!!.findViewById<AdIconView>(R.id.native_ad_icon)
        val nativeAdCallToAction = fanAdView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift for ads
        // without a call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

// Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)


// Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                fanAdView, nativeAdMedia, nativeAdIcon, clickableViews)

    }

    /**
     * Builds a new Audience Network interstitial for the stored placement code and starts loading
     * it. Its listener only logs, so the ad is never shown here, only from the click handlers.
     */
    private fun fanLoadInterstitial() {

        val fbCodeInterstitial: String = userPreferences.getFbCodeInterstitial()

        fanInterstitialAd = com.facebook.ads.InterstitialAd(this, fbCodeInterstitial)

                // ...and we must implement the displayed, dismissed and onError functions.
                fanInterstitialAd.setAdListener(object : InterstitialAdListener {

                    override fun onInterstitialDisplayed(ad: Ad) {

                        Log.e(TAG, "Interstitial ad displayed.")
                    }

                    override fun onInterstitialDismissed(ad: Ad) {

                        Log.e(TAG, "Interstitial ad dismissed.")
                    }

                    override fun onError(ad: Ad, adError:AdError) {

                        Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
                    }

                    override fun onAdLoaded(ad: Ad) {

                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")

                    }

                    override fun onAdClicked(ad: Ad) {

                        Log.d(TAG, "Interstitial ad clicked!")
                    }

                    override fun onLoggingImpression(ad: Ad) {

                        Log.d(TAG, "Interstitial ad impression logged!")
                    }
                })

        // Loading starts after the listener is set, so load and error callbacks reach that
        // listener.
        fanInterstitialAd.loadAd()
    }

}
