// Stand-in for Firebase Auth's internal API client (the backend the operations run against): a plain
// in-memory account store. An email/password request for a known account with its password answers with a
// new id token and the account's info; any other gets status 17009 (wrong password).
package auth.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthApiClient implements Api.AnyClient {
    private final Map<String, Account> accounts = new HashMap<>();

    public Account addAccount(String email, String password, String uid) {
        Account account = new Account(email, password, uid);
        accounts.put(email, account);
        return account;
    }

    void signInWithEmailPassword(EmailPasswordRequest request, BaseAuthOperation<?, ?> operation) {
        Account account = accounts.get(request.email);
        if (account == null || !account.password.equals(request.password)) {
            operation.taskCompletion.complete(null, new Status(17009, "The password is invalid or the user does not have a password."));
            return;
        }
        operation.tokenResponse = UUID.randomUUID().toString();
        operation.accountInfo = account;
        operation.handleResponse();
    }

    /** An account of the backend. */
    public static final class Account {
        public final String email;
        final String password;
        public final String uid;

        Account(String email, String password, String uid) {
            this.email = email;
            this.password = password;
            this.uid = uid;
        }
    }
}
