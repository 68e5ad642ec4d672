package androidx.databinding;

/**
 * The component that generated bindings receive; the app declares no binding adapters that need
 * an instance, so it has no members.
 */
public interface DataBindingComponent {
}
