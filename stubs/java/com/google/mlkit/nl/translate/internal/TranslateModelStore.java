// Stand-in part of ML Kit translate (com.google.mlkit.nl.translate.internal): which language models are on the device; none can be fetched here.
package com.google.mlkit.nl.translate.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.Collections;
import java.util.Set;

/**
 * Answers RemoteModelManager for TranslateRemoteModel. Models are downloaded from Google's
 * servers by the real library; this stand-in fetches nothing, so no model is ever on the device,
 * a download fails with UNAVAILABLE and deleting succeeds at once.
 */
public final class TranslateModelStore implements RemoteModelManagerInterface<TranslateRemoteModel> {
    public static final TranslateModelStore INSTANCE = new TranslateModelStore();

    private TranslateModelStore() {
    }

    public Task<Void> downloadLanguage(String language) {
        return Tasks.forException(new MlKitException(
                "The translation model for \"" + language + "\" cannot be downloaded: nothing is fetched here",
                MlKitException.UNAVAILABLE));
    }

    @Override
    public Task<Void> deleteDownloadedModel(TranslateRemoteModel model) {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> download(TranslateRemoteModel model, DownloadConditions conditions) {
        return downloadLanguage(model.getLanguage());
    }

    @Override
    public Task<Set<TranslateRemoteModel>> getDownloadedModels() {
        return Tasks.forResult(Collections.emptySet());
    }

    @Override
    public Task<Boolean> isModelDownloaded(TranslateRemoteModel model) {
        return Tasks.forResult(false);
    }
}
