/*
 * Binds the progress_message layout inflated into a caller's parent, which becomes the root. A
 * ProgressBar and a message TextView are both required beneath it, and a missing child throws a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ProgressMessageBinding implements ViewBinding {
  private final View rootView;

  public final ProgressBar progressBar;

  public final TextView messageText;

  private ProgressMessageBinding(View rootView, ProgressBar progressBar,
      TextView messageText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProgressMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A null parent has already been rejected, so inflate attaches the views to parent and bind
    // then searches parent.
    inflater.inflate(R.layout.progress_message, parent);
    return bind(parent);
  }

  /**
   * progress_bar is checked before message_text, so when both are missing only progress_bar is
   * reported.
   */
  public static ProgressMessageBinding bind(View rootView) {
    // A missing child leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ProgressMessageBinding(rootView, progressBar, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
