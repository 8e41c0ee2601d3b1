/*
 * A one-operation contract: implementers carry out their submission when submit is called.
 */
package submission;

public interface Submittable {
    void submit();
}
