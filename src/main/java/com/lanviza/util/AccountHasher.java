package com.lanviza.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * SHA-1 hashes of the e-mail addresses among the device accounts, comma-separated; "" when there
 * are none or the accounts can't be read.
 */
public class AccountHasher {
    public static String hashEmails(Context context) {
        final List hashes = new ArrayList();
        try {
            final Account[] accounts = AccountManager.get(context).getAccounts();
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            for (Account account : accounts) {
                if (StringUtils.isValidEmail(account.name)) {
                    hashes.add(StringUtils.toHex(digest.digest(account.name.toLowerCase().getBytes("UTF-8"))));
                }
            }
        } catch (Throwable t) {
        }
        return StringUtils.join(hashes);
    }
}
