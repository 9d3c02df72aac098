/*
 * Tracks which account's credentials are active for the app, keeps them in the local database, and
 * records the active login in preferences. Sign-in starts an asynchronous token request whose
 * response goes to a TokenRefreshCallback. CredentialValidationTask checks password credentials
 * off the main thread, then stores and activates them. setUserCredentials pushes the chosen
 * credentials to the SDK and the report manager, then publishes them through credentialsSubject.
 * Signing out first switches to fallback or guest credentials if the signed-out account is active,
 * then deletes its stored record.
 */
package app.core;

import android.os.AsyncTask;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class CredentialsManager {
    /**
     * One shared instance created at class load; getInstance always returns it.
     */
    public static final CredentialsManager instance = new CredentialsManager();
    /**
     * As a BehaviorSubject it replays the most recent credentials to each new subscriber, so late
     * listeners still learn the active account.
     */
    public final BehaviorSubject<VlgCredentials> credentialsSubject = BehaviorSubject.create();

    /**
     * doInBackground runs on a worker thread; when validation fails it cancels itself, so
     * AsyncTask delivers onCancelled with errorCode instead of onPostExecute.
     */
    public class CredentialValidationTask extends AsyncTask<Void, Integer, VlgCredentials> {
        public final ApiCallback<Void> callback;
        public final VlgCredentials credentials;
        /**
         * Generic default; doInBackground overwrites it with CODE_1003 when the user lookup
         * returns nothing.
         */
        public VlgErrorsEnum errorCode = VlgErrorsEnum.CODE_9999;

        public CredentialValidationTask(ApiCallback<Void> apiCallback, VlgCredentials vlgCredentials) {
            this.callback = apiCallback;
            this.credentials = vlgCredentials;
        }

        /**
         * ClientCredentials (guest) grants pass without a check; any other grant is accepted only
         * if a blocking getUserSync call returns a user, otherwise the task cancels and yields
         * null.
         */
        public VlgCredentials doInBackground(Void... voidArr) {
            if (this.credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
                return this.credentials;
            }
            if (MelrivioSdkManager.Api_Mgr.getUserSync(this.credentials) != null) {
                return this.credentials;
            }
            this.errorCode = VlgErrorsEnum.CODE_1003;
            cancel(false);
            return null;
        }

        /**
         * Credentials are stored before activation, so the login that setUserCredentials saves in
         * preferences resolves to a database row in getCurrentCredentials.
         */
        public void onPostExecute(VlgCredentials vlgCredentials) {
            if (vlgCredentials != null) {
                (new Object[1])[0] = vlgCredentials.getLogin();
                CredentialsManager.this.storeCredentials(vlgCredentials);
                CredentialsManager.this.setUserCredentials(vlgCredentials);
                this.callback.onSuccess(null);
            }
        }

        public void onCancelled() {
            this.callback.onFailure(this.errorCode);
        }
    }

    public static CredentialsManager getInstance() {
        return instance;
    }

    /**
     * Returns a new VlgCredentials built from the first stored row whose grantType matches, or
     * null when none is stored.
     */
    public VlgCredentials getCredentialsByGrantType(VlgCredentials.GRANTTYPE granttype) {
        Credentials credentials = AppUtils.findFirst(Credentials.class, "grantType", granttype.toString());
        if (credentials == null) {
            return null;
        }
        return new VlgCredentials(credentials);
    }

    public VlgCredentials getCurrentCredentials() {
        // Looks up the stored row whose login matches the saved active login (empty string if none
        // was ever saved); null means no matching record.
        Credentials credentials = AppUtils.findFirst(Credentials.class, "login", AppUtils.preferences.getString("active_account_login", ""));
        if (credentials != null) {
            return new VlgCredentials(credentials);
        }
        return null;
    }

    /**
     * On startup, missing or guest credentials trigger a fresh guest token request; stored user
     * credentials are reactivated directly without a network call.
     */
    public void init() {
        VlgCredentials currentCredentials = getCurrentCredentials();
        if (currentCredentials == null || currentCredentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
            signInAsGuest(new DefaultApiCallback());
        } else {
            setUserCredentials(currentCredentials);
        }
    }

    public boolean isAuthenticatedUser() {
        // Queries the database twice; true only when stored credentials exist and use the Password
        // grant.
        return getCurrentCredentials() != null && getCurrentCredentials().getGrantType() == VlgCredentials.GRANTTYPE.Password;
    }

    /**
     * Consumers are invoked on the Android main thread and immediately receive the last published
     * credentials; the caller must dispose the returned Disposable.
     */
    public Disposable listenActiveCredential(Consumer<VlgCredentials> consumer) {
        return this.credentialsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * The journey is reset and all consumers are updated before onNext, so subscribers react to a
     * state that is already applied.
     */
    public void setUserCredentials(VlgCredentials vlgCredentials) {
        MelrivioSdkManager.Journey_Mgr.storeJourney(new VlgJourney());
        (new Object[1])[0] = vlgCredentials.getLogin();
        AppUtils.preferences.edit().putString("active_account_login", vlgCredentials.getLogin()).apply();
        MelrivioSdkManager.Api_Mgr.setCredentials(vlgCredentials);
        ReportManager.getInstance().setCredentials(vlgCredentials);
        this.credentialsSubject.onNext(vlgCredentials);
    }

    public void signInAsCustomer(String login, String password, ApiCallback<Void> apiCallback) {
        // Builds Password-grant credentials with zero and null placeholders; TokenRefreshCallback
        // receives them with the caller's callback when the token response arrives.
        VlgCredentials vlgCredentials = new VlgCredentials(login, VlgCredentials.GRANTTYPE.Password, 0, null, null);
        MelrivioAuthClient clientCredentials = new MelrivioAuthClient(vlgCredentials, null);
        clientCredentials.createIdentityApi().getNewAccessToken(login, password, clientCredentials.scope, clientCredentials.clientId, clientCredentials.clientSecret, clientCredentials.grantTypeValue).enqueue(new TokenRefreshCallback(this, vlgCredentials, apiCallback));
    }

    public void signInAsGuest(ApiCallback<Void> apiCallback) {
        // The guest account uses the ClientCredentials grant under a fixed login.
        VlgCredentials vlgCredentials = new VlgCredentials("guest@app.example", VlgCredentials.GRANTTYPE.ClientCredentials, 0, null, null);
        MelrivioAuthClient clientCredentials = new MelrivioAuthClient(vlgCredentials, null);
        clientCredentials.createIdentityApi().getGuestToken(clientCredentials.scope, clientCredentials.clientId, clientCredentials.clientSecret, clientCredentials.grantTypeValue).enqueue(new TokenRefreshCallback(this, vlgCredentials, apiCallback));
    }

    public void signOut(VlgCredentials vlgCredentials) {
        // Falls back to stored guest credentials; if none are stored, the overload requests a new
        // guest token instead.
        signOut(vlgCredentials, getCredentialsByGrantType(VlgCredentials.GRANTTYPE.ClientCredentials));
    }

    public void signOut(VlgCredentials vlgCredentials, VlgCredentials fallbackCredentials) {
        // Active credentials change only when the signed-out account is the current one, and the
        // replacement is activated before the record is deleted.
        if (getCurrentCredentials() != null && getCurrentCredentials().equals(vlgCredentials)) {
            if (fallbackCredentials == null) {
                signInAsGuest(new DefaultApiCallback());
            } else {
                setUserCredentials(fallbackCredentials);
            }
        }
        // The delete runs inside a database transaction, and the instance is closed afterwards.
        LocalDatabase database = LocalDatabase.getDefaultInstance();
        database.executeTransaction(new DeleteCredentialsTransaction(this, vlgCredentials));
        database.close();
        (new Object[1])[0] = vlgCredentials.getLogin();
    }

    public void storeCredentials(VlgCredentials vlgCredentials) {
        // copyOrUpdate inserts a new record or overwrites the existing one for these credentials,
        // inside a begin/commit pair.
        LocalDatabase database = LocalDatabase.getDefaultInstance();
        database.beginTransaction();
        database.copyOrUpdate(new Credentials(vlgCredentials), new ImportFlag[0]);
        database.commitTransaction();
        database.close();
    }
}
