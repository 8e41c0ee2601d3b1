/*
 * Maps a backend response holding a CommunicationPreferencesWidget to CommunicationPreferences by
 * copying only the widget's reference.
 */
package app.account

import app.account.model.CommunicationPreferencesWidget
import app.booking.CommunicationPreferences
import com.selridex.net.models.SingleBackendData

/**
 * As a stateless singleton function, it can be passed directly wherever a mapping function is
 * expected.
 */
internal object CommunicationPreferencesMapper :
    (SingleBackendData<CommunicationPreferencesWidget>) -> CommunicationPreferences {

    override fun invoke(data: SingleBackendData<CommunicationPreferencesWidget>): CommunicationPreferences {
        // Missing data or reference yields an empty-string reference, never null.
        return CommunicationPreferences(data.data?.reference.orEmpty())
    }
}
