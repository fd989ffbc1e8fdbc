/*
 * Describes the navigation step from PipFragment to EditPipFragment. The static factory returns an
 * action whose isAdd defaults to true. setIsAdd changes that value in place and returns the same
 * object for chaining. getArguments packs the flag into a new Bundle under "isAdd". Two actions
 * are equal when both the flag and the action id match.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidapp.jallevo.com.workmodel.ResourceIds;

import androidx.navigation.NavDirections;

public class PipFragmentDirections {
  @NonNull
  public static ActionPipFragmentToEditPipFragment actionPipFragmentToEditPipFragment() {
    // Each call returns a fresh object, so setting isAdd on one action leaves other actions
    // unchanged.
    return new ActionPipFragmentToEditPipFragment();
  }

  public static class ActionPipFragmentToEditPipFragment implements NavDirections {
    private boolean isAdd = true;

    @NonNull
    public ActionPipFragmentToEditPipFragment setIsAdd(boolean isAdd) {
      this.isAdd = isAdd;
      return this;
    }

    @Override
    public int getActionId() {
      // A fixed resource id that is the same for every instance.
      return ResourceIds.ViewIds.action_pipFragment_to_editPipFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller can change it without changing the action.
      Bundle __outBundle = new Bundle();
      __outBundle.putBoolean("isAdd", isAdd);
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPipFragmentToEditPipFragment that = (ActionPipFragmentToEditPipFragment) object;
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
      result = 31 * result + (isAdd ? 1 : 0);
      // hash = 31 * (31 + flag) + actionId; with isAdd true this is 31 * 32 + id = 992 + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPipFragmentToEditPipFragment(actionId=" + getActionId() + "){"
          + "isAdd=" + isAdd
          + "}";
    }
  }
}
