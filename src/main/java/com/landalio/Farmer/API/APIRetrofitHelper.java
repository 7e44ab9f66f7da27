/*
 * Builds Retrofit clients over OkHttp with the auth interceptor and a pretty-printing Gson
 * converter, and turns a failed Response's error body into the general error model. The error path
 * builds a separate Retrofit instance only to borrow its converter, so the baseUrl and authToken
 * passed there just need to form a valid Retrofit setup; no request is made with them. Reading the
 * message goes through the conversion method and then logs the result.
 */
package com.landalio.Farmer.API;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseGeneralError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIRetrofitHelper {
	private static final String sLOG_TAG = APIRetrofitHelper.class
		.getSimpleName();
	/**
	 * Used only to log the parsed error model; the builders below create their own local Gson for
	 * conversion.
	 */
	private static final Gson gson = new GsonBuilder().setPrettyPrinting()
		.create();
	
	public static APIRetrofitInterface codeToGetAPIInterfaceClient(String baseUrl, String authToken) {
		// Configured but not attached to the client
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		
		// A five-minute read timeout lets slow endpoints finish; connect and write timeouts keep
		// OkHttp's defaults.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
			.readTimeout(5L, TimeUnit.MINUTES)
			.addInterceptor(new APIRetrofitAuthInterceptor(authToken))
			.build();
		
		Gson gson = new GsonBuilder().
			setPrettyPrinting().
			create();
		
		Retrofit retrofit = new Retrofit.Builder()
			.baseUrl(baseUrl)
			.addConverterFactory(GsonConverterFactory.create(gson))
			.client(okHttpClient)
			.build();
		
		return retrofit.create(APIRetrofitInterface.class);
	}
	
	public static ModelAPIResponseGeneralError codeToConvertResponseErrorBody(
		Response<?> response, final String baseUrl, final String authToken) {
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
			.addInterceptor(new APIRetrofitAuthInterceptor(authToken))
			.build();
		
		Gson gson = new GsonBuilder().
			setPrettyPrinting().
			create();
		
		Retrofit retrofit = new Retrofit.Builder()
			.baseUrl(baseUrl)
			.client(okHttpClient)
			.addConverterFactory(GsonConverterFactory.create(gson))
			.build();
		
		// The empty annotation array means the converter is chosen by the target type alone.
		Converter<ResponseBody, ModelAPIResponseGeneralError> errorConverter
			= retrofit.responseBodyConverter(ModelAPIResponseGeneralError.class,
			new Annotation[0]);

		ModelAPIResponseGeneralError clsAPIResponseGeneralError;
		
		// Returns null when the response has no error body, and an empty model when conversion
		// throws an IOException, so callers must handle both cases.
		if (response.errorBody() != null) {
			try {
				clsAPIResponseGeneralError
					= errorConverter.convert(response.errorBody());
			}
			catch (IOException excIO) {
				clsAPIResponseGeneralError
					= new ModelAPIResponseGeneralError();
			}
		}
		else {
			clsAPIResponseGeneralError = null;
		}
		
		return clsAPIResponseGeneralError;
	}
	
	public static String codeToReadAPIErrorMessageFromResponseErrorBody(
		Response<?> response, final String baseUrl, final String authToken) {
		ModelAPIResponseGeneralError clsAPIResponseGeneralError = APIRetrofitHelper
			.codeToConvertResponseErrorBody(response, baseUrl, authToken);
		
		Log.e(sLOG_TAG, "codeToReadAPIErrorMessageFromResponseErrorBody() - clsAPIResponseGeneralError: "
			+ gson.toJson(clsAPIResponseGeneralError));
		
		// Null when no error body exists; otherwise whatever message the model holds, which may be
		// unset after a failed conversion.
		return (clsAPIResponseGeneralError != null)
			? clsAPIResponseGeneralError.getMessage() : null;
	}
}
