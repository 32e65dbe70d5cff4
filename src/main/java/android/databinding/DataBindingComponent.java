package android.databinding;

/**
 * The component the data binding library hands to every binding. No binding adapter of the app
 * is an instance method, so it declares nothing.
 */
public interface DataBindingComponent {
}
