/*
 * Navigation directions for moving from the scan options screen to the scan preview screen,
 * carrying an array of file paths. The factory method builds the action, which rejects a null
 * array and stores it under "filePaths". getArguments copies the array into a Bundle under that
 * key, and getActionId returns the navigation action id used by the navigation library.
 */
package app.scan;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

import app.resources6.NavActionIds;

public class ScanDirections {
  public static ScanOptionsToPreviewAction actionScanOptionsFragmentToScanPreviewFragment(
      String[] filePaths) {
    return new ScanOptionsToPreviewAction(filePaths);
  }

  public static class ScanOptionsToPreviewAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ScanOptionsToPreviewAction(String[] filePaths) {
      // Rejecting null here means getFilePaths never returns null for an action built through the
      // factory.
      if (filePaths == null) {
        throw new IllegalArgumentException("Argument \"filePaths\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filePaths", filePaths);
    }

    @Override
    public int getActionId() {
      return NavActionIds.action_ScanOptionsFragment_to_ScanPreviewFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the Bundle always receives the array.
      if (arguments.containsKey("filePaths")) {
        String[] filePaths = (String[]) arguments.get("filePaths");
        __result.putStringArray("filePaths", filePaths);
      }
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
      ScanOptionsToPreviewAction that = (ScanOptionsToPreviewAction) object;
      if (arguments.containsKey("filePaths") != that.arguments.containsKey("filePaths")) {
        return false;
      }
      if (getFilePaths() != null ? !getFilePaths().equals(that.getFilePaths()) : that.getFilePaths() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the hash of the array's contents and the action id with the usual multiplier of
      // 31.
      int result = 1;
      result = 31 * result + Arrays.hashCode(getFilePaths());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanOptionsFragmentToScanPreviewFragment(actionId=" + getActionId() + "){"
          + "filePaths=" + getFilePaths()
          + "}";
    }

    @SuppressWarnings("unchecked")
    public String[] getFilePaths() {
      return (String[]) arguments.get("filePaths");
    }
  }
}
