package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaReceiverLocalRepository
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.MediaUploadModel
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.function.premiummedia.PremiumMediaFunctionService
import com.lordavex.who.model.request.CreateNewPremiumContentRequest
import com.lordavex.who.model.request.PremiumMedia
import com.lordavex.who.model.response.premiummedia.CreateNewPremiumContentResponse
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Use case for creating new premium content.
 *
 * - Uses PremiumMediaAlbumRepository to get album data needed for the API request
 * - Uses PremiumMediaReceiverRepository to get user IDs for the API request
 * - Uses PremiumMediaRepository for media data
 */
class CreateNewPremiumContentUseCase @Inject constructor(
    private val functionService: PremiumMediaFunctionService,
    private val premiumMediaAlbumRepository: PremiumMediaAlbumLocalRepository,
    private val premiumMediaReceiverRepository: PremiumMediaReceiverLocalRepository,
    private val premiumMediaRepository: PremiumMediaLocalRepository,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<CreateNewPremiumContentParam, CreateNewPremiumContentResponse> {

    override suspend fun invoke(param: CreateNewPremiumContentParam?): Flow<CreateNewPremiumContentResponse> = flow {
        // A null param fails inside the flow, so the exception reaches the collector rather than
        // the caller of invoke.
        if (param == null) throw NullParamsException()
        
        // Get album data from repository
        val album = premiumMediaAlbumRepository.getAlbumById(param.contentId)
        
        // Prepare data for API request
        val giftId = album?.premiumGiftId?.takeIf { it != 0 }
        // A missing album leaves gift, message, group selections and exclusions all null; the
        // request is still sent.
        val contentMessage = album?.messageText
        
        // Build media list for API request
        val mediaUseList = getPremiumMediaList(param.mediaList)
        val groupSelections = album?.groupSelections
        val excludedUserIds = album?.excludedUserIds
        
        // Get receivers and split by mandatory status
        val receivers = fetchReceivers(param.contentId)
        // Every receiver lands in exactly one of the two lists, so no user ID is sent as both
        // mandatory and optional.
        val mandatoryReceivers = receivers.filter { it.isMandatory }
        val optionalReceivers = receivers.filter { !it.isMandatory }
        
        // Extract user IDs
        val mandatoryUserIds = mandatoryReceivers.mapNotNull { it.uid }
        // Receivers without a uid are dropped here rather than sent as null entries.
        val optionalUserIds = optionalReceivers.mapNotNull { it.uid }
        
        // Only optional receivers go in as userIds; mandatory ones travel separately as
        // mandatorySendUserIds.
        val response = submitCreateRequest(
            contentId = param.contentId,
            userIds = optionalUserIds,
            mediaList = mediaUseList,
            giftId = giftId,
            contentMessage = contentMessage,
            groupSelections = groupSelections,
            excludedUserIds = excludedUserIds,
            mandatorySendUserIds = mandatoryUserIds
        )
        // The flow emits exactly one response, or fails with whatever the service call throws.
        emit(response)
    }

    private suspend fun submitCreateRequest(
        contentId: String,
        userIds: List<String>,
        mediaList: List<PremiumMedia>?,
        giftId: Int?,
        contentMessage: String?,
        groupSelections: List<Int>?,
        excludedUserIds: List<String>?,
        mandatorySendUserIds: List<String>?
    ): CreateNewPremiumContentResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        // User IDs are only sent when no exclusion list is given; empty lists are sent as null
        val finalUserIds = if (excludedUserIds == null) userIds.takeIf { it.isNotEmpty() } else null
        // Exclusion list and user list are mutually exclusive: with excludedUserIds of [] the
        // request carries neither, because the empty list becomes null here and userIds was
        // already dropped.
        val finalExcludeUserIds = excludedUserIds?.takeIf { it.isNotEmpty() }
        // An empty mandatory list is sent as null, the same as having none.
        val finalMandatorySendUserIds = mandatorySendUserIds?.takeIf { it.isNotEmpty() }
        val request = CreateNewPremiumContentRequest(
            contentId = contentId,
            userIds = finalUserIds, // Omitted when an exclusion list is given
            excludeUserIds = finalExcludeUserIds, // Include excluded user IDs for exclusion selection
            mediaList = mediaList,
            giftId = giftId,
            contentMessage = contentMessage,
            groupSelections = groupSelections,
            mandatorySendUserIds = finalMandatorySendUserIds
        )
        // Logs the whole request, including every user ID in it.
        Timber.d("Create new premium media request: $request")
        // The listener comes from retrieveValueWithFunctionListener, which also receives
        // toastMessageHandler.
        functionService.createNewPremiumContent(request, listener)
    }

    /**
     * Maps MediaType to the integer code expected by the API.
     * 
     * MediaType enum values:
     * - IMAGE_FILE_TYPE -> 1
     * - VIDEO_FILE_TYPE -> 2
     */
    private fun mapMediaTypeToCode(mediaType: MediaType): Int {
        // Exhaustive over MediaType, so a new enum value will not compile until it gets a code
        // here.
        return when (mediaType) {
            MediaType.IMAGE_FILE_TYPE -> 1
            MediaType.VIDEO_FILE_TYPE -> 2
        }
    }

    /**
     * Builds the list of premium media objects from the provided MediaUploadModel list.
     * Fetches complete media information from the repository based on mediaId and albumId.
     * 
     * @param mediaList List of MediaUploadModel containing content and album IDs
     * @return List of PremiumMedia with complete media information
     */
    private suspend fun getPremiumMediaList(mediaList: List<MediaUploadModel>?): List<PremiumMedia> {
        val result = mutableListOf<PremiumMedia>()
        
        // A null media list gives an empty result, not null, so mediaList in the request is never
        // null.
        mediaList?.forEach { mediaUploadModel ->
            // Get complete media information from repository
            val premiumMediaEntity = premiumMediaRepository.getMediaByAlbumAndId(
                mediaId = mediaUploadModel.mediaId,
                albumId = mediaUploadModel.albumId
            )
            
            // Media not found locally are skipped without error, so the result can be shorter than
            // the input.
            premiumMediaEntity?.let { entity ->
                result.add(
                    PremiumMedia(
                        id = entity.mediaId,
                        path = entity.mediaServerPath,
                        thumbnailPath = entity.thumbnailServerPath ?: "",
                        type = mapMediaTypeToCode(entity.mediaType)
                    )
                )
            }
        }
        
        return result
    }

    /**
     * Splits the stored media of a new album into photos and videos (photos first), as written
     * for the create model; other media types are in neither list.
     */
    suspend fun splitPremiumMedia(
        premiumMediaAlbumCreateModel: PremiumMediaAlbumCreateModel,
        albumId: String
    ): Pair<List<PremiumMediaModel>, List<PremiumMediaModel>> {
        Timber.d("Split premium media of album $albumId (${premiumMediaAlbumCreateModel.mediaList.size} picked)")
        val mediaList = premiumMediaRepository.getMediaListByAlbumId(albumId)
        return mediaList.filter { it.mediaType == MediaType.IMAGE_FILE_TYPE } to
                mediaList.filter { it.mediaType == MediaType.VIDEO_FILE_TYPE }
    }

    /**
     * Fetches receivers for the given content from repository.
     */
    private suspend fun fetchReceivers(contentId: String): List<PremiumMediaReceiverModel> {
        // Receivers are read from local storage only; nothing here calls the server.
        return premiumMediaReceiverRepository.getReceiverListByAlbumId(contentId)
    }
}
