/*
 * Forwards a view click to a ClickCallback along with the position fixed at construction, so one
 * callback can serve several views.
 */
package ui.listener;

import android.view.View;

public final class ClickHandler implements View.OnClickListener{
    final ClickCallback listener;
    final int position;
    public ClickHandler(ClickCallback listener, int position){
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onClick(View view){ listener.onItemClick(position, view); }
    public interface ClickCallback{ void onItemClick(int position, View view); }
}
