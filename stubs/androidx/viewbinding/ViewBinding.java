// Stand-in for androidx.viewbinding.ViewBinding (no version is served by any registry reachable here).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
