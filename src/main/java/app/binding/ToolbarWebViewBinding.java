/*
 * Binds the toolbar_web_view layout: a ConstraintLayout root holding a Toolbar, a ViewSwitcher and
 * a WebView. Inflation builds the layout detached and can add it to a parent; bind then finds each
 * child in order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ToolbarWebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  /**
   * A ViewSwitcher shows one of its two children at a time.
   */
  public final ViewSwitcher switcher;

  public final WebView webView;

  private ToolbarWebViewBinding(ConstraintLayout rootView, Toolbar toolbar,
      ViewSwitcher switcher, WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.switcher = switcher;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarWebViewBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static ToolbarWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_web_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarWebViewBinding bind(View rootView) {
    // A missing child leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ToolbarWebViewBinding((ConstraintLayout) rootView, toolbar, switcher, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
