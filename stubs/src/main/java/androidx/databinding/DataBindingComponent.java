// Stand-in for the data binding runtime (androidx.databinding: databinding-runtime + databinding-adapters): only the calls this app makes.
package androidx.databinding;

public interface DataBindingComponent {
}
