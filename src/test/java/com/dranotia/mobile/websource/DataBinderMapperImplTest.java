/*
 * Tests the generated binding mapper on a history header layout. A layout tag string must map to
 * its layout id, and a variable id must map back to its name. The mapper must build the binding
 * class that shows a history item's title. A root view inflated from one layout but asked for
 * under another id is expected to be rejected.
 */
package com.dranotia.mobile.websource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.web.binding.WebSourceSummaryBindingImpl;
import ui.resources.BR;
import ui.resources.LayoutIds;
import webhistory.WebHistoryItem;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void tagAndLayoutIdLeadToTheBindingThatShowsItsItem() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(LayoutIds.history_list_header, mapper.getLayoutId("layout/history_list_header_0"));
        // BR.summary is expected to map back to the name "summary".
        assertEquals("summary", mapper.convertBrIdToString(BR.summary));

        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(LayoutIds.history_list_header, null, false);
        // No binding component is passed. The mapper chooses the class from the layout id and the
        // root view.
        ViewDataBinding binding = mapper.getDataBinder(null, root, LayoutIds.history_list_header);
        assertTrue(binding instanceof WebSourceSummaryBindingImpl);

        // setVariable returns true only when the binding declares that variable.
        assertTrue(binding.setVariable(BR.summary, new WebHistoryItem(null, true, "Today")));
        // Bindings are applied lazily, so the title text is set only after this call.
        binding.executePendingBindings();
        assertEquals("Today", ((WebSourceSummaryBindingImpl) binding).titleView.getText().toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aViewTaggedForAnotherLayoutIsRejected() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(LayoutIds.history_list_header, null, false);
        // The root view carries the header's tag, but the call gives the id of the last-visited
        // item layout, so IllegalArgumentException is expected.
        new DataBinderMapperImpl().getDataBinder(null, root, LayoutIds.last_visited_item);
    }
}
