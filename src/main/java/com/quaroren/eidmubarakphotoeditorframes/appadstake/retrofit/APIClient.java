/*
 * Holds one static Retrofit slot that stays null until some caller assigns it; Companion has no
 * members.
 */
package com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofit;

import androidx.annotation.Keep;

import retrofit2.Retrofit;

@Keep
public final class APIClient {
    public static Retrofit retrofit;
    
    public static final Companion Companion= new Companion();

    public static final class Companion {
        private Companion() {
        }

    }
}
