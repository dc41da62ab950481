// Stand-in for the androidx data-binding runtime's DataBindingComponent: the app uses no binding
// components, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
