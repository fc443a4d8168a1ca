/*
 * Base activity whose userPreferences is built on first read, once the activity can serve as the
 * Context that SharedPreferences needs.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.preference.UserPreferences

import android.app.Activity

/**
 * The base of the app's screens; it gives them the user's settings.
 */
abstract class ThemableBrowserActivity : Activity() {

    val userPreferences by lazy { UserPreferences(this) }

}
