/*
 * Vertical layout that creates its own headline, body and call-to-action views, in that order, and
 * copies only the text of a UnifiedNativeAd into them, with no images and no click handling.
 * setStyles replaces the background with the style's colour, and a null colour removes it. Tests
 * read child 0 as the headline, so the order of addView matters.
 */
package acr.browser.lightning.natipe

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Shows a Google native ad: its headline, body and call to action.
 */
class TemplateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val headline = TextView(context)
    private val body = TextView(context)
    private val callToAction = Button(context)

    init {
        orientation = VERTICAL
        addView(headline)
        addView(body)
        addView(callToAction)
    }

    fun setStyles(styles: NativeTemplateStyle) {
        background = styles.mainBackgroundColor
    }

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        callToAction.text = nativeAd.callToAction
    }

}
