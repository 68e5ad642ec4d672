// Stand-in for the device's credential service (androidx.credentials' choice of provider): the device holds one Google account, named after the device, and gives its ID token to a Google sign-in request.
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;
import android.provider.Settings;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

/**
 * Every CredentialManager of the app asks this factory for its provider; it answers with the
 * device's Google account. The account is the device's own (its ANDROID_ID), so another device
 * signs in as another Google user. Its ID token names the account; no one signs it, and the stub
 * server takes it as the account's key.
 */
public final class CredentialProviderFactory {
    private final Context context;

    public CredentialProviderFactory(Context context) {
        this.context = context;
    }

    public CredentialProvider getBestAvailableProvider(boolean shouldFallbackToPreU) {
        return new GoogleAccountOnDevice(context);
    }

    /** The library's call with the argument left out (Kotlin's default-argument form). */
    public static CredentialProvider getBestAvailableProvider$default(CredentialProviderFactory factory, boolean shouldFallbackToPreU,
            int mask, Object marker) {
        return factory.getBestAvailableProvider(true);
    }

    /** The device's Google account, the one credential the device holds. */
    static final class GoogleAccountOnDevice implements CredentialProvider {
        private final Context context;

        GoogleAccountOnDevice(Context context) {
            this.context = context;
        }

        @Override
        public boolean isAvailableOnDevice() {
            return true;
        }

        @Override
        public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
            for (CredentialOption option : request.getCredentialOptions()) {
                if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType())) {
                    String device = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    GoogleIdTokenCredential account = new GoogleIdTokenCredential.Builder()
                            .setId("user." + device + "@gmail.com")
                            .setIdToken("google-account:" + device)
                            .build();
                    executor.execute(() -> callback.onResult(new GetCredentialResponse(account)));
                    return;
                }
            }
            executor.execute(() -> callback.onError(new NoCredentialException("The device holds no such credential.")));
        }

        @Override
        public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
            executor.execute(() -> callback.onError(new CreateCredentialNoCreateOptionException("The device stores no new credentials.")));
        }

        @Override
        public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor,
                CredentialManagerCallback<Void, ClearCredentialException> callback) {
            executor.execute(() -> callback.onResult(null));
        }
    }
}
