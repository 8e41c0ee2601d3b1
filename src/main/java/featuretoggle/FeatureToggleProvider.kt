package featuretoggle

import app.resource.FeatureToggles

/** Gives the app's feature switches. */
class FeatureToggleProvider(private val toggles: FeatureToggles) {
    fun getToggles(): FeatureToggles = toggles
}
