/*
 * Adapter that shows DocumentItem rows in a RecyclerView through DocumentItemBinding, giving each
 * row its item and one shared handler. Toggling a row's check flips the item, moves a running
 * selected count and tells the QueueViewModel, while clicking a row hands the item to the view
 * model's selected-document holder. The list is owned here and refilled through setDocuments or
 * clearDocuments.
 */
package app.queue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.DocumentItemBinding;
import app.log.FileLogger;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
	private final static String TAG = "DocumentAdapter";
	public ArrayList<DocumentItem> documents;
	private int _selectedDocumentCount = 0;
	private Context context;
	private QueueViewModel _viewModel;

	public DocumentAdapter(Context context, QueueViewModel viewModel) {
		FileLogger.logUnfiltered(TAG, "");
		documents = new ArrayList<DocumentItem>();
		this.context = context;
		_viewModel = viewModel;
	}

	public void clearDocuments() {
		// The size is taken before clearing so the removal range covers every old row.
		int itemCount = documents.size();
		documents.clear();
		notifyItemRangeRemoved(0, itemCount);
		this.notifyDataSetChanged();
	}

	public void deselectAll() {
		// Only item flags change here; _selectedDocumentCount keeps its value.
		for (DocumentItem documentItem : documents) {
			documentItem.setChecked(false);
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(DocumentViewHolder holder, int i) {
		FileLogger.verbose(TAG, "");
		DocumentItem document = documents.get(i);
		holder.binding.setDocument(document);
		holder.binding.setHandler(_documentListener);
	}

	@Override
	public DocumentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		FileLogger.verbose(TAG, "");
		DocumentItemBinding binding = DocumentItemBinding.inflate(LayoutInflater.from(viewGroup
				.getContext()), viewGroup, false);
		return new DocumentViewHolder(binding);
	}

	public void selectAll() {
		for (DocumentItem documentItem : documents) {
			documentItem.setChecked(true);
		}
		notifyDataSetChanged();
	}

	private DocumentHandler _documentListener = new DocumentHandler() {
		@Override
		public void onCheckedChanged(DocumentItem document) {

			// The new state is the opposite of the stored one, and the count moves by one to
			// match.
			boolean isChecked = !document.isChecked();
			document.setChecked(isChecked);
			if (isChecked) {
				_selectedDocumentCount++;
			} else {
				_selectedDocumentCount--;
			}


			// Uses the item's stored position, so setPosition must hold its index in documents for
			// the right row to redraw.
			notifyItemChanged(document.getPosition());
			_viewModel.notifyCheckDocument();
		}


		@Override
		public void onDocumentClick(DocumentItem document) {
			if (null == document) {
				FileLogger.logUnfiltered(TAG, "null == document");
				return;
			}
			_viewModel.getSelectedDocumentItem().post(document);
		}
	};

	public void setSelectedCount(int count) {
		_selectedDocumentCount = count;
		// The count is kept here and also passed on to the view model.
		_viewModel.setSelectedPosition(count);
	}

	public void setDocuments(ArrayList<DocumentItem> documents) {
		int itemCount = this.documents.size();
		this.documents.clear();
		notifyItemRangeRemoved(0, itemCount);

		// Items are copied into the adapter's own list. For example, 3 old and 5 new items notify
		// removal of 0 to 3, then insertion of 0 to 5.
		this.documents.addAll(documents);
		notifyItemRangeInserted(0, documents.size());
		notifyDataSetChanged();
	}

	public DocumentItem getDocument(int i) {
		return documents.get(i);
	}

	public int getSelectedCount() {
		return _selectedDocumentCount;
	}

	@Override
	public int getItemCount() {
		return documents.size();
	}

	public class DocumentViewHolder extends RecyclerView.ViewHolder{
		public DocumentItemBinding binding;

		public DocumentViewHolder(DocumentItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
