/*
 * Binds the payment card picker: bind requires the list and the progress overlay, in that order,
 * and wraps the overlay view in a FrameProgressBinding. inflate creates
 * fragment_payment_cards_dialog, attaches it to parent only on request, and passes the root to
 * bind, so both paths go through the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.FrameProgressBinding;
import com.firsttranspennineexpress.R;

/** The payment card picker (fragment_payment_cards_dialog): the list and its progress overlay. */
public final class FragmentPaymentCardsDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView paymentCardList;

  public final FrameProgressBinding progressOverlay;

  private FragmentPaymentCardsDialogBinding(FrameLayout rootView, RecyclerView paymentCardList,
      FrameProgressBinding progressOverlay) {
    this.rootView = rootView;
    this.paymentCardList = paymentCardList;
    this.progressOverlay = progressOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentCardsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_cards_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentCardsDialogBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to it: if the list is absent the
    // message names payment_card_list and the overlay is never looked up.
    missingId: {
      id = R.id.payment_card_list;
      RecyclerView paymentCardList = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardList == null) {
        break missingId;
      }
      id = R.id.progress_overlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentPaymentCardsDialogBinding((FrameLayout) rootView, paymentCardList,
          FrameProgressBinding.bind(progressOverlay));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
