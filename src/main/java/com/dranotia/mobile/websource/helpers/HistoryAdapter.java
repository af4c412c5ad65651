/*
 * An ArrayAdapter of history URL strings that keeps its own master copy of the entries beside the
 * list it displays. Typing text runs the filter, which searches the master copy
 * case-insensitively, then clears the displayed list and refills it with the matches. getView
 * shows each displayed string in the url TextView of a row layout. updateItems swaps the master
 * copy without touching the rows already shown.
 */
package com.dranotia.mobile.websource.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.resources.LayoutIds;
import ui.resources.ViewIds;

public class HistoryAdapter extends ArrayAdapter<String> {
    /**
     * Master list that the filter searches; it is separate from the adapter's displayed list,
     * which publishResults clears on every filter run.
     */
    List<String> allItems;
    private LayoutInflater layoutInflater;

    public HistoryAdapter(Context context, int resourceId, List<String> list) {
        super(context, resourceId, list);
        allItems = new ArrayList<>(list.size());
        allItems.addAll(list);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces only the master list; the visible rows stay as they were until the filter runs
     * again.
     */
    public void updateItems(ArrayList<String> items) {
        allItems = new ArrayList<>(items.size());
        allItems.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a new row is inflated, with no parent attached.
        if (convertView == null) {
            convertView = layoutInflater.inflate(LayoutIds.web_view_history_list, null);
        }
        String current = getItem(position);
        TextView url = convertView.findViewById(ViewIds.url);
        url.setText(current);
        return convertView;
    }

    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object value) {
            return value.toString();
        }

        @Override
        protected FilterResults performFiltering(CharSequence searchText) {

            // Null search text returns empty results with count 0, so publishResults clears the
            // list and shows no rows.
            if (searchText != null) {
                // A new list is built for every result and handed to publishResults,
                // which copies it through addAll.
                ArrayList<String> filteredItems = new ArrayList<>();

                for (String item : allItems) {
                    if (item.toLowerCase().contains(searchText.toString().toLowerCase())) {
                        filteredItems.add(item);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            clear();

            // Results with count 0 leave the list empty after the clear above.
            if (filterResults != null && filterResults.count > 0) {
                addAll((ArrayList<String>) filterResults.values);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
