// Stand-in for androidx.navigation:navigation-fragment's NavHostFragment, which needs androidx
// fragments: the same host written on the support library's Fragment. It owns a real
// androidx.navigation NavController (navigation-runtime 2.3.5) whose "fragment" destinations are
// shown by FragmentNavigator in this fragment's child FragmentManager.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavHost;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment implements NavHost {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";
    private static final String KEY_NAV_CONTROLLER_STATE = "android-support-nav:fragment:navControllerState";

    private NavController navController;
    private int graphId;

    /** A host that shows the given graph once it is created. */
    @NonNull
    public static NavHostFragment create(int graphResId) {
        NavHostFragment fragment = new NavHostFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GRAPH_ID, graphResId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The NavController of the nearest host around {@code fragment} (or of its view). */
    @NonNull
    public static NavController findNavController(@NonNull Fragment fragment) {
        Fragment findFragment = fragment;
        while (findFragment != null) {
            if (findFragment instanceof NavHostFragment) {
                return ((NavHostFragment) findFragment).getNavController();
            }
            findFragment = findFragment.getParentFragment();
        }
        View view = fragment.getView();
        if (view != null) {
            return Navigation.findNavController(view);
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    @NonNull
    @Override
    public NavController getNavController() {
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        navController = new NavController(context);
        navController.getNavigatorProvider().addNavigator(
                new FragmentNavigator(context, getChildFragmentManager(), getContainerId()));
        Bundle navState = null;
        if (savedInstanceState != null) {
            navState = savedInstanceState.getBundle(KEY_NAV_CONTROLLER_STATE);
            graphId = savedInstanceState.getInt(KEY_GRAPH_ID);
        } else if (getArguments() != null) {
            graphId = getArguments().getInt(KEY_GRAPH_ID);
        }
        if (navState != null) {
            navController.restoreState(navState);
        }
        if (graphId != 0) {
            navController.setGraph(graphId);
        }
    }

    private int getContainerId() {
        int id = getId();
        return id != 0 && id != View.NO_ID ? id : android.R.id.content + 0x100;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(getContainerId());
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Navigation.setViewNavController(view, navController);
        if (view.getParent() != null && ((View) view.getParent()).getId() == view.getId()) {
            Navigation.setViewNavController((View) view.getParent(), navController);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle navState = navController.saveState();
        if (navState != null) {
            outState.putBundle(KEY_NAV_CONTROLLER_STATE, navState);
        }
        if (navController.getGraph() != null) {
            outState.putInt(KEY_GRAPH_ID, graphId);
        }
    }
}
