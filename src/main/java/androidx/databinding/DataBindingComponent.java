package androidx.databinding;

/**
 * What the data-binding processor generates: the component that would hold instance binding adapters; the app's
 * one binding adapter (adapter.ClickAdapter) is static, so it holds none.
 */
public interface DataBindingComponent {
}
