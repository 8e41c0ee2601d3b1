/*
 * A Submittable that is given a reference string before submission.
 */
package app.request;

import submission.Submittable;

public interface ReferenceSender extends Submittable {

    void setReference(String reference);
}
