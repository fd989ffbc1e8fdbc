package com.privetix.jallevo.injection.component;

import android.app.Activity;

import com.privetix.jallevo.presentation.fragment.InjectingFragment;

import app.dialog.api.ViewDialogBuilder;

/**
 * The graph of an InjectingFragment: the addon's services plus the alert builder of the activity
 * the fragment is in. inject fills the fields of the fragment's own class.
 *
 * The implementation (DaggerFragmentBaseComponent) names the fragments it fills, so it is found by
 * name, the way Dagger 1 found its generated adapters: the base class of every fragment does not
 * depend on each of them.
 */
public interface FragmentBaseComponent {

    String IMPLEMENTATION = "com.privetix.jallevo.injection.component.DaggerFragmentBaseComponent";

    ViewDialogBuilder alertBuilder();

    void inject(InjectingFragment fragment);

    /**
     * Builds the graph for a fragment in this activity; null when the implementation is not in
     * the build.
     */
    interface Factory {
        FragmentBaseComponent create(Activity activity);
    }

    final class Lookup {
        private Lookup() {
        }

        public static FragmentBaseComponent create(Activity activity) {
            try {
                Factory factory = (Factory) Class.forName(IMPLEMENTATION).getField("FACTORY").get(null);
                return factory.create(activity);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
