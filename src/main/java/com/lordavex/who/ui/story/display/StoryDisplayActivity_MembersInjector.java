/*
 * Fills four fields of StoryDisplayActivity: key-value storage, JSON serializer, the story video
 * cache manager and FirebaseCrashlytics. The constructor stores one provider per dependency.
 * injectMembers asks each provider for a value on every call and passes it to a static setter, and
 * the setters can also be called on their own with ready values.
 */
package com.lordavex.who.ui.story.display;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata()
@DaggerGenerated()
public final class StoryDisplayActivity_MembersInjector implements MembersInjector<StoryDisplayActivity> {
    @Override()
    public void injectMembers(StoryDisplayActivity instance) {
        // Fields are set in this fixed order; if a provider throws, the fields after it are left
        // untouched.
        injectKeyValueStorage(instance, keyValueStorageProvider.get());
        injectJsonSerializer(instance, jsonSerializerProvider.get());
        injectSimpleVideoCacheForStoryVideosManager(instance, simpleVideoCacheForStoryVideosManagerProvider.get());
        injectFirebaseCrashlytics(instance, firebaseCrashlyticsProvider.get());
    }

    /**
     * Each static setter assigns the field directly, so these fields in StoryDisplayActivity must
     * be visible from this package.
     */
    public static void injectKeyValueStorage(StoryDisplayActivity instance,
                                             KeyValueStorage keyValueStorage) {
        instance.keyValueStorage = keyValueStorage;
    }

    public static void injectJsonSerializer(StoryDisplayActivity instance,
                                            JsonSerializer jsonSerializer) {
        instance.jsonSerializer = jsonSerializer;
    }

    public static void injectSimpleVideoCacheForStoryVideosManager(
      StoryDisplayActivity instance,
      SimpleVideoCacheForStoryVideosManager simpleVideoCacheForStoryVideosManager) {
        instance.simpleVideoCacheForStoryVideosManager = simpleVideoCacheForStoryVideosManager;
    }

    /**
     * No null check is made; whatever the provider returns is stored as is.
     */
    public static void injectFirebaseCrashlytics(StoryDisplayActivity instance,
                                                 FirebaseCrashlytics firebaseCrashlytics) {
        instance.firebaseCrashlytics = firebaseCrashlytics;
    }

    /**
     * Kept as providers rather than values, so each injectMembers call fetches the dependencies
     * again.
     */
    private final Provider<KeyValueStorage> keyValueStorageProvider;

    private final Provider<JsonSerializer> jsonSerializerProvider;

    private final Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheForStoryVideosManagerProvider;

    private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until injectMembers
     * runs.
     */
    public StoryDisplayActivity_MembersInjector(
          Provider<KeyValueStorage> keyValueStorageProvider,
          Provider<JsonSerializer> jsonSerializerProvider,
          Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheForStoryVideosManagerProvider,
          Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider){
        this.keyValueStorageProvider = keyValueStorageProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
        this.simpleVideoCacheForStoryVideosManagerProvider = simpleVideoCacheForStoryVideosManagerProvider;
        this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    }
}
