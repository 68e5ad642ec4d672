package com.lordavex.who.model.websocket

/**
 * Payload of the server's request to upload the Agora logs; the event carries it, and no handler
 * reads anything from it.
 */
class AgoraLogUploadData
