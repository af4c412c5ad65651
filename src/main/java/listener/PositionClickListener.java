/*
 * Binds a fixed position to click handling, so one OnPositionClickListener can serve many views.
 * On each click it receives the position given at construction and the clicked view.
 */
package listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener
{
	final OnPositionClickListener listener;
	final int position;

	public PositionClickListener(OnPositionClickListener pListener, int pPosition)
	{
		listener = pListener;
		position = pPosition;
	}

	@Override
	public void onClick(View pView)
	{
		listener.onItemClick(position, pView);
	}

	public interface OnPositionClickListener
	{
		void onItemClick(int position, View view);
	}
}
