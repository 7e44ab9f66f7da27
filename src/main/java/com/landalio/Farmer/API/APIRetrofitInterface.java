/*
 * Declares the Retrofit endpoints of the farmer backend; each relative path comes from
 * ZLFConstants and is resolved against the base URL given to
 * APIRetrofitHelper.codeToGetAPIInterfaceClient, which also supplies the bearer header and Gson
 * body conversion. Every method returns an unexecuted Call that the caller runs with execute() or
 * enqueue(). Query parameters whose value is null are left out of the URL, and query order follows
 * parameter order.
 */
package com.landalio.Farmer.API;

import com.landalio.Farmer.Misc.ZLFConstants;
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

public interface APIRetrofitInterface {
	/**
	 * Sends period then farmerCode as query parameters; the statistics call below takes the same
	 * pair in the same order.
	 */
	@GET(ZLFConstants.sRELATIVEURL_API_FARMER_MILK_PRODUCTION)
	Call<ModelAPIResponseMilkProduction> apiGETFarmerMilkProduction(
		@Query(value = "period") String period,
		@Query(value = "farmerCode") String farmerCode);

	@GET(ZLFConstants.sRELATIVEURL_API_FARMER_STATISTICS)
	Call<ModelAPIResponseDashboardStatistics> apiGETFarmerDashboardStatistics(
		@Query(value = "period") String period,
		@Query(value = "farmerCode") String farmerCode);

	/**
	 * Here farmerCode comes before period, the reverse of the two calls above, so positional
	 * arguments must follow this order.
	 */
	@GET(ZLFConstants.sRELATIVEURL_API_FARMER_STATEMENT)
	Call<ModelAPIResponseMemberStatement> apiGETFarmerMemberStatement(
		@Query(value = "farmerCode") String farmerCode,
		@Query(value = "period") String period);
	
	/**
	 * Both values travel as query parameters rather than in a request body.
	 */
	@GET(ZLFConstants.sRELATIVEURL_API_VALIDATE_OTP)
	Call<ModelAPIResponseValidateOTP> apiGETValidateSignUpOTP(
		@Query(value = "otp") String otp,
		@Query(value = "code") String code);
	
	/**
	 * countyCode is URL-encoded into the path segment, and a null value makes Retrofit throw
	 * instead of omitting it.
	 */
	@GET(ZLFConstants.sRELATIVEURL_API_TOWN + "/{countyCode}")
	Call<ModelAPIResponseTown> apiGETCountyTown(
		@Path(value = "countyCode") String countyCode);
	
	@GET(value = ZLFConstants.sRELATIVEURL_API_COUNTY)
	Call<ModelAPIResponseCounty> apiGETCounty();
	
	@GET(value = ZLFConstants.sRELATIVEURL_API_LOAN_PURPOSE)
	Call<ModelAPIResponseLoanPurpose> apiGETLoanPurpose();
	
	/**
	 * Passing null for status drops it from the query, sending only farmerCode.
	 */
	@GET(value = ZLFConstants.sRELATIVEURL_API_ADVANCES)
	Call<ModelAPIResponseAdvance> apiGETFarmerAdvances(
		@Query(value = "farmerCode") String farmerCode,
		@Query(value = "status") String status);

	@GET(value = ZLFConstants.sRELATIVEURL_API_CREDIT_VERIFY_ONBOARDING + "/{farmerCode}")
	Call<ModelAPIResponseCustomer> apiGETCreditVerifyCustomerOnboarding(
		@Path("farmerCode") String farmerCode);

	@GET(ZLFConstants.sRELATIVEURL_API_FARMER_COOPERATIVES + "/{nationalId}")
	Call<ModelAPIResponseCooperativeFarmer> apiGETFarmerCooperatives(
			@Path("nationalId") String nationalId);

	/**
	 * The double is written with Double.toString, so an amount of 5000 goes out as
	 * requestedAmount=5000.0.
	 */
	@GET(ZLFConstants.sRELATIVEURL_API_ADVANCES_INTEREST_CHARGES)
	Call<ModelAPIResponseAdvanceInterestFee> apiGETFarmerAdvanceInterestAndCharges(
			@Query("farmerCode") String farmerCode,
			@Query("requestedAmount") double requestedAmount);

	/**
	 * Request objects are serialized to JSON by the Gson converter; with an empty token the
	 * interceptor adds no Authorization header.
	 */
	@POST(ZLFConstants.sRELATIVEURL_API_LOGIN_FARMER)
	Call<ModelAPIResponseSignIn> apiPOSTSignInFarmer(
			@Body ModelAPIRequestSignIn modelAPIRequestSignIn);
	
	@POST(ZLFConstants.sRELATIVEURL_API_SIGN_UP_FARMER)
	Call<ModelAPIResponseSignUp> apiPOSTSignUpFarmer(
			@Body ModelAPIRequestSignUp modelAPIRequestSignUp);
	
	@POST(value = ZLFConstants.sRELATIVEURL_API_ADVANCE_PAYMENT)
	Call<ModelAPIResponseAdvancePayment> apiPOSTAdvancePayment(
			@Body ModelAPIRequestAdvancePayment modelAPIRequestAdvancePayment);

	@POST(value = ZLFConstants.sRELATIVEURL_API_ADVANCES_REQUEST)
	Call<ModelAPIResponseAdvanceRequest> apiPOSTFarmerAdvanceRequest(
			@Body ModelAPIRequestAdvanceRequest modelAPIRequestAdvanceRequest);

	/**
	 * Both password calls below use PUT rather than POST.
	 */
	@PUT(ZLFConstants.sRELATIVEURL_API_PASSWORD_RESET)
	Call<ModelAPIResponsePasswordReset> apiPUTPasswordReset(
			@Body ModelAPIRequestPasswordReset modelAPIRequestPasswordReset);

	@PUT(ZLFConstants.sRELATIVEURL_API_FORGOT_PASSWORD)
	Call<ModelAPIResponseForgotPassword> apiPUTFarmerResetPasswordGenerateOTP(
			@Body ModelAPIRequestForgotPassword modelAPIRequestForgotPassword);

	/**
	 * Counterpart of the verify GET above; both map their replies to ModelAPIResponseCustomer.
	 */
	@POST(ZLFConstants.sRELATIVEURL_API_CREDIT_ONBOARD_CUSTOMER)
	Call<ModelAPIResponseCustomer> apiPOSTOnboardCreditCustomer(
			@Body ModelAPIRequestCustomer modelAPIRequestCustomer);
}
