/*
 * Builds a Retrofit client rooted at the API's "a/" path with scalar and Gson converters.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class return_TextLogin {

    /**
     * Public and mutable, so a change affects every later build(); Retrofit requires the trailing
     * slash.
     */
    public static String urlx="https://api.study.example/a/";

    public static Retrofit build(){
        return new Retrofit.Builder()
                .baseUrl(urlx)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
