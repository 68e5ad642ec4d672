// Stand-in for ML Kit's Translator (com.google.mlkit.nl.translate): translates only within one language; other pairs fail because no model can be fetched.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.internal.TranslateModelStore;

/**
 * Translating needs the on-device language model, which the real library downloads. This
 * stand-in fetches nothing: when source and target language are the same the text is its own
 * translation; for any other pair translate() and downloadModelIfNeeded() fail with
 * MlKitException.UNAVAILABLE, as the real translator does while its model is missing.
 */
public class Translator {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    private boolean sameLanguage() {
        return options.sourceLanguage != null && options.sourceLanguage.equals(options.targetLanguage);
    }

    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        if (sameLanguage()) {
            return Tasks.forResult(null);
        }
        return TranslateModelStore.INSTANCE.downloadLanguage(options.targetLanguage);
    }

    public Task<String> translate(String text) {
        if (sameLanguage()) {
            return Tasks.forResult(text);
        }
        return Tasks.forException(new MlKitException(
                "No translation model for " + options.sourceLanguage + " -> " + options.targetLanguage,
                MlKitException.UNAVAILABLE));
    }
}
