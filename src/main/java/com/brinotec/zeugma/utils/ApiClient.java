/*
 * Builds and caches the single Retrofit instance used to call the backend, with Gson conversion
 * and full body logging. The base URL comes from a system property or a default, followed by a
 * language prefix chosen from the device locale. setRetrofit replaces the cached instance, so
 * later getClient2 calls return whatever was set there.
 */
package com.brinotec.zeugma.utils;

import android.util.Log;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
    Api ile iletişim için bazı bilgileri bulundurur.
 */

public class ApiClient {

    /**
     * Shared cache; once built, its base URL and language prefix stay fixed even if the locale
     * changes later.
     */
    private static Retrofit retrofit = null;


    public static Retrofit getClient2(){
        // INFO: log of response server
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logging client is built on every call, but it is used only when the cache is empty,
        // for example on the first call or after setRetrofit(null).
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        Log.d("ApiClient", "getClient() called with: " + getLanguagePrefix());
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("zeugma.api", "http://api.backend.example/") + getLanguagePrefix())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static void setRetrofit(Retrofit newRetrofit){
        retrofit = newRetrofit;
    }

    /**
     * Telefonun ayarlarındaki diline göre api requestlerde kullanılacak prefix return eder.
     *
     * @return Türkçe ise boş String döner. Diğer tüm diller için key olarak 'en/' döner.
     */
    public static String getLanguagePrefix(){
        // The language name is shown in the default locale's own language, so a Turkish locale
        // gives Türkçe and an empty prefix, while English gives en/.
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Türkçe")){
            return "";
        }
        else{
            return "en/";
        }
    }

}
