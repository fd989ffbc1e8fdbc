/*
 * Holds the one boolean argument isAdd for EditPipFragment and converts it to and from a Bundle
 * under the key "isAdd". fromBundle reads a bundle into a new instance, toBundle writes one out,
 * and the nested builder creates instances with a chosen value; in every path isAdd starts at
 * true.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class EditPipFragmentArgs {
    @SuppressWarnings("WeakerAccess")
    private boolean isAdd = true;
    private EditPipFragmentArgs() {
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @NonNull
    public static EditPipFragmentArgs fromBundle(Bundle bundle) {
        EditPipFragmentArgs __result = new EditPipFragmentArgs();
        // The bundle must not be null; its class loader is set to this class's loader before any
        // value is read.
        bundle.setClassLoader(EditPipFragmentArgs.class.getClassLoader());
        // Only a present key overrides the default: a bundle lacking "isAdd" yields true, one
        // holding false yields false.
        if (bundle.containsKey("isAdd")) {
            boolean isAdd;
            isAdd = bundle.getBoolean("isAdd");
            __result.isAdd = isAdd;
        }
        return __result;
    }

    public boolean getIsAdd() {
        return isAdd;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putBoolean("isAdd", isAdd);
        return __result;
    }
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditPipFragmentArgs that = (EditPipFragmentArgs) object;
        if (isAdd != that.isAdd) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        int result = 1;
        // Gives 32 for true and 31 for false, so equal instances hash alike.
        result = 31 * result + (isAdd ? 1 : 0);
        return result;
    }
    @Override
    public String toString() {
        return "EditPipFragmentArgs{"
            + "isAdd=" + isAdd
            + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static class EditPipFragmentArgsBuilder {
        @SuppressWarnings("WeakerAccess")
        private boolean isAdd = true;

        /**
         * Copies an existing instance's flag so a changed copy can be built without touching the
         * original, which must not be null.
         */
        public EditPipFragmentArgsBuilder(EditPipFragmentArgs original) {
            this.isAdd = original.isAdd;
        }

        public EditPipFragmentArgsBuilder() {
        }

        @NonNull
        public EditPipFragmentArgs build() {
            EditPipFragmentArgs result = new EditPipFragmentArgs();
            result.isAdd = this.isAdd;
            return result;
        }

        @NonNull
        public EditPipFragmentArgsBuilder setIsAdd(boolean isAdd) {
            this.isAdd = isAdd;
            return this;
        }

        public boolean getIsAdd() {
            return isAdd;
        }
    }
}
