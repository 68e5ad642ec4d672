// Stand-in for the Zendesk SDK's PushRegistrationProvider (zendesk.core): push registration kept on this device (there is no Zendesk server here).
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    private String registeredIdentifier;

    PushRegistrationProvider() {
    }

    public synchronized boolean isRegisteredForPush() {
        return registeredIdentifier != null;
    }

    /** Records the identifier as registered and answers with it. */
    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        synchronized (this) {
            registeredIdentifier = identifier;
        }
        if (callback != null) {
            callback.onSuccess(identifier);
        }
    }
}
