package com.melrivio.carshare.widgets.validation;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.core.ValidationGroup;
import app.core.ValidationType;

/**
 * A required text field: it is invalid while empty (white space only counts as empty).
 */
public class ValidatedEditText extends AppCompatEditText implements ValidationGroup.Groupable {

  public ValidationType validator = ValidationType.NO_VALIDATION;

  public ValidatedEditText(Context context) {
    super(context);
  }

  public ValidatedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ValidatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setValidator(ValidationType validator) {
    this.validator = validator;
  }

  public void setValue(String value) {
    setText(value);
    if (value != null) {
      setSelection(length());
    }
  }

  @Override
  public boolean isInvalid() {
    return getText() == null || TextUtils.isEmpty(getText().toString().trim());
  }
}
