package androidx.databinding;

/**
 * The binding component that the data-binding compiler writes for an app. This app's binding
 * adapters are all static methods, so it holds no adapter instances.
 */
public interface DataBindingComponent {
}
