// Stand-in for the Apptentive SDK's configuration (apptentive.com.android.feedback, not served).
package apptentive.com.android.feedback;

public final class ApptentiveConfiguration {
    public final String apptentiveKey;
    public final String apptentiveSignature;
    public boolean shouldSanitizeLogMessages;

    public ApptentiveConfiguration(String apptentiveKey, String apptentiveSignature) {
        this.apptentiveKey = apptentiveKey;
        this.apptentiveSignature = apptentiveSignature;
    }
}
