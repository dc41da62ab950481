// Stand-in for the SDK's identifiable-item interface: items a picker labels by their id.
package sdk.core.api;

public interface Identifiable {
    String getId();
}
