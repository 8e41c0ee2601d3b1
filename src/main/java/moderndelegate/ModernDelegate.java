package moderndelegate;

import delegate.Delegate;

/** The delegate for SDK 34 and later. */
public class ModernDelegate extends Delegate {
}
