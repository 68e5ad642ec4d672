// Stand-in for the Zendesk SDK's Zendesk entry point (zendesk.core): keeps the identity and the providers in memory.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();
    private Identity identity;

    public synchronized void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
