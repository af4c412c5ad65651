package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;

import com.dranotia.mobile.lxkprint.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class EveryBoundLayoutInflatesTest {

    /**
     * Rows and screens whose bindings hand their model on without a null check (a string resource id read from
     * the item, a binding helper or setting view that takes the model): their adapters and fragments set the
     * model before the first frame.
     */
    private static final List<String> BOUND_ONLY_WITH_THEIR_MODEL = Arrays.asList("add_action_item",
            "add_device_action_item", "add_printer_entry_item", "add_scan_option_item", "fragment_error", "sources_list_item",
            "print_device_frag");

    /** Every layout whose root is tagged "layout/<name>_0" is known to a mapper and inflates into its binding. */
    @Test
    public void everyBoundLayoutInflatesIntoItsBinding() throws Exception {
        // An activity hosts the layouts' fragments and the setting views that need their activity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity context = controller.get();
        context.setTheme(R.style.AppTheme);
        controller.setup();
        LayoutInflater inflater = context.getLayoutInflater().cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
                return onCreateView(name, viewContext, attrs);
            }

            @Override
            public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
                // The screens' fragments need their own activities (and are tested there): here they are empty frames.
                boolean fragment = name.equals("fragment") || name.equals(FragmentContainerView.class.getName());
                return fragment ? new FrameLayout(viewContext, attrs) : null;
            }
        });
        DataBinderMapper mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            XmlResourceParser parser;
            try {
                parser = context.getResources().getLayout(layoutId);
            } catch (Resources.NotFoundException onlyInAnotherConfiguration) {
                continue;
            }
            while (parser.next() != XmlPullParser.START_TAG) {
            }
            boolean merge = "merge".equals(parser.getName());
            String rootTag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
            parser.close();
            int mapped = mapper.getLayoutId("layout/" + name + "_0");
            if (mapped == 0) {
                if (rootTag != null && rootTag.startsWith("layout/")) {
                    failures.add(name + ": no mapper knows it");
                }
                continue;
            }
            try {
                assertEquals(name, layoutId, mapped);
                FrameLayout parent = new FrameLayout(context);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, merge ? parent : null, merge);
                assertTrue(name + ": no binding", binding != null);
                if (!BOUND_ONLY_WITH_THEIR_MODEL.contains(name)) {
                    binding.executePendingBindings();
                }
                bound++;
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue(bound > 0);
    }
}
