/*
 * Translates English text into the device's language with ML Kit on-device translation.
 * Construction runs three steps in order: it starts ML Kit once per app session, using a flag kept
 * in AppSessionManager; it builds a translator from "en" to Locale.getDefault().language; then it
 * lists the downloaded translation models. Models for languages other than English and the device
 * language are deleted, and the device model is downloaded if it is missing. translate() hands its
 * listeners to the translator's task. If the call itself throws, it restarts ML Kit and retries,
 * using a retry counter shared across calls.
 */
package com.lordavex.who.utilities

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.common.MlKit
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import java.util.Locale
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class LiveStreamMessageTranslationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appSessionManager: AppSessionManager,
) {
    /**
     * Both are assigned by initTranslator during construction, so they are set before any public
     * method can run.
     */
    private lateinit var translator: Translator
    private lateinit var options: TranslatorOptions

    /**
     * This is declared above the init block, so the delegate already exists when init calls
     * checkDownloadedModels. RemoteModelManager.getInstance() itself runs only on first access.
     */
    private val remoteModelManagerLazy = lazy(this::createRemoteModelManager)
    private val remoteModelManager by remoteModelManagerLazy

    //1- First, initMlKit
    init {
        // ML Kit must be initialized before a translation client is created or models are queried,
        // which is why these calls come in this order.
        initMlKit()
        initTranslator()
        checkDownloadedModels()
    }

    private fun downloadTranslationModel() {
        // No conditions are set, so the download is not limited to Wi-Fi or charging.
        val conditions = DownloadConditions.Builder().build()

        // This covers the models for the translator's source and target languages. The result is
        // only logged, and no caller is told.
        translator.downloadModelIfNeeded(conditions)
            .addOnSuccessListener {
                Timber.d("downloadTranslationIfNeeded::success")
            }.addOnFailureListener {
                Timber.w("downloadTranslationIfNeeded::failed", it)
            }
    }

    /**
     * This turns the Task callbacks into the two-method listener, so the model set or the error
     * reaches the caller.
     */
    private fun fetchDownloadedModels(listener: DownloadedModelListener) {
        remoteModelManager.getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener { models: Set<TranslateRemoteModel> ->
                listener.onModelsFetched(models)
            }
            .addOnFailureListener { error ->
                listener.onFetchFailed(error)
            }
    }


    companion object {
        private val TAG =
            LiveStreamMessageTranslationManager::class.java.simpleName
    }
    private fun createRemoteModelManager() =  RemoteModelManager.getInstance()

    //1- Setup MLKit Task for current app instance if not
    private fun initMlKit(){
        // The flag is set before initialize runs. An IllegalStateException from initialize is
        // ignored, so the flag stays true either way.
        if (!appSessionManager.isMlKitInitialized) {
            appSessionManager.isMlKitInitialized = true
            try {
                MlKit.initialize(context)
            } catch (e: IllegalStateException) {
            }
        }
    }

    //2- Translate en to Device Language
    private fun initTranslator() {
         // The target language is read once. For example, a French device gives "fr", and the
         // translator keeps that target even if the locale changes later.
         options = TranslatorOptions.Builder()
             .setSourceLanguage("en")
             .setTargetLanguage(Locale.getDefault().language)
            .build()

         translator = Translation.getClient(options)
     }

     //3- Check if user has downloaded other languages and download translation if needed
     fun checkDownloadedModels() {
         fetchDownloadedModels(object : DownloadedModelListener {
             override fun onModelsFetched(models: Set<TranslateRemoteModel>) {
                 //Download Translation File
                 if(models.isEmpty()){
                     downloadTranslationModel()
                 }else{
                     var downloadedDeviceLanguageModel = false
                     // Example: with device language "de" and models {en, fr, de}, "fr" is
                     // deleted, "de" is found, and nothing is downloaded. With {en, fr}, "fr" is
                     // deleted and "de" is then downloaded.
                     models.forEach {
                         val code = it.language
                         if(code == Locale.getDefault().language){
                             downloadedDeviceLanguageModel =  true
                         }else if(code != "en"){
                             // Perform the deletion
                             remoteModelManager.deleteDownloadedModel(
                                 TranslateRemoteModel.Builder(code).build()
                             )
                         }
                     }
                     if(!downloadedDeviceLanguageModel){
                         //Download Translation File
                         downloadTranslationModel()
                     }
                 }
             }

             // Even when listing the models fails, a download of the device model is still
             // attempted.
             override fun onFetchFailed(error: Exception) {
                 //Download Translation File
                 downloadTranslationModel()
             }
         })
     }

    private val maxRetries = 2
    private var retryCount = 0

    //3- Translate any String to Device Language
    fun translate(
        textToTranslate: String,
        successListener: OnSuccessListener<String>,
        failListener: OnFailureListener
        ) {
        // Only exceptions thrown synchronously are caught here. Failures of the returned task
        // reach failListener through addOnFailureListener instead.
        try {
            translator.translate(textToTranslate)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failListener)
        }catch (e: Exception){
            //re-init
            appSessionManager.isMlKitInitialized = false

            // With maxRetries = 2, a call that keeps throwing runs three times: retryCount goes
            // 0→1→2, then the third throw resets it to 0 and passes the exception to failListener.
            if (retryCount < maxRetries) {
                retryCount++

                initMlKit()
                translate(textToTranslate,successListener,failListener)
                return
            }

            //reset retries count
            retryCount = 0

            failListener.onFailure(e)
        }
    }

     /**
      * This is an internal callback that passes the result of fetchDownloadedModels to
      * checkDownloadedModels.
      */
     private interface DownloadedModelListener {
         fun onModelsFetched(models: Set<TranslateRemoteModel>)
         fun onFetchFailed(error: Exception)
     }
}
