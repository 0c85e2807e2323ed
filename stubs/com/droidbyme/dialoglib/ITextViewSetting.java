package com.droidbyme.dialoglib;

import android.widget.TextView;

/**
 * Replacement for the DroidDialog library's text hook: fills the dialog's text view itself.
 */
public interface ITextViewSetting {
    void setTextView(TextView textView, String content);
}
