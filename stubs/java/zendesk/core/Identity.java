// Stand-in for the Zendesk SDK's Identity (zendesk.core): who the support requests belong to.
package zendesk.core;

public interface Identity {
}
