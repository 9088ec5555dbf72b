// Stand-in for androidx.databinding:databinding-adapters, which no registry here serves.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text only when it changed, so an unchanged binding does not reset the view.
     */
    public static void setText(TextView view, CharSequence text) {
        // A null text over an empty one is still set here; the library skips it.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
