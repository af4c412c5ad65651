/*
 * Abstract data-binding class for the currently_selected_frag layout. It keeps the root
 * LinearLayout, the ListView and the label TextView as final fields, plus a view-model slot that
 * subclasses fill through setViewModel. The inflate overloads create an instance from that layout.
 */
package devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

abstract public class CurrentlySelectedFragBinding extends ViewDataBinding
{
	public final LinearLayout root;
	public final ListView list;
	public final TextView label;

	// variables
	protected SelectDeviceViewModel viewModel;

	public abstract void setViewModel(@Nullable SelectDeviceViewModel vm);

	/**
	 * localFieldCount tells the base class how many observable slots the subclass will register.
	 */
	protected CurrentlySelectedFragBinding(Object bindingComponent, View view,
			int localFieldCount,
			LinearLayout root, ListView list, TextView label)
	{
		super(bindingComponent, view, localFieldCount);
		this.root = root;
		this.list = list;
		this.label = label;
	}

	public static @NonNull CurrentlySelectedFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static @NonNull CurrentlySelectedFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal creates the binding registered for the layout id, and the cast fails
		// unless that binding is this class or a subclass.
		return (CurrentlySelectedFragBinding) inflateInternal(inflater, LayoutIds.currently_selected_frag, root, attachToRoot, component);
	}
}
