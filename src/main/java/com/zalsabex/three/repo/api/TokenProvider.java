package com.zalsabex.three.repo.api;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zalsabex.three.repo.data.dao.TokenDao;
import com.zalsabex.three.repo.data.entity.Token;

/**
 * The signed-in user's access token, as the token table holds it. The repositories write that
 * table on login and clear it on logout, so every read sees the current token.
 */
public class TokenProvider {

    private final TokenDao tokenDao;

    public TokenProvider(TokenDao tokenDao) {
        this.tokenDao = tokenDao;
    }

    /**
     * Null while nobody is signed in. Reads the database, so not on the main thread.
     */
    @Nullable
    @WorkerThread
    public String getToken() {
        Token token = tokenDao.getTokenSync();
        return token == null ? null : token.accessToken;
    }
}
