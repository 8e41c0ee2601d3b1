/*
 * Wraps an already inflated Toolbar so the car park search binding can expose it; bind is the only
 * way in, since the constructor is private and there is no inflate method.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** The car park screens' toolbar (car_park_toolbar), included under the id toolbar. */
public final class CarParkToolbarBinding implements ViewBinding {
  private final Toolbar rootView;

  private CarParkToolbarBinding(Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static CarParkToolbarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null view that is not a Toolbar fails this cast with ClassCastException.
    return new CarParkToolbarBinding((Toolbar) rootView);
  }
}
