package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

/**
 * Deletes the stored row of one account.
 */
public class DeleteCredentialsTransaction implements LocalDatabase.Transaction {
    public final CredentialsManager manager;
    public final VlgCredentials credentials;

    public DeleteCredentialsTransaction(CredentialsManager manager, VlgCredentials credentials) {
        this.manager = manager;
        this.credentials = credentials;
    }

    @Override
    public void execute(LocalDatabase realm) {
        new RealmQuery<>(realm, Credentials.class).equalTo("login", credentials.getLogin()).deleteAllFromRealm();
    }
}
