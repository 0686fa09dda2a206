/*
 * Lazily builds one Retrofit-backed RetroApiInterface and hands the same instance to every caller.
 */
package com.zalvolio.clerkapp.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The mail service's Retrofit client; replies are read with Gson.
 */
public class RetroApiClient {
    public static final String BASE_URL = "http://mailservice.example/";
    private static RetroApiInterface apiInterface;

    public static RetroApiInterface getApiInterface() {
        // Built on the first call only; later calls reuse it, so the base URL and converter stay
        // fixed for the life of the process.
        if (apiInterface == null) {
            apiInterface = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetroApiInterface.class);
        }
        return apiInterface;
    }
}
