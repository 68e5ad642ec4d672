// Stand-in part of ML Kit translate (com.google.mlkit.nl.translate.internal): registers the translate model store with ML Kit's RemoteModelManager.
package com.google.mlkit.nl.translate.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.Collections;
import java.util.List;

/**
 * Listed in the app manifest under com.google.mlkit.common.internal.MlKitComponentDiscoveryService
 * as meta-data "com.google.firebase.components:com.google.mlkit.nl.translate.internal.TranslateRegistrar"
 * with value "com.google.firebase.components.ComponentRegistrar"; without it
 * RemoteModelManager.getDownloadedModels(TranslateRemoteModel.class) finds no handler.
 */
public class TranslateRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.intoSet(
                new RemoteModelManager.RemoteModelManagerRegistration(TranslateRemoteModel.class, () -> TranslateModelStore.INSTANCE),
                RemoteModelManager.RemoteModelManagerRegistration.class));
    }
}
