/*
 * Builds Retrofit instances for four back ends, each kept in the static retrofit field of its own
 * nested class, so no instance is shared between classes. Each getClient call sets connect, read
 * and write timeouts in seconds on an OkHttpClient.Builder, then passes the built client and a
 * Gson converter to Retrofit.Builder. Auth and AuthFree target AppConfig.API_URL and add headers
 * through an interceptor, OCPP targets AppConfig.OCPP_URL, and GoogleMap a fixed Maps API address.
 * Auth makes a new Retrofit on every call, while the other three keep the first one they build.
 */
package com.callanor.api;

import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The only client whose requests carry an Authorization header; with no null check, each
     * getClient call builds a new OkHttpClient and Retrofit and overwrites the stored field.
     */
    public static class Auth {
        private static Retrofit retrofit = null;

        public static Retrofit getClient() {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.readTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.writeTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Runs once per outgoing request, so User.getToken() is read at send time and
                    // a token stored after getClient was called still reaches later requests.
                    Request original = chain.request();

                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Authorization", "Bearer " + User.getToken())
                            .addHeader("EVG-Correlation-ID", AppConfig.CORRELATION_ID);

                    Request request = requestBuilder.build();
                    // OkHttp requests are immutable, which is why a rebuilt copy is made; proceed
                    // sends it on down the chain and its response is returned unchanged.
                    return chain.proceed(request);
                }
            });


            // Retrofit requires the base URL to end with a slash; the relative ApiInterface paths
            // are appended to it, and Gson maps JSON bodies to and from the model classes.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            return retrofit;
        }

    }

    /**
     * Same server and timeouts as Auth, but its interceptor adds only the correlation ID and never
     * an Authorization header.
     */
    public static class AuthFree {
        private static Retrofit retrofit = null;

        public static Retrofit getClient() {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.readTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.writeTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();

                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("EVG-Correlation-ID", AppConfig.CORRELATION_ID);

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });

            // Only the first call builds a Retrofit; later calls return that instance unchanged,
            // so the OkHttpClient.Builder set up above is discarded on those calls.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(AppConfig.API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }

            return retrofit;
        }

    }

    public static class OCPP {
        private static Retrofit retrofit = null;

        public static Retrofit getClient() {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Uses WS_CONNECTION_TIMEOUT rather than the API timeout and adds no interceptor, so
            // OCPP requests carry neither header.
            httpClient.connectTimeout(AppKeyValue.WS_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.readTimeout(AppKeyValue.WS_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.writeTimeout(AppKeyValue.WS_CONNECTION_TIMEOUT, TimeUnit.SECONDS);


            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(AppConfig.OCPP_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }

            return retrofit;
        }

    }

    public static class GoogleMap {
        private static Retrofit retrofit = null;

        public static Retrofit getClient() {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.readTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            httpClient.writeTimeout(AppKeyValue.API_CONNECTION_TIMEOUT, TimeUnit.SECONDS);


            if (retrofit == null) {
                // This fixed base ends in api/, so ApiInterface's directions/json path is appended
                // after it; with no interceptor, none of the app's own headers are sent.
                retrofit = new Retrofit.Builder()
                        .baseUrl("https://maps.googleapis.com/maps/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }

            return retrofit;
        }

    }
}
