package com.droidbyme.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small working replacement for the DroidDialog library: a plain android Dialog with a title, a
 * text (android.R.id.message) and a positive (button1) and a neutral (button3) button.
 */
public class DroidDialog {
    public interface onPositiveListener {
        void onPositive(Dialog dialog);
    }

    public interface onNeutralListener {
        void onNeutral(Dialog dialog);
    }

    public static class Builder {
        private final Dialog dialog;
        private final LinearLayout layout;
        private final TextView text;

        public Builder(Context context) {
            dialog = new Dialog(context);
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            text = new TextView(context);
            text.setId(android.R.id.message);
            layout.addView(text);
        }

        public Builder title(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder content(String content) {
            text.setText(content);
            return this;
        }

        public Builder content(ITextViewSetting setting, String content) {
            setting.setTextView(text, content);
            return this;
        }

        public Builder cancelable(boolean backPress, boolean outside) {
            dialog.setCancelable(backPress);
            dialog.setCanceledOnTouchOutside(outside);
            return this;
        }

        public Builder positiveButton(String label, final onPositiveListener listener) {
            addButton(android.R.id.button1, label).setOnClickListener(v -> listener.onPositive(dialog));
            return this;
        }

        public Builder neutralButton(String label, final onNeutralListener listener) {
            addButton(android.R.id.button3, label).setOnClickListener(v -> listener.onNeutral(dialog));
            return this;
        }

        private Button addButton(int id, String label) {
            Button button = new Button(dialog.getContext());
            button.setId(id);
            button.setText(label);
            layout.addView(button);
            return button;
        }

        public Dialog show() {
            dialog.setContentView(layout);
            dialog.show();
            return dialog;
        }
    }
}
