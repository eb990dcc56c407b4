// Stand-in for the consent service's form-dismissed callback.
package consent;

import billing.Response;

public interface FormDismissedListener {
    /** error is null when all went well. */
    void onFormDismissed(Response error);
}
