/*
 * Describes the navigation action from SubtitleFragment to EditSubtitleFragment as NavDirections
 * carrying one boolean argument, isAdd, which defaults to true. Callers get a new action from the
 * static factory, may change the flag with setIsAdd, and navigation reads the resource id and the
 * Bundle built by getArguments.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidapp.jallevo.com.workmodel.R;

public class SubtitleFragmentDirections {
    @NonNull
    public static ActionSubtitleFragmentToEditSubtitleFragment actionSubtitleFragmentToEditSubtitleFragment(
    ) {
        return new ActionSubtitleFragmentToEditSubtitleFragment();
    }

    public static class ActionSubtitleFragmentToEditSubtitleFragment implements androidx.navigation.NavDirections {
        @SuppressWarnings("WeakerAccess")
        private boolean isAdd = true;

        @NonNull
        public ActionSubtitleFragmentToEditSubtitleFragment setIsAdd(boolean isAdd) {
            // Changes this instance and returns it for chaining; anyone holding the same instance
            // sees the new value.
            this.isAdd = isAdd;
            return this;
        }
        @Override
        public int getActionId() {
            return R.id.action_subtitleFragment_to_editSubtitleFragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // The flag is written even at its default, so the destination always finds the "isAdd"
            // key.
            __outArguments.putBoolean("isAdd", isAdd);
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
            ActionSubtitleFragmentToEditSubtitleFragment that = (ActionSubtitleFragmentToEditSubtitleFragment) object;
            if (isAdd != that.isAdd) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            int result = 1;
            // Flag first, then action id: true gives 31*32 + actionId = 992 + actionId, false
            // gives 961 + actionId.
            result = 31 * result + (isAdd ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }
        @Override
        public String toString() {
            return "ActionSubtitleFragmentToEditSubtitleFragment(actionId=" + getActionId() + "){"
                + "isAdd=" + isAdd
                + "}";
        }
    }
}
