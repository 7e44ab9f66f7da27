package com.landalio.Farmer.API;

import com.landalio.Farmer.ModelAPI.ModelAPIRequestAdvancePayment;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestAdvanceRequest;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestCustomer;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestForgotPassword;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestPasswordReset;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestSignIn;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestSignUp;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvance;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvanceInterestFee;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvancePayment;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvanceRequest;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCooperativeFarmer;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCounty;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCustomer;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseDashboardStatistics;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseForgotPassword;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseLoanPurpose;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseMemberStatement;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseMilkProduction;
import com.landalio.Farmer.ModelAPI.ModelAPIResponsePasswordReset;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseSignIn;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseSignUp;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseTown;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseValidateOTP;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading "/", so they resolve beneath the base URL's path. A leading "/" would
 * replace that path.
 */
public interface APIRetrofitInterface {
	@GET("milk-collection/farmer")
	Call<ModelAPIResponseMilkProduction> apiGETFarmerMilkProduction(
		@Query(value = "period") String period,
		@Query(value = "farmerCode") String farmerCode);

	@GET("milk-collection/stats")
	Call<ModelAPIResponseDashboardStatistics> apiGETFarmerDashboardStatistics(
		@Query(value = "period") String period,
		@Query(value = "farmerCode") String farmerCode);

	/**
	 * Queries are sent by name, so their order here need not match the other milk endpoints.
	 */
	@GET("farmer/statement")
	Call<ModelAPIResponseMemberStatement> apiGETFarmerMemberStatement(
		@Query(value = "farmerCode") String farmerCode,
		@Query(value = "period") String period);
	
	@GET("auth/member/validate-otp")
	Call<ModelAPIResponseValidateOTP> apiGETValidateSignUpOTP(
		@Query(value = "otp") String otp,
		@Query(value = "code") String code);
	
	/**
	 * The county code is URL-encoded before it fills the path segment.
	 */
	@GET("town/{countyCode}")
	Call<ModelAPIResponseTown> apiGETCountyTown(
		@Path(value = "countyCode") String countyCode);
	
	@GET(value = "counties")
	Call<ModelAPIResponseCounty> apiGETCounty();
	
	@GET(value = "loan/purpose")
	Call<ModelAPIResponseLoanPurpose> apiGETLoanPurpose();
	
	/**
	 * A null status leaves that query parameter out, so only farmerCode is sent.
	 */
	@GET(value = "advance")
	Call<ModelAPIResponseAdvance> apiGETFarmerAdvances(
		@Query(value = "farmerCode") String farmerCode,
		@Query(value = "status") String status);

	@GET(value = "farmer/credit/verify-onboarding/{farmerCode}")
	Call<ModelAPIResponseCustomer> apiGETCreditVerifyCustomerOnboarding(
		@Path("farmerCode") String farmerCode);

	/**
	 * The value fills {nationalId} whatever the Java parameter is called.
	 */
	@GET("farmer/cooperatives/{nationalId}")
	Call<ModelAPIResponseCooperativeFarmer> apiGETFarmerCooperatives(
			@Path("nationalId") String farmerCode);

	/**
	 * The double is sent in its String.valueOf form, so 5000 becomes "5000.0".
	 */
	@GET("loan/request/charges")
	Call<ModelAPIResponseAdvanceInterestFee> apiGETFarmerAdvanceInterestAndCharges(
			@Query("farmerCode") String farmerCode,
			@Query("requestedAmount") double requestedAmount);

	@POST("auth/member/login")
	Call<ModelAPIResponseSignIn> apiPOSTSignInFarmer(
			@Body ModelAPIRequestSignIn clsAPISignInResponse);
	
	@POST("auth/member/signup")
	Call<ModelAPIResponseSignUp> apiPOSTSignUpFarmer(
			@Body ModelAPIRequestSignUp ModelAPIRequestSignUp);
	
	@POST(value = "advance/payment/initiate")
	Call<ModelAPIResponseAdvancePayment> apiPOSTAdvancePayment(
			@Body ModelAPIRequestAdvancePayment modelAPIRequestAdvancePayment);

	@POST(value = "advance")
	Call<ModelAPIResponseAdvanceRequest> apiPOSTFarmerAdvanceRequest(
			@Body ModelAPIRequestAdvanceRequest modelAPIRequestAdvanceRequest);

	/**
	 * Sent as an HTTP PUT with the request model as a JSON body.
	 */
	@PUT("auth/member/reset-password")
	Call<ModelAPIResponsePasswordReset> apiPOSTPasswordReset(
			@Body ModelAPIRequestPasswordReset modelAPIRequestPasswordReset);

	@PUT("auth/member/forgot-password")
	Call<ModelAPIResponseForgotPassword> apiPUTFarmerResetPasswordGenerateOTP(
			@Body ModelAPIRequestForgotPassword modelAPIRequestForgotPassword);

	@POST("farmer/credit/onboard")
	Call<ModelAPIResponseCustomer> apiPOSTOnboardCreditCustomer(
			@Body ModelAPIRequestCustomer modelAPIRequestCustomer);
}
