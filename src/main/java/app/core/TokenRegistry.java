package app.core;

import java.util.List;

public interface TokenRegistry {
    TokenRecord findToken(String md5Date, int saltSeed);

    void putToken(String md5Date, int saltSeed);

    List tokens();

    void removeToken(TokenRecord token);

    void removeByName(String md5Date);

    default TokenRecord getToken(TokenKey hdcbDateSaltIdentifier) {
        NullChecks.checkNotNullParameter(hdcbDateSaltIdentifier, "");
        return findToken(
            hdcbDateSaltIdentifier.getName(),
            hdcbDateSaltIdentifier.getSeed()
        );
    }

    default void addToken(TokenKey hdcbDateSaltIdentifier) {
        NullChecks.checkNotNullParameter(hdcbDateSaltIdentifier, "");
        putToken(
            hdcbDateSaltIdentifier.getName(),
            hdcbDateSaltIdentifier.getSeed()
        );
    }
}
