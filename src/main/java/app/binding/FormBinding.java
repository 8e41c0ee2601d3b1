/*
 * Binds the views of the form layout into one immutable object. inflate builds the layout and can
 * add it to a parent; bind then looks up each required child by id and stores it in a public final
 * field. The form holds three text inputs, each inside its own TextInputLayout, plus eight labels
 * and a ConstraintLayout Group. bind stops at the first missing child, so a binding never holds a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.R;

public final class FormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText firstInput;

  public final TextInputLayout firstLayout;

  public final TextInputEditText secondInput;

  public final TextInputLayout secondLayout;

  public final TextInputEditText thirdInput;

  public final TextInputLayout thirdLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  /**
   * Changing this Group's visibility changes every view it references at once.
   */
  public final Group group;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  public final TextView labelEight;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FormBinding(ConstraintLayout rootView, TextInputEditText firstInput,
      TextInputLayout firstLayout, TextInputEditText secondInput,
      TextInputLayout secondLayout, TextInputEditText thirdInput,
      TextInputLayout thirdLayout, TextView labelOne, TextView labelTwo,
      Group group, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix, TextView labelSeven,
      TextView labelEight) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.group = group;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, and then adds the
   * view itself when asked; this way bind always receives the layout's own root. With
   * attachToParent true, parent must be non-null or addView throws a NullPointerException.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and the first one not found decides the message.
   * Example: if first_input is found and first_layout is not, id still holds R.id.first_layout
   * when the block is left, and the exception names it in the form package:id/first_layout even if
   * later children are also missing.
   */
  public static FormBinding bind(View rootView) {
    // A missing child leaves the block with its id still set for the error message.
    int id;
    // Every break leaves this labelled block and falls through to the throw; only the return
    // inside it avoids the throw.
    missingId: {
      id = R.id.first_input;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.first_layout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.second_layout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_input;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.third_layout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_eight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type throws ClassCastException here rather than during a lookup.
      return new FormBinding((ConstraintLayout) rootView, firstInput, firstLayout, secondInput,
          secondLayout, thirdInput, thirdLayout, labelOne, labelTwo, group, labelThree, labelFour,
          labelFive, labelSix, labelSeven, labelEight);
    }
    // getResourceName turns the numeric id into its resource name and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
