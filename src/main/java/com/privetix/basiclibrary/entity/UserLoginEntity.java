package com.privetix.basiclibrary.entity;

/**
 * The account centre's login answer: the access token, and the IM token when asked for.
 */
public class UserLoginEntity {
    public AccessTokenData accessTokenData;
    public String itk;

    public static class AccessTokenData {
        public String accessToken;
    }
}
