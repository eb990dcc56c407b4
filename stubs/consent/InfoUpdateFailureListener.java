// Stand-in for the consent service's callback of a failed consent information update.
package consent;

import billing.Response;

public interface InfoUpdateFailureListener {
    void onInfoUpdateFailed(Response error);
}
