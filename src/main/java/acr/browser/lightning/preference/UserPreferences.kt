/*
 * Reads, and never writes, the private "settings" SharedPreferences file. An unset network reads
 * as "goads" and an unset Audience Network code as an empty string, so with nothing stored the app
 * is on Google ads with no codes.
 */
package acr.browser.lightning.preference

import android.content.Context

/**
 * The app's settings: the ads network ("goads", "fbads" or "noads") and Audience Network codes.
 */
class UserPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun getAdsNetwork(): String = preferences.getString("adsNetwork", "goads")!!

    fun getFbCodeBanner(): String = getCode("fbCodeBanner")

    fun getFbCodeNativeBanner(): String = getCode("fbCodeNativeBanner")

    fun getFbCodeNative(): String = getCode("fbCodeNative")

    fun getFbCodeInterstitial(): String = getCode("fbCodeInterstitial")

    private fun getCode(key: String): String = preferences.getString(key, "")!!

}
