package androidx.databinding;

/**
 * Per-app binding component. Empty: the app's bindings call only static binding adapters.
 */
public interface DataBindingComponent {
}
