// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves:
// only what the project's binding classes call. The app ships no binding adapters, so a component
// carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
