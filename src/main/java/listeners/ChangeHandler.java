package listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text-change callback of a binding: forwards each change to the binding together with the id of
 * the view it watches.
 */
public final class ChangeHandler implements TextViewBindingAdapter.OnTextChanged {

    final TextChangeListener listener;
    final int sourceId;

    public interface TextChangeListener {
        void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }

    public ChangeHandler(TextChangeListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onTextChanged(sourceId, s, start, before, count);
    }
}
