/*
 * Typed access to the launch_screen layout, whose root must be a LinearLayout; inflate builds the
 * view and bind wraps an existing one.
 */
package br.moby.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import br.moby.driver.R;

public final class LaunchScreenBinding implements ViewBinding {
    private final LinearLayout rootView;

    private LaunchScreenBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A root of another type throws ClassCastException; null throws NullPointerException naming
     * the argument.
     */
    public static LaunchScreenBinding bind(View rootView) {
        if (rootView != null)
            return new LaunchScreenBinding((LinearLayout)rootView);
        throw new NullPointerException("rootView");
    }

    public static LaunchScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LaunchScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself, so attachToParent true with a
        // null parent throws.
        View view = inflater.inflate(R.layout.launch_screen, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
