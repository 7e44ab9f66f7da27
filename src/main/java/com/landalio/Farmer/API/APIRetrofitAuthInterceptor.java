/*
 * Adds a bearer Authorization header to each outgoing OkHttp request when a non-empty token was
 * given at construction, and forwards the request unchanged otherwise.
 */
package com.landalio.Farmer.API;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class APIRetrofitAuthInterceptor implements Interceptor {
	private final String sAuthToken;
	
	public APIRetrofitAuthInterceptor(String authToken) {
		sAuthToken = authToken;
	}
	
	@NonNull
	@Override
	public Response intercept(@NonNull Chain chain) throws IOException {
		final Request request = chain.request();
		Request.Builder builder;
		
		// Null and "" both skip the header; header() replaces any Authorization value the request
		// already carried.
		if (!TextUtils.isEmpty(sAuthToken)) {
			String sBearerToken = "Bearer " + sAuthToken;
			builder = request.newBuilder().header("Authorization",
				sBearerToken);
			return chain.proceed(builder.build());
		}
		else {
			return chain.proceed(request);
		}
	}
}
