package com.brinotec.zeugma.utils;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
    Api ile iletişim için bazı bilgileri bulundurur.
 */

public class ApiClient {

    private static Retrofit retrofit = null;

    // OkHttp takes every 407 for a proxy's challenge and fails the call, but the API answers 407 for
    // a POI that is already a favourite: the network interceptor carries that answer past OkHttp's
    // follow-ups as a 400 with the code in this header, and the application interceptor restores it.
    private static final String CODE_HEADER = "X-Zeugma-Code";


    public static Retrofit getClient2(){
        // INFO: log of response server
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        client = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                String code = response.header(CODE_HEADER);
                return code == null ? response : response.newBuilder().code(Integer.parseInt(code)).removeHeader(CODE_HEADER).build();
            }
        }).addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.code() != 407 ? response : response.newBuilder().code(400).header(CODE_HEADER, "407").build();
            }
        }).build();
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
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Türkçe")){
            return "";
        }
        else{
            return "en/";
        }
    }

}
