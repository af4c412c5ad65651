/*
 * Feeds a list widget from a list of ListItem objects, inflating a two-line row layout and showing
 * each item's name and description. Rows are recycled: a RowHolder caches the row's two TextViews
 * in its tag, so a reused convertView skips the view lookups.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.resources5.Ids;
import app.resources5.Layouts;

/**
 * The Class ItemAdapter.
 */
public class ItemAdapter extends BaseAdapter
{
	  private Context _context;

	  /**
	   * Elements must be ListItem or a subclass, because getView casts each one; any other type
	   * throws ClassCastException. The list is held by reference.
	   */
	  private ArrayList<?> _items;
	  
	  /**
	   * Position most recently rendered by getView; -1 until the first row is drawn.
	   */
	  private int lastPosition = -1;
	  
	  /**
	   * Instantiates a new item adapter.
	   *
	   * @param dataContext the data context
	   * @param data the data
	   */
	  public ItemAdapter(Context dataContext, ArrayList<?> data)
	  {
		  _context = dataContext;
		  
		  _items = data;
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent)
	  {
		  RowHolder rowHolder;
		  View rowView = convertView;
		  ListItem newItem = (ListItem) getItem(position);
		  
		  // With no recycled view, inflate a fresh row without attaching it to parent and store
		  // its TextViews in the row's tag for later reuse.
		  if(convertView == null)
		  {
			  rowHolder = new RowHolder();
			  
			  LayoutInflater inflater = LayoutInflater.from(_context);
			  
			  rowView = inflater.inflate(Layouts.two_line_list_item, parent, false);
			  
			  rowHolder.primaryText = (TextView) rowView.findViewById(Ids.text1);
			  
			  rowHolder.secondaryText = (TextView) rowView.findViewById(Ids.text2);
			  
			  rowView.setTag(rowHolder);
		  }
		  else
		  {
			  rowHolder = (RowHolder) rowView.getTag();
		  }
		  
		  setLastPosition(position);
		  
		  // A null element leaves a recycled row showing whatever text it last held.
		  if(newItem != null)
		  {
			  rowHolder.primaryText.setText(newItem.getName());
			  
			  rowHolder.secondaryText.setText(newItem.getDescription());
		  }
		  
		  return rowView;
	  }

	  /**
 * Sets the last position.
 *
 * @param position the new last position
 */
void setLastPosition(int position) {
	    this.lastPosition = position;
	  }
	  
	  @Override
	  public int getCount()
	  {
		  return _items.size();
	  }

	  @Override
	  public Object getItem(int position)
	  {
		  return _items.get(position);
	  }
	  
	  @Override
	  public long getItemId(int position)
	  {
		  // Ids are plain positions, so an item's id changes when items before it are inserted or
		  // removed.
		  return (long) position;
	  }
	  
	  private static class RowHolder
	  {
		  TextView primaryText;
		  
		  TextView secondaryText;
	  }
}
