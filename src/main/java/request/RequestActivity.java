/*
 * Shows a progress message while a payment request is submitted. It sets the title, lets
 * RequestBindings fill referenceSender, inflates the message into the content view and calls
 * submit once on creation.
 */
package request;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import app.binding.ProgressMessageBinding;
import app.di.RequestBindings;
import app.request.ReferenceSender;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;

/** The payment request screen: shows that the payment is being prepared and tracks its screen view. */
public class RequestActivity extends AppCompatActivity {

    public ReferenceSender referenceSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the bindings run; RequestModule.provideReference reads the activity's title.
        setTitle(R.string.request_screen_title);
        RequestBindings.bindPayment(App.getInstance().getAppComponent(), this);
        ProgressMessageBinding binding = ProgressMessageBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content));
        binding.messageText.setText(R.string.request_preparing);
        referenceSender.submit();
    }
}
