/*
 * Turns single Firestore documents into Kotlin flows of typed models. Each public observe method
 * builds a document path from a collection constant in the companion object plus an id. It listens
 * to that document's snapshots while ignoring metadata-only changes, and converts each snapshot to
 * a generic object. It then round-trips that object through the injected JsonSerializer into its
 * target class. Listener failures go to handleException, which reports them and passes an error
 * bundle to WarningErrorMessageManager, while conversion failures are logged and emitted as null.
 */
package com.lordavex.who.domain.manager

import androidx.core.os.bundleOf
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.snapshots
import com.lordavex.who.api.APIEventResponse
import com.lordavex.who.core.extension.reportError
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.model.document.PrivateCallDocumentEvent
import com.lordavex.who.model.response.ConversationStatusResponse
import com.lordavex.who.model.response.MatchesDocumentEvent
import com.lordavex.who.model.response.OnlineStatusResponse
import com.lordavex.who.model.response.UnseenConversationInfoResponse
import com.lordavex.who.utilities.ErrorToastType
import com.lordavex.who.utilities.WarningErrorMessageManager
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * As a singleton, every caller shares one Firestore instance and one error manager, and the Lazy
 * serializer is resolved only when a first snapshot is converted.
 */
@Singleton
class FirestoreManager @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val warningErrorMessageManager: WarningErrorMessageManager,
    private val jsonSerializer: Lazy<JsonSerializer>,
) {
    /**
     * Reports the throwable, then forwards its location, message and cause to the warning manager
     * under the FIREBASE_FIRESTORE_ERROR toast type.
     */
    private fun handleException(e: Throwable, path: String) {
        reportError(e)
        val errorArgs = bundleOf(
            "error_place" to path,
            "error_message" to e.message,
            "error_cause" to e.cause
        ).also {
            // Only Firestore exceptions carry a status code, and it is stored as the enum's
            // ordinal, so the number depends on the constant order of the Code enum.
            if (e is FirebaseFirestoreException) {
                it.putInt("error_code", e.code.ordinal)
            }
        }
        warningErrorMessageManager.handleError(
            ErrorToastType.FIREBASE_FIRESTORE_ERROR,
            errorArgs
        )
    }

    fun observeConversationStatus(
        uid: String,
        receiverId: String
    ): Flow<ConversationStatusResponse?> {
        // For uid "u1" and receiverId "u2" this gives "usersHidden/u1/inbox/u2". The error place
        // reported on failure is "usersHidden/u1/inbox".
        val path = "$USERS_HIDDEN_PATH/$uid/inbox/$receiverId"
        // Excluding metadata changes means pending-write or cache-state flips alone do not
        // re-emit. Only changes to the document data produce a new value.
        return firestore.document(path)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $path: $it") }
            .catch {
                Timber.d("error occurred: $it")
                handleException(it, path.substringBeforeLast('/'))
            }
            .map {
                // The generic object is serialized and read back as the target class. A failure
                // here is caught per snapshot and emitted as null, so a malformed document does
                // not end the stream.
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, ConversationStatusResponse::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    fun observeInboxOnlineStatus(uid: String): Flow<APIInboxOnlineStatus?> {
        // For uid "u1" the document is "inboxOnlineStatus/u1", and errors are reported with place
        // "inboxOnlineStatus".
        val path = "$INBOX_ONLINE_STATUS_PATH/$uid"
        return firestore.document(path)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $path: $it") }
            .catch {
                Timber.d("error occurred: $it")
                // The error place drops the last path segment, leaving just the collection name
                // for this two-segment path.
                handleException(it, path.substringBeforeLast('/'))
            }
            .map {
                // Same per-snapshot conversion as the other observers; a document that does not
                // fit APIInboxOnlineStatus yields null rather than an error.
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, APIInboxOnlineStatus::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    fun observeMatchesEvents(uid: String): Flow<MatchesDocumentEvent?> {
        // For uid "u1" the document is "matches/u1", reported as "matches" on listener failure.
        val path = "$MATCHES_PATH/$uid"
        return firestore.document(path)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $path: $it") }
            .catch {
                Timber.d("error occurred: $it")
                handleException(it, path.substringBeforeLast('/'))
            }
            .map {
                // Deserialization into MatchesDocumentEvent is isolated per snapshot, so the next
                // valid update still arrives after a null.
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, MatchesDocumentEvent::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    fun observeOnlineStatus(uid: String): Flow<OnlineStatusResponse?> {
        // For uid "u1" the document is "onlineStatus/u1".
        val path = "$ONLINE_STATUS_PATH/$uid"
        return firestore.document(path)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $path: $it") }
            .catch {
                Timber.d("error occurred: $it")
                handleException(it, path.substringBeforeLast('/'))
            }
            .map {
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, OnlineStatusResponse::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    fun observePrivateCallEvents(path: String): Flow<APIEventResponse?> {
        // The caller's path is appended as given and may hold several segments. For "a/b/c" the
        // document is "privateCallEvents/a/b/c", and the reported error place keeps everything
        // before the last slash, "privateCallEvents/a/b".
        val documentPath = "$PRIVATE_CALL_EVENTS_PATH/$path"
        return firestore.document(documentPath)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $documentPath: $it") }
            .catch {
                Timber.d("error occurred: $it")
                handleException(it, documentPath.substringBeforeLast('/'))
            }
            .map {
                // Private call events share the APIEventResponse model with public call events, so
                // both streams decode to the same type.
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, APIEventResponse::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    fun observePrivateCallState(uid: String): Flow<PrivateCallDocumentEvent?> {
        // For uid "u1" the document is "privateCallState/u1", decoded into
        // PrivateCallDocumentEvent rather than the event response model.
        val path = "$PRIVATE_CALL_STATE_PATH/$uid"
        return firestore.document(path)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $path: $it") }
            .catch {
                Timber.d("error occurred: $it")
                handleException(it, path.substringBeforeLast('/'))
            }
            .map {
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, PrivateCallDocumentEvent::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    fun observePublicCallEvents(path: String): Flow<APIEventResponse?> {
        // As with private call events, the caller's path is appended verbatim under
        // "publicCallEvents". The error place strips only its final segment.
        val documentPath = "$PUBLIC_CALL_EVENTS_PATH/$path"
        return firestore.document(documentPath)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $documentPath: $it") }
            .catch {
                Timber.d("error occurred: $it")
                handleException(it, documentPath.substringBeforeLast('/'))
            }
            .map {
                // A conversion failure is logged and becomes null, keeping the listener running
                // for later public call events.
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, APIEventResponse::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    fun observeUnseenConversationInfo(uid: String): Flow<UnseenConversationInfoResponse?> {
        // For uid "u1" the document is "unseenConversationInfo/u1".
        val path = "$UNSEEN_CONVERSATION_INFO_PATH/$uid"
        return firestore.document(path)
            .snapshots(MetadataChanges.EXCLUDE)
            .map { it.toObject(Any::class.java) }
            .onEach { Timber.d("observed $path: $it") }
            .catch {
                Timber.d("error occurred: $it")
                handleException(it, path.substringBeforeLast('/'))
            }
            .map {
                try {
                    jsonSerializer.get().serialize(it)
                        .let { data ->
                            jsonSerializer.get()
                                .deserialize(data, UnseenConversationInfoResponse::class.java)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

    /**
     * Top-level collection names joined with ids to form document paths. All but USERS_HIDDEN_PATH
     * are used directly as "collection/id".
     */
    companion object {
        internal const val PUBLIC_CALL_EVENTS_PATH = "publicCallEvents"
        internal const val ONLINE_STATUS_PATH = "onlineStatus"
        internal const val UNSEEN_CONVERSATION_INFO_PATH = "unseenConversationInfo"
        internal const val MATCHES_PATH = "matches"
        internal const val INBOX_ONLINE_STATUS_PATH = "inboxOnlineStatus"
        /**
         * Used only as the root of the nested "usersHidden/{uid}/inbox/{receiverId}" path in
         * observeConversationStatus.
         */
        internal const val USERS_HIDDEN_PATH = "usersHidden"
        internal const val PRIVATE_CALL_EVENTS_PATH = "privateCallEvents"
        internal const val PRIVATE_CALL_STATE_PATH = "privateCallState"
    }
}
