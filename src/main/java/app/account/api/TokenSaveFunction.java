/*
 * A stateless mapping step for string responses, so the single INSTANCE can be shared by every
 * chain that maps through it, such as confirmLogin.
 */
package app.account.api;

import app.account.response.ResponseParser;
import app.account.session.AppSession;

import com.privetix.basiclibrary.entity.UserLoginEntity;

import io.reactivex.functions.Function;

/**
 * Stores the access token of a login response and passes the response on unchanged.
 */
public final class TokenSaveFunction implements Function {
    public static final TokenSaveFunction INSTANCE = new TokenSaveFunction();

    private TokenSaveFunction() {
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // A raw Function, so the input is cast; a value that is not a String throws
        // ClassCastException inside the stream.
        String s = (String) value;
        UserLoginEntity userLoginEntity = ResponseParser.getData(s, UserLoginEntity.class);
        if (userLoginEntity != null && userLoginEntity.accessTokenData != null) {
            AppSession.getInstance().setAccessToken(userLoginEntity.accessTokenData.accessToken);
        }

        return s;
    }
}
