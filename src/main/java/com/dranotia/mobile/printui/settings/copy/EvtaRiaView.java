/*
 * Copy-count stepper that inflates its data-binding layout into itself and, once inflated from
 * XML, wires an increment and a decrement button to the bound view model. A tap changes the count
 * by one step, a long press starts a repeating change (true to count up, false to count down), and
 * lifting the finger or cancelling the gesture stops it. None of the handlers checks for a missing
 * view model, so setVm must be called before the buttons can be touched.
 */
package com.dranotia.mobile.printui.settings.copy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import app.evtaria.EvtaRiaViewModel;
import app.databinding2.EvtaRiaBinding;
import app.resources3.AppIds;

public class EvtaRiaView extends LinearLayout
{
  private EvtaRiaBinding _binding;

  public EvtaRiaView(final Context context)
  {
    super(context);
    inflateBinding(context);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Both buttons are looked up by id here; the cast requires them to be AppCompatImageButton in
    // the layout, or a ClassCastException is thrown.
    setupIncrementButton();
    setupDecrementButton();
  }

  private void inflateBinding(Context context)
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null && _binding == null)
    {
      // Inflated once; the null check keeps a second call from adding the layout again.
      _binding = EvtaRiaBinding.inflate(inflater, this, true);
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupDecrementButton() {
    final ImageButton button = (AppCompatImageButton) findViewById(AppIds.btn_decrement_copies);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        _binding.getViewModel().decrementCopies();
      }
    });

    button.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        _binding.getViewModel().startRepeat(false);
        // Returning true consumes the long press, so no tap step is added once repeating has
        // started.
        return true;
      }
    });

    // Stop the repeating change once the finger is lifted or the gesture is cancelled
    button.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
          motionEvent.getAction() == MotionEvent.ACTION_CANCEL ) {
          _binding.getViewModel().stopRepeat();
        }
        // Returning false lets the touch go on to the click and long-click listeners, which is
        // what makes taps and long presses work.
        return false;
      }
    });
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupIncrementButton() {
    final ImageButton button = (AppCompatImageButton) findViewById(AppIds.btn_increment_copies);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        _binding.getViewModel().incrementCopies();
      }
    });

    button.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        _binding.getViewModel().startRepeat(true);
        return true;
      }
    });

    // Same stop rule as for the decrement button: ACTION_UP or ACTION_CANCEL ends the repeat
    // started by the long press.
    button.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
          motionEvent.getAction() == MotionEvent.ACTION_CANCEL ) {
          _binding.getViewModel().stopRepeat();
        }
        return false;
      }
    });
  }

  public EvtaRiaView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    inflateBinding(context);
  }

  public EvtaRiaView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    inflateBinding(context);
  }

  /**
   * Binds the view model that every button handler above reads through the binding.
   */
  public void setVm(EvtaRiaViewModel viewModel)
  {
    _binding.setViewModel(viewModel);
  }
}
