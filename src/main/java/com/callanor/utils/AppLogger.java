/*
 * Routes debug output and network-call results by AppConfig.ENVIRONMENT: to the Android debug log
 * in TESTING, otherwise to a Firebase Performance trace. The two response overloads handle
 * Retrofit's success and failure callbacks. In the trace branch each one tags the trace with the
 * request path and stops it, so callers pass a started trace and do not reuse it afterwards.
 */
package com.callanor.utils;

import android.util.Log;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public class AppLogger {

    public static void log(String tag, String message) {

        if(AppConfig.ENVIRONMENT.equalsIgnoreCase("TESTING")){

            Log.d(tag,message);

        }

    }

    /**
     * Serializes any object to JSON with Gson before logging it, in TESTING only.
     */
    public static void log(String tag, Object response) {

        if(AppConfig.ENVIRONMENT.equalsIgnoreCase("TESTING")){

            Gson gson = new Gson();

            String json  = gson.toJson(response);

            Log.d(tag,json);

        }

    }

    public static void response(Response<?> response, Trace trace ){

        // Latency is received time minus sent time on the raw OkHttp response. If reading either
        // throws, 0 is logged.
        Long responseLatency = 0L;

        try {

            responseLatency= response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();

        } catch (Exception e) {

        }

        // This check is case-sensitive, unlike log's equalsIgnoreCase, so "testing" goes to the
        // trace branch here.
        if (AppConfig.ENVIRONMENT.equals("TESTING")) {

            log("Response", response.raw().request().url() + " (" + responseLatency + "ms)");

        } else {

            if (response.isSuccessful()) {

                setTrace(trace,AppKeyValue.PERFORMANCE_TRACE_ATTRIBUTE_API,response.raw().request().url().url().getPath());

            } else {

                setTrace(trace,AppKeyValue.PERFORMANCE_TRACE_ATTRIBUTE_SERVER_FAILED,response.raw().request().url().url().getPath());

            }

        }

    }

    public static void response(Call<?> call, Throwable t, Trace trace){

        if (AppConfig.ENVIRONMENT.equals("TESTING")) {

            log("Response", call.request().url() + " " + t.getMessage());

        } else {

            // Any IOException, socket timeouts included, is recorded under the Timeout key. Only
            // other throwables count as Failed.
            if (t instanceof SocketTimeoutException) {

                setTrace(trace,AppKeyValue.PERFORMANCE_TRACE_ATTRIBUTE_TIMEOUT,call.request().url().url().getPath());

            } else if( t instanceof IOException){

                setTrace(trace,AppKeyValue.PERFORMANCE_TRACE_ATTRIBUTE_TIMEOUT,call.request().url().url().getPath());

            } else {

                setTrace(trace,AppKeyValue.PERFORMANCE_TRACE_ATTRIBUTE_SERVER_FAILED,call.request().url().url().getPath());

            }

        }

    }

    /**
     * Exceptions, including those from a null trace, are swallowed so a tracing problem never
     * reaches the network callback.
     */
    private static void setTrace(Trace trace, String tag, String url){

        try {

            trace.putAttribute(tag, url);

            trace.stop();

        } catch (Exception e){

        }

    }

}
