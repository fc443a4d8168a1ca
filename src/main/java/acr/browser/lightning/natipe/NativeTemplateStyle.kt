/*
 * Carries the background colour that TemplateView.setStyles applies; only Builder creates it, and
 * build() without a colour gives null, which clears the background.
 */
package acr.browser.lightning.natipe

import android.graphics.drawable.ColorDrawable

/**
 * How a [TemplateView] draws its ad.
 */
class NativeTemplateStyle private constructor(val mainBackgroundColor: ColorDrawable?) {

    class Builder {
        private var mainBackgroundColor: ColorDrawable? = null

        fun withMainBackgroundColor(color: ColorDrawable) = apply { mainBackgroundColor = color }

        fun build() = NativeTemplateStyle(mainBackgroundColor)
    }

}
