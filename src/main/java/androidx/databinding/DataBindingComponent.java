package androidx.databinding;

/**
 * The binding component type the bindings are built with. No binding adapter here needs an
 * instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
