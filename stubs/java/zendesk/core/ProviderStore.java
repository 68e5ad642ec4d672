// Stand-in for the Zendesk SDK's core ProviderStore (zendesk.core): hands out the providers.
package zendesk.core;

public class ProviderStore {
    private final PushRegistrationProvider pushRegistrationProvider = new PushRegistrationProvider();

    ProviderStore() {
    }

    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider;
    }
}
