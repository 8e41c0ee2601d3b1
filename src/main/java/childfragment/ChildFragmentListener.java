/*
 * Callback for a child view to report an action by its string id.
 */
package childfragment;

public interface ChildFragmentListener {

    void onChildAction(String actionId);

}
