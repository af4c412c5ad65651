/*
 * Shows the view model's items as a single-choice RecyclerView list, each row a radio button with
 * a title and an optional subtitle. The view model owns both the items and the selected position.
 * Binding a checked item records its position as the selection, while a row click unchecks the
 * previously selected item, checks the clicked one, stores its position and redraws the whole
 * list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources5.Ids;
import app.resources5.Layouts;
import app.viewmodel.ItemListViewModel;

/**
 * The Class RadioListAdapter.
 */
public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioViewHolder>
{
	private ItemListViewModel _viewModel;

	/**
	 * Instantiates a new radio list adapter.
	 *
	 * @param vm          the vm
	 */
	public RadioListAdapter(ItemListViewModel vm)
	{
		_viewModel = vm;
	}

	@Override
	public void onBindViewHolder(RadioViewHolder holder, int position)
	{
		// Reads by the holder's adapter position rather than the position argument; every item
		// must be a DetailedListItem, or the cast fails.
		DetailedListItem item = (DetailedListItem) getItem(holder.getAdapterPosition());

		// Row type 1 puts "detail, summary" in the title and the name below it, so detail "Tray 1"
		// and summary "A4" give "Tray 1, A4"; any other type hides the subtitle and shows only the
		// name.
		if (item.getRowType() == 1)
		{
			holder.title.setText(String.format("%s, %s", item.getDetail(), item.getSummary()));

			holder.subtitle.setVisibility(View.VISIBLE);

			holder.subtitle.setText(item.getName());
		}
		else
		{
			holder.title.setText(item.getName());

			holder.subtitle.setVisibility(View.GONE);
		}

		// Binding a checked row writes its position back to the view model, so an item checked
		// before display becomes the selection.
		if (item.isChecked())
		{
			_viewModel.setSelectedPosition(holder.getAdapterPosition());
		}

		holder.radioButton.setChecked(item.isChecked());
	}

	@Override
	public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		View view = inflater.inflate(Layouts.radio_list_item, parent, false);

		return new RadioViewHolder(view);
	}

	public Object getItem(int position)
	{
		return _viewModel.getItem(position);
	}

	@Override
	public int getItemCount()
	{
		return _viewModel.getItemCount();
	}

	/**
	 * The Class RadioViewHolder.
	 */
	class RadioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		RadioButton radioButton;

		TextView title;

		TextView subtitle;

		/**
		 * Instantiates a new radio view holder.
		 *
		 * @param view the view
		 */
		RadioViewHolder(View view)
		{
			super(view);

			radioButton = view.findViewById(Ids.radio_btn);

			title = view.findViewById(Ids.text1);

			subtitle = view.findViewById(Ids.text2);

			// The whole row handles clicks, not only the radio button.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			int pos = getAdapterPosition();

			// Ignore clicks without a valid position or on the row that is already selected
			if ((RecyclerView.NO_POSITION == pos) || (_viewModel.getSelectedPosition() == pos))
			{
				return;
			}

			// The previously selected item is unchecked only when a selection exists.
			if (RecyclerView.NO_POSITION != _viewModel.getSelectedPosition())
			{
				DetailedListItem listItem = (DetailedListItem) _viewModel.getSelectedItem();

				listItem.setChecked(false);
			}

			_viewModel.setSelectedPosition(pos);

			DetailedListItem listItem = (DetailedListItem) _viewModel.getItem(pos);

			listItem.setChecked(true);

			// Redraws every row, because each radio button takes its state from its item's checked
			// flag when bound, and both the old and the new selection have changed.
			notifyDataSetChanged();
		}
	}
}
