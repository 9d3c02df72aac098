/*
 * Loads a saved credential record from an encrypted file in the app's files directory. The file
 * text is decoded by ByteDecoder, decrypted by FileCrypto with the static key and salt, then
 * parsed as JSON into token, userId and version. The key and salt are assembled once, at class
 * load, by decodeParts. load returns null instead of throwing whenever a step yields nothing
 * usable.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFile {

    public static final String encryptionKey = decodeParts(
            new byte[]{},
            new byte[]{}
    );
    public static final String encryptionSalt = decodeParts(
            new byte[]{},
            new byte[]{}
    );

    public String token;
    public String userId;
    public int version;
    /**
     * Stays at its initial value of 3; load sets version but never this field.
     */
    public int schemaVersion = 3;

    public static ConfigFile load(Context context) {
        File encryptedFile = new File(context.getFilesDir(), "");
        // A missing file means nothing was saved, so load returns null without trying to read it.
        if (!encryptedFile.exists()) {
            return null;
        }

        String walletJson = null;
        final String encryptedJson = FileCrypto.readText(encryptedFile);
        if (!TextUtils.isEmpty(encryptedJson)) {
            // Any decoding or decryption failure is swallowed, which leaves walletJson null so the
            // method falls through to return null.
            try {
                walletJson = new String(FileCrypto.decrypt(
                        encryptionKey,
                        encryptionSalt,
                        ByteDecoder.decode(encryptedJson.getBytes()))
                );
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(walletJson)) {
            try {
                JSONObject json = new JSONObject(walletJson);
                // userId and version are optional and default to an empty string and 0, but
                // getString throws when the token key is absent, and the JSONException catch turns
                // that into null.
                String userId = json.optString(decodeString(""), "");
                String token = json.getString(decodeString(""));
                int version = json.optInt(decodeString(""), 0);
                // A record is returned only with a non-empty token; a blank token gives null, the
                // same as a missing file.
                if (!TextUtils.isEmpty(token)) {
                    ConfigFile wallet = new ConfigFile();
                    wallet.token = token;
                    wallet.userId = userId;
                    wallet.setVersion(version);
                    return wallet;
                }
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    public void setVersion(int newVersion) {
        this.version = newVersion;
    }

    public static String decodeString(String input) {
        return new String(ByteDecoder.decode(input.getBytes()));
    }

    /**
     * Decodes each part on its own and joins the results in argument order.
     */
    public static String decodeParts(byte[]... parts) {
        StringBuilder ret = new StringBuilder();
        for (byte[] part : parts) {
            ret.append(new String(ByteDecoder.decode(part)));
        }
        return ret.toString();
    }
}
