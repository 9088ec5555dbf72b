// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves.
package androidx.databinding;

/**
 * The component that hands binding adapters to generated bindings; this app declares no adapter
 * instances, so it has no members.
 */
public interface DataBindingComponent {
}
