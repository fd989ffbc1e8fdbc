/*
 * Turns a single boolean navigation argument, isAdd, into a typed object and back. fromBundle
 * reads it from a Bundle under the "isAdd" key, and toBundle writes it back under the same key.
 * The nested builder makes instances either from scratch or by copying an existing one. When the
 * key is absent the default of true is kept, so fromBundle(new Bundle()).getIsAdd() returns true.
 * Equality and hashing depend only on isAdd.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class EditSubtitleFragmentArgs {
  /**
   * Stays true unless a bundle or builder supplies another value.
   */
  private boolean isAdd = true;

  private EditSubtitleFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EditSubtitleFragmentArgs fromBundle(Bundle bundle_) {
    EditSubtitleFragmentArgs __result = new EditSubtitleFragmentArgs();
    bundle_.setClassLoader(EditSubtitleFragmentArgs.class.getClassLoader());
    // The key is checked before reading because Bundle.getBoolean returns false for a missing key,
    // which would replace the default of true.
    if (bundle_.containsKey("isAdd")) {
      boolean isAdd;
      isAdd = bundle_.getBoolean("isAdd");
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
    EditSubtitleFragmentArgs that = (EditSubtitleFragmentArgs) object;
    if (isAdd != that.isAdd) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, true gives 31 * 1 + 1 = 32 and false gives 31.
    result = 31 * result + (isAdd ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditSubtitleFragmentArgs{"
        + "isAdd=" + isAdd
        + "}";
  }

  public static class EditSubtitleFragmentArgsBuilder {
    private boolean isAdd = true;

    /**
     * Copies isAdd from an existing object so one value can be changed and rebuilt; original must
     * not be null.
     */
    public EditSubtitleFragmentArgsBuilder(EditSubtitleFragmentArgs original) {
      this.isAdd = original.isAdd;
    }

    public EditSubtitleFragmentArgsBuilder() {
    }

    @NonNull
    public EditSubtitleFragmentArgs build() {
      EditSubtitleFragmentArgs result = new EditSubtitleFragmentArgs();
      result.isAdd = this.isAdd;
      return result;
    }

    public boolean getIsAdd() {
      return isAdd;
    }

    @NonNull
    public EditSubtitleFragmentArgsBuilder setIsAdd(boolean isAdd) {
      this.isAdd = isAdd;
      return this;
    }
  }
}
