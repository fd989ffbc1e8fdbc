/*
 * Describes the navigation action from BackgroundMusicFragment to EditMusicFragment as a
 * NavDirections value that carries only the action's resource id and no arguments; the static
 * factory returns a new instance each time.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidapp.jallevo.com.workmodel.R;

public class BackgroundMusicFragmentDirections {
    @NonNull
    public static ActionBackgroundMusicFragmentToEditMusicFragment actionBackgroundMusicFragmentToEditMusicFragment() {
        return new ActionBackgroundMusicFragmentToEditMusicFragment();
    }

    public static class ActionBackgroundMusicFragmentToEditMusicFragment implements androidx.navigation.NavDirections {
        @Override
        public int getActionId() {
            return R.id.action_backgroundMusicFragment_to_editMusicFragment;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new, empty Bundle on every call, since the action declares no arguments; changing
            // it does not affect later calls.
            Bundle __outArguments = new Bundle();
            return __outArguments;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBackgroundMusicFragmentToEditMusicFragment that = (ActionBackgroundMusicFragmentToEditMusicFragment) object;
            // With no argument fields, any two instances of this class are equal, because both
            // report the same fixed action id.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Equals 31 + actionId, the same for every instance, which matches equals.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBackgroundMusicFragmentToEditMusicFragment(actionId=" + getActionId() + "){"
                + "}";
        }
    }
}
