/*
 * Fills the activity's sender through RequestBindings, builds the form from its binding with three
 * field hints, and submits the sender once the content is set.
 */
package form;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import app.binding.FormBinding;
import app.di.RequestBindings;
import app.request.ReferenceSender;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;

/** A form screen of three fields; tracks its screen view. */
public class FormActivity extends AppCompatActivity {

    public ReferenceSender referenceSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.form_screen_title);
        // This must come before submit, which uses the field this call sets.
        RequestBindings.bindForm(App.getInstance().getAppComponent(), this);
        // With no parent and attachToRoot false, the root is returned unattached, ready for
        // setContentView.
        FormBinding binding = FormBinding.inflate(getLayoutInflater(), null, false);
        binding.firstLayout.setHint(getString(R.string.form_first_hint));
        binding.secondLayout.setHint(getString(R.string.form_second_hint));
        binding.thirdLayout.setHint(getString(R.string.form_third_hint));
        setContentView(binding.getRoot());
        referenceSender.submit();
    }
}
