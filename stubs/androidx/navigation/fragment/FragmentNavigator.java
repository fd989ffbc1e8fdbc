// Stand-in for androidx.navigation:navigation-fragment's FragmentNavigator on the support library:
// navigates between <fragment> destinations by replacing the host's container in its child
// FragmentManager, one back-stack entry per destination after the first.
package androidx.navigation.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import java.util.ArrayDeque;

@Navigator.Name("fragment")
public class FragmentNavigator extends Navigator<FragmentNavigator.Destination> {
    private static final String KEY_BACK_STACK_IDS = "androidx-nav-fragment:navigator:backStackIds";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final ArrayDeque<Integer> backStack = new ArrayDeque<>();

    public FragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @NonNull
    @Override
    public Destination createDestination() {
        return new Destination(this);
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        if (fragmentManager.isStateSaved()) {
            return null;
        }
        String className = destination.getClassName();
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }
        Fragment fragment = Fragment.instantiate(context, className, args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerId, fragment);
        ft.setPrimaryNavigationFragment(fragment);
        int destId = destination.getId();
        boolean initialNavigation = backStack.isEmpty();
        boolean isSingleTopReplacement = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop() && backStack.peekLast() == destId;
        boolean isAdded;
        if (initialNavigation || isSingleTopReplacement) {
            isAdded = initialNavigation;
        } else {
            ft.addToBackStack(generateBackStackName(backStack.size() + 1, destId));
            isAdded = true;
        }
        ft.setReorderingAllowed(true);
        ft.commit();
        if (isAdded) {
            backStack.add(destId);
            return destination;
        }
        return null;
    }

    @Override
    public boolean popBackStack() {
        if (backStack.isEmpty() || fragmentManager.isStateSaved()) {
            return false;
        }
        if (backStack.size() > 1) {
            fragmentManager.popBackStack(generateBackStackName(backStack.size(), backStack.peekLast()),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        backStack.removeLast();
        return true;
    }

    @Nullable
    @Override
    public Bundle onSaveState() {
        Bundle b = new Bundle();
        int[] ids = new int[backStack.size()];
        int i = 0;
        for (Integer id : backStack) {
            ids[i++] = id;
        }
        b.putIntArray(KEY_BACK_STACK_IDS, ids);
        return b;
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedState) {
        if (savedState != null) {
            int[] ids = savedState.getIntArray(KEY_BACK_STACK_IDS);
            if (ids != null) {
                backStack.clear();
                for (int id : ids) {
                    backStack.add(id);
                }
            }
        }
    }

    private static String generateBackStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }

    /** A <fragment> destination: android:name is the fragment class. */
    public static class Destination extends NavDestination {
        private String className;

        public Destination(@NonNull Navigator<? extends Destination> fragmentNavigator) {
            super(fragmentNavigator);
        }

        @Override
        public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs) {
            super.onInflate(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.name});
            String name = a.getString(0);
            if (name != null) {
                setClassName(name);
            }
            a.recycle();
        }

        @NonNull
        public final Destination setClassName(@NonNull String className) {
            this.className = className;
            return this;
        }

        @NonNull
        public final String getClassName() {
            if (className == null) {
                throw new IllegalStateException("Fragment class was not set");
            }
            return className;
        }
    }
}
