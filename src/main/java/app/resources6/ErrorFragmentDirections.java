/*
 * Builds the navigation request that carries an array of file paths from the error screen to the
 * scan preview: toScanPreview wraps the array in a ToScanPreviewAction, whose getActionId returns
 * a fixed action constant and whose getArguments copies the stored array into a new Bundle under
 * the filePaths key.
 */
package app.resources6;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

public class ErrorFragmentDirections {
    public static ToScanPreviewAction toScanPreview(String[] filePaths) {
        return new ToScanPreviewAction(filePaths);
    }

    public static class ToScanPreviewAction implements NavDirections {
         /**
          * Holds the single filePaths entry; its key string must match the one read back in
          * getArguments and getFilePaths.
          */
         private final HashMap arguments = new HashMap();

          private ToScanPreviewAction(String[] filePaths) {
            // Rejecting null here means every constructed action holds a non-null array.
            if (filePaths == null) {
                throw new IllegalArgumentException("Argument \"filePaths\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filePaths", filePaths);
            }
         }


         @Override
         public int getActionId() {
            return LegacyDeviceE.action_ErrorFragment_to_ScanPreviewFragment;
         }

         @Override
         public Bundle getArguments() {
            Bundle result = new Bundle();
            // The constructor always stores filePaths, so this branch runs for every action, and
            // each call builds a fresh Bundle.
            if (this.arguments.containsKey("filePaths")) {
               result.putStringArray("filePaths", (String[])this.arguments.get("filePaths"));
            }

            return result;
         }

        public String[] getFilePaths() {
            return (String[])this.arguments.get("filePaths");
        }

         @Override
         public boolean equals(Object object) {
            if(this == object) {
               return true;
            } else if(object != null && this.getClass() == object.getClass()) {
               ToScanPreviewAction that = (ToScanPreviewAction)object;
               if(this.arguments.containsKey("filePaths") != that.arguments.containsKey("filePaths")) {
                  return false;
               } else if(this.getFilePaths() != null ? !this.getFilePaths().equals(that.getFilePaths()) : that.getFilePaths() != null) {
                  return false;
               } else {
                  return this.getActionId() == that.getActionId();
               }
            } else {
               return false;
            }
         }

          @Override
          public int hashCode() {
            int result = 1;
            // Arrays.hashCode hashes the array contents; for an empty array it gives 1, so result
            // becomes 31*1+1 = 32 and then 31*32 + actionId = 992 + actionId.
            result = 31 * result + Arrays.hashCode(this.getFilePaths());
            result = 31 * result + this.getActionId();
            return result;
         }

          @Override
          public String toString() {
            return "ActionErrorFragmentToScanPreviewFragment(actionId=" + this.getActionId() + "){filePaths=" + this.getFilePaths() + '}';
         }
      }
}
