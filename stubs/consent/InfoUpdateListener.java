// Stand-in for the consent service's callback of a successful consent information update.
package consent;

public interface InfoUpdateListener {
    void onInfoUpdated();
}
