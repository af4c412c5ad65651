/*
 * Checks that SourceItems.getEnabledSources turns the dashboard's option items into scan sources.
 * It keeps their order and drops ids it does not know, then resolves each source's title string
 * and icon drawable through StringResourceIds and DrawableIds.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.model.OptionItem;
import app.resources4.DrawableIds;
import app.resources4.ScanSourceInfo;
import app.resources4.StringResourceIds;

@RunWith(RobolectricTestRunner.class)
public class SourceItemsTest {

    @Test
    public void enabledSourcesTakeTheOptionOrderAndResolveTheirPinnedStringsAndIcons() {
        Context context = RuntimeEnvironment.getApplication();
        // Three items go in; "unknown" has no matching source and is dropped, while the camera
        // item with -1 and 0 comes out second.
        List<ScanSourceInfo> sources = SourceItems.getEnabledSources(context, Arrays.asList(
                new OptionItem("supports-web", 0, 1), new OptionItem("unknown", 1, 1), new OptionItem("supports-camera", -1, 0)));

        assertEquals(2, sources.size());
        ScanSourceInfo web = sources.get(0);
        assertEquals(context.getString(StringResourceIds.grid_web), web.getSourceTitle());
        assertEquals(DrawableIds.web, web.getSourceIcon());
        // Equality with DrawableIds.web is not enough: the id must also load as a real drawable.
        assertNotNull(context.getDrawable(web.getSourceIcon()));
        assertTrue(sources.get(1).isSourceHide());
        // A toggle of 0 given in the option item carries through to the source.
        assertEquals(0, sources.get(1).getSourceUiToggle());
    }
}
