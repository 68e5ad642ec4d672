// Stand-in for the Zendesk SDK's ErrorResponse (com.zendesk.service): what went wrong in a Zendesk call.
package com.zendesk.service;

public interface ErrorResponse {
}
