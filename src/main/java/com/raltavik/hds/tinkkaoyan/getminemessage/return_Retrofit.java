/*
 * Builds a Retrofit client for the API root with three converter factories.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage;

import com.raltavik.hds.tinkkaoyan.utils.imageshah.FileRequestBodyImages;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class return_Retrofit {

    final static String pathurl="https://api.study.example/";

    /**
     * Retrofit tries converters in the order added: scalars handles String and primitive bodies
     * first, then FileRequestBodyImages, and Gson, which accepts any type, has to stay last.
     */
    public Retrofit build(){
        return new Retrofit.Builder()
                .baseUrl(pathurl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new FileRequestBodyImages())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
