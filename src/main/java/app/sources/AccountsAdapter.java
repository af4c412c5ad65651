/*
 * Feeds a RecyclerView from a list of ScanSourceInfo. Each row is inflated through data binding
 * from LayoutIds.accounts_list_frag as an ImageItemBinding, and AccountViewHolder binds the row's
 * source and a click handler onto it.
 */
package app.sources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources4.LayoutIds;
import app.resources4.ScanSourceInfo;
import app.sources2.SourcesViewModel;
import app.ui.SourceClickListener;
import app.ui.binding.ImageItemBinding;

/**
 * Adapter for the Accounts fragment
 */

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {

    private List<ScanSourceInfo> _accountsList;
    private SourcesViewModel _viewModel;
    private Context _context;

    public AccountsAdapter(Context context, List<ScanSourceInfo> sources, SourcesViewModel viewModel) {
        _context = context;
        // Kept by reference, not copied: later edits to the caller's list change what the adapter
        // shows and must be followed by a notify call.
        _accountsList = sources;
        _viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument to index the list.
        final int pos = holder.getAdapterPosition();
        ScanSourceInfo sourceInfo = _accountsList.get(pos);
        holder.bind(sourceInfo, new SourceClickListener() {
            @Override
            public void onSourceClicked(View view, ScanSourceInfo source) {

            }
        });
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated binding is cast to ImageItemBinding, so the layout must generate that
        // binding class.
        ImageItemBinding binding = (ImageItemBinding) DataBindingUtil.inflate(LayoutInflater.from(_context), LayoutIds.accounts_list_frag, parent, false);
        return new AccountViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return _accountsList.size();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {

        ImageItemBinding binding;

        AccountViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ScanSourceInfo sourceInfo, SourceClickListener listener) {
            binding.setSource(sourceInfo);
            binding.setClickHandler(listener);
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            binding.executePendingBindings();
        }
    }
}
