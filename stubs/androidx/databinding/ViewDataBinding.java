/*
 * Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
 * A binding keeps its layout's root view and marks the root with itself for
 * DataBindingUtil.getBinding. executePendingBindings runs the binding's executeBindings at once;
 * with a lifecycle owner set, a LiveData the bindings read runs them again when it changes.
 */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;
    private final Observer<Object> rebind = new Observer<Object>() {
        @Override
        public void onChanged(Object value) {
            executeBindings();
        }
    };

    protected ViewDataBinding(View root) {
        this.root = root;
        root.setTag(this);
    }

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void executePendingBindings() {
        executeBindings();
    }

    protected abstract void executeBindings();

    /** Runs the bindings again whenever data changes, once a lifecycle owner is set. */
    protected void observe(LiveData<?> data) {
        if (lifecycleOwner != null) {
            data.observe(lifecycleOwner, rebind);
        }
    }
}
