/*
 * Binds the payment cards layout, whose ViewFlipper root is exposed twice, as getRoot and as
 * flipper, which are the same object. bind requires only the payment_card_list child and throws
 * with its resource name if it is absent; inflate builds the view against parent, attaches it by
 * hand when asked and then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

/** The payment cards screen (fragment_payment_cards): the flipper is the root. */
public final class FragmentPaymentCardsBinding implements ViewBinding {
  private final ViewFlipper rootView;

  public final ViewFlipper flipper;

  public final RecyclerView paymentCardList;

  private FragmentPaymentCardsBinding(ViewFlipper rootView, RecyclerView paymentCardList) {
    this.rootView = rootView;
    // flipper aliases the root, so switching the shown child through either reference changes the
    // same ViewFlipper.
    this.flipper = rootView;
    this.paymentCardList = paymentCardList;
  }

  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }

  public static FragmentPaymentCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentCardsBinding bind(View rootView) {
    int id = R.id.payment_card_list;
    RecyclerView paymentCardList = ViewBindings.findChildViewById(rootView, id);
    if (paymentCardList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentPaymentCardsBinding((ViewFlipper) rootView, paymentCardList);
  }
}
