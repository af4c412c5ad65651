/*
 * Holds the three views of a document settings form: a name field, a file type spinner and a note.
 * The constructor stores them once and callers read them directly.
 */
package app.scan.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DocumentSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final Spinner fileTypeSpinner;

  @NonNull
  public final TextView noteView;

  protected DocumentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameEdit, Spinner fileTypeSpinner, TextView noteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.fileTypeSpinner = fileTypeSpinner;
    this.noteView = noteView;
  }
}
