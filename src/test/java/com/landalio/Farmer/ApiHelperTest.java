/*
 * Checks two API pieces with no screen involved: the error-body reader, fed Retrofit error
 * responses built in memory, and the auth interceptor, run inside a real OkHttpClient. A second
 * interceptor records the request as the auth interceptor left it and answers 204 itself, so no
 * network call is made.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.landalio.Farmer.API.APIRetrofitAuthInterceptor;
import com.landalio.Farmer.API.APIRetrofitHelper;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The error-body reader every screen's error dialog uses, and the bearer token on requests. (On AppTestBase so
 * that Retrofit, loaded here first, answers on the main looper in the tests that follow.)
 */
public class ApiHelperTest extends AppTestBase {

    /**
     * No connection is ever made to this address: messageOf builds its responses in memory and
     * sentWith's last interceptor answers before any network call.
     */
    private static final String sBASE_URL = "http://127.0.0.1/";

    private static String messageOf(String body) {
        // Every case uses status 401 with a JSON content type; only the body text changes.
        retrofit2.Response<Object> response = retrofit2.Response.error(401,
                ResponseBody.create(body, MediaType.get("application/json")));
        return APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, sBASE_URL, null);
    }

    private static Request sentWith(String token) throws Exception {
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new APIRetrofitAuthInterceptor(token))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(204).message("")
                            .body(ResponseBody.create("", null)).build();
                })
                .build();
        // The request already carries a Basic header, so the assertions show whether the
        // interceptor replaces it or leaves it.
        client.newCall(new Request.Builder().url(sBASE_URL).header("Authorization", "Basic old").build()).execute();
        return sent[0];
    }

    @Test
    public void errorMessageIsReadFromTheBodyAndIsNullWhenThereIsNone() {
        assertEquals("Wrong national ID or password",
                messageOf("{\"success\":false,\"status\":401,\"message\":\"Wrong national ID or password\"}"));
        // A body without a message, an HTML page and an empty body must each give null rather than
        // throw.
        assertNull(messageOf("{\"success\":false}"));
        assertNull(messageOf("<html>Bad gateway</html>"));
        assertNull(messageOf(""));
        // A successful response has no error body and gives null as well.
        assertNull(APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(
                retrofit2.Response.success("ok"), sBASE_URL, null));
    }

    @Test
    public void bearerTokenIsAddedOnlyWhenThereIsOne() throws Exception {
        assertEquals("Bearer token-1", sentWith("token-1").header("Authorization"));
        // With a null or empty token the existing Authorization header passes through unchanged.
        assertEquals("Basic old", sentWith(null).header("Authorization"));
        assertEquals("Basic old", sentWith("").header("Authorization"));
    }
}
