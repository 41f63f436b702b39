package androidx.databinding;

/**
 * Written as the data binding compiler generates it for this app: the app's binding adapters are
 * all static, so the component has no getters.
 */
public interface DataBindingComponent {
}
