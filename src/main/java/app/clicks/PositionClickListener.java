/*
 * Adapts View.OnClickListener to a callback that also receives an integer fixed at construction,
 * so one callback can tell several clicked views apart.
 */
package app.clicks;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
  final Callback listener;

  final int position;

  public PositionClickListener(Callback listener, int position) {
    super();
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    listener.onItemClick(position, view);
  }

  public interface Callback {
    void onItemClick(int position, View view);
  }
}
