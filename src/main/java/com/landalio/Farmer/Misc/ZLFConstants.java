/*
 * Holds the app-wide fixed values: the API base address and the relative endpoint paths, Room
 * database and table names, keys for intents, bundles and SharedPreferences, pairs of on-screen
 * labels and upper-case API values, date and number patterns, and the enums used for advances.
 * Every field is static and final, and all but the base URL are compile-time constants. The base
 * URL is read from the system property "farmer.api.base.url" once, when the class is first
 * initialized, so setting that property after the first access has no effect.
 */
package com.landalio.Farmer.Misc;

/*
==============================================================================================
== Farmer Super Class: ZLFConstants
== Purpose: Class to hold any constants being used in the Application e.g. BaseURLs etc
 */

public class ZLFConstants {

    //BaseURL constant
    public static final String sBASEURL_API_LANDALIO = System.getProperty("farmer.api.base.url", "https://staging-api.example/");

    public static final String sURL_TERMS_OF_USE_AGREEMENT = "https://terms.example/"; //Link to the Terms of Use Agreement

    public static final String sAPP_CENTER_API_KEY = "YOUR_APP_CENTER_API_KEY"; //API Key for inter-communication between the app and MS App Center

    //RoomDB constants
    public static final String sROOMDB_DATABASE_NAME = "landalio-farmer-db";

    /**
     * Table names are literal-initialized static final Strings, which makes them compile-time
     * constants, so they can be used inside annotation values, where Java accepts only constant
     * expressions.
     */
    public static final String sROOMDB_TABLE_USER = "user";
    public static final String sROOMDB_TABLE_MILK_PRODUCTION = "milk_production";
    public static final String sROOMDB_TABLE_DASHBOARD_STATISTIC = "dashboard_statistic";

    //SpinnerCode constants
    public static final String sSPINNER_CODE_COUNTY = "com.landalio.Farmer.SPINNER_CODE_COUNTY";
    /**
     * Each spinner code is a distinct, package-prefixed string, so comparing two of them with
     * equals() tells one spinner's data apart from another's.
     */
    public static final String sSPINNER_CODE_TOWN = "com.landalio.Farmer.SPINNER_CODE_TOWN";
    public static final String sSPINNER_CODE_LOAN_PURPOSE = "com.landalio.Farmer.SPINNER_CODE_LOAN_PURPOSE";

    //Keys for passing data through an intent bundle
    public static final String sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER = "com.landalio.Farmer.BUNKEY_DATA_MODEL_COOPERATIVE_FARMER";
    public static final String sBUNKEY_DATA_MODEL_ADVANCE = "com.landalio.Farmer.BUNKEY_DATA_MODEL_ADVANCE";

    //Keys for passing data through an intent
    public static final String sINKEY_ADVANCE_STATUS = "com.landalio.Farmer.INKEY_ADVANCE_STATUS";
    /**
     * Extra keys carry the package prefix, so they stay distinct from keys that other apps or
     * libraries put in the same Intent.
     */
    public static final String sINKEY_SUCCESS_MESSAGE_CODE = "com.landalio.Farmer.INKEY_SUCCESS_MESSAGE_CODE";
    public static final String sINKEY_DATA_MODEL_SIGN_UP = "com.landalio.Farmer.INKEY_DATA_MODEL_SIGN_UP";
    public static final String sINKEY_DATA_MODEL_COOPERATIVE_FARMER = "com.landalio.Farmer.INKEY_DATA_MODEL_COOPERATIVE_FARMER";
    public static final String sINKEY_DATA_MODEL_ADVANCE = "com.landalio.Farmer.INKEY_DATA_MODEL_ADVANCE";
    public static final String sINKEY_DATA_MODEL_CREDIT_CUSTOMER = "com.landalio.Farmer.INKEY_DATA_MODEL_CREDIT_CUSTOMER";
    public static final String sINKEY_DATA_MODEL_RESET_PASSWORD = "com.landalio.Farmer.INKEY_DATA_MODEL_RESET_PASSWORD";


    //Strings to store/access the users's data on SharedPreferences
    public static final String sSPREF_USER_ACCESS_DATA = "com.landalio.Farmer.SPREF_USER_ACCESS_DATA";
    /**
     * These keys name entries inside the preference file named by sSPREF_USER_ACCESS_DATA, so the
     * same key string in a different file refers to a different value.
     */
    public static final String sSPREFKEY_USER_ACCESS_NATIONAL_ID = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_NATIONAL_ID";
    public static final String sSPREFKEY_USER_ACCESS_PASSWORD = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_PASSWORD";
    public static final String sSPREFKEY_USER_ACCESS_TOKEN = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_TOKEN";
    public static final String sSPREFKEY_USER_ACCESS_TOKEN_TYPE = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_TOKEN_TYPE";
    public static final String sSPREFKEY_USER_ACCESS_REFRESH_TOKEN = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_REFRESH_TOKEN";
    public static final String sSPREFKEY_USER_ACCESS_SCOPE = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_SCOPE";
    public static final String sSPREFKEY_USER_ACCESS_JTI = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_JTI";
    public static final String sSPREFKEY_USER_ACCESS_EXPIRES_IN = "com.landalio.Farmer.SPREFKEY_USER_ACCESS_EXPIRES_IN";

    //Constants for custom logic use/handling
    public enum sENUM_MILK_COLLECTION_PERIOD {TODAY, MONTH_TO_DATE, YEAR_TO_DATE};
    /**
     * Sync-state filter values. "ALL" sits alongside the two concrete states "SYNCED" and
     * "UNSYNCED".
     */
    public static final String sMILK_PRODUCTION_SYNC_STATE_ALL = "ALL";
    public static final String sMILK_PRODUCTION_SYNC_STATE_SYNCED = "SYNCED";
    public static final String sMILK_PRODUCTION_SYNC_STATE_UNSYNCED = "UNSYNCED";

    //Strings to store the user's data to share into a bundle
    public static final String sBUNKEY_USER_ACCESS_NATIONAL_ID = "com.landalio.Farmer.BUNKEY_USER_ACCESS_NATIONAL_ID";
    public static final String sBUNKEY_USER_ACCESS_PASSWORD = "com.landalio.Farmer.BUNKEY_USER_ACCESS_PASSWORD";
    public static final String sBUNKEY_USER_ACCESS_TOKEN = "com.landalio.Farmer.BUNKEY_USER_ACCESS_TOKEN";
    public static final String sBUNKEY_USER_ACCESS_TOKEN_TYPE = "com.landalio.Farmer.BUNKEY_USER_ACCESS_TOKEN_TYPE";
    public static final String sBUNKEY_USER_ACCESS_REFRESH_TOKEN = "com.landalio.Farmer.BUNKEY_USER_ACCESS_REFRESH_TOKEN";
    public static final String sBUNKEY_USER_ACCESS_SCOPE = "com.landalio.Farmer.BUNKEY_USER_ACCESS_SCOPE";
    public static final String sBUNKEY_USER_ACCESS_JTI = "com.landalio.Farmer.BUNKEY_USER_ACCESS_JTI";
    public static final String sBUNKEY_USER_ACCESS_EXPIRES_IN = "com.landalio.Farmer.BUNKEY_USER_ACCESS_EXPIRES_IN";

    /**
     * These codes are distinct strings, so a receiver can compare them with equals() to tell an
     * advance-request success from an advance-payment success.
     */
    public static final String sCODE_SUCCESS_MESSAGE_ADVANCE_REQUEST= "com.landalio.Farmer.CODE_SUCCESS_MESSAGE_ADVANCE_REQUEST";
    public static final String sCODE_SUCCESS_MESSAGE_ADVANCE_PAYMENT= "com.landalio.Farmer.CODE_SUCCESS_MESSAGE_ADVANCE_PAYMENT";


    //Relative URLs for the requests
    public static final String sRELATIVEURL_API_SIGN_UP_FARMER = "auth/member/signup";
    /**
     * None of the relative paths starts with a slash. Resolved against a base URL that ends in
     * "/", each one is appended to the base path instead of replacing it.
     */
    public static final String sRELATIVEURL_API_VALIDATE_OTP = "auth/member/validate-otp";
    public static final String sRELATIVEURL_API_COUNTY = "counties";
    public static final String sRELATIVEURL_API_TOWN = "town";
    public static final String sRELATIVEURL_API_LOAN_PURPOSE = "loan/purpose";
    public static final String sRELATIVEURL_API_CREDIT_ONBOARD_CUSTOMER = "farmer/credit/onboard";
    public static final String sRELATIVEURL_API_CREDIT_VERIFY_ONBOARDING = "farmer/credit/verify-onboarding";
    public static final String sRELATIVEURL_API_LOGIN_FARMER = "auth/member/login";
    public static final String sRELATIVEURL_API_FARMER_STATISTICS = "milk-collection/stats";
    public static final String sRELATIVEURL_API_PASSWORD_RESET = "auth/member/reset-password";
    public static final String sRELATIVEURL_API_FORGOT_PASSWORD = "auth/member/forgot-password";
    public static final String sRELATIVEURL_API_FARMER_MILK_PRODUCTION = "milk-collection/farmer";
    public static final String sRELATIVEURL_API_FARMER_COOPERATIVES = "farmer/cooperatives";
    public static final String sRELATIVEURL_API_FARMER_STATEMENT = "farmer/statement";
    /**
     * This value is the same "advance" path as sRELATIVEURL_API_ADVANCES_REQUEST. The two are
     * separate constants, so editing one leaves the other unchanged.
     */
    public static final String sRELATIVEURL_API_ADVANCES = "advance";
    public static final String sRELATIVEURL_API_ADVANCES_INTEREST_CHARGES = "loan/request/charges";
    public static final String sRELATIVEURL_API_ADVANCES_REQUEST = "advance";
    public static final String sRELATIVEURL_API_ADVANCE_PAYMENT= "advance/payment/initiate";

    //Constant strings for the none/both/non-disclosure options
    public static final String sAPI_VALUE_NONE = "NONE";
    public static final String sAPI_VALUE_BOTH = "BOTH";
    public static final String sAPI_VALUE_NONE_DISCLOSURE = "NONE_DISCLOSURE";
    public static final String sBOTH_ABOVE = "Both of the above";
    public static final String sNONE_ABOVE = "None of the above";
    public static final String sNONE_DISCLOSURE = "Do not wish to disclose";

    //Constant strings for the ID document types
    public static final String sID_DOCUMENT_TYPE_NATIONAL = "National ID";
    public static final String sID_DOCUMENT_TYPE_PASSPORT = "Passport";
    public static final String sAPI_VALUE_ID_DOCUMENT_TYPE_PASSPORT = "PASSPORT";
    public static final String sAPI_VALUE_ID_DOCUMENT_TYPE_NATIONAL = "NATIONALID";

    //Constant strings for the marital status
    public static final String sMARITAL_STATUS_SINGLE = "Single";
    public static final String sMARITAL_STATUS_MARRIED = "Married";
    public static final String sMARITAL_STATUS_SEPARATED = "Separated/Divorced";
    public static final String sMARITAL_STATUS_ENGAGED = "Engaged";
    /**
     * The label reads "Not Married", while the matching API constant is named NEVER_MARRIED. Pairs
     * are matched by meaning, not by identical wording.
     */
    public static final String sMARITAL_STATUS_NOT_MARRIED = "Not Married";
    public static final String sAPI_VALUE_MARITAL_STATUS_SINGLE = "SINGLE";
    public static final String sAPI_VALUE_MARITAL_STATUS_MARRIED = "MARRIED";
    public static final String sAPI_VALUE_MARITAL_STATUS_SEPARATED = "SEPARATED";
    public static final String sAPI_VALUE_MARITAL_STATUS_ENGAGED = "ENGAGED";
    public static final String sAPI_VALUE_MARITAL_STATUS_NEVER_MARRIED = "NEVER_MARRIED";

    //Constant strings for the education level
    public static final String sEDUCATION_LEVEL_UNIVERSITY = "College/University";
    public static final String sEDUCATION_LEVEL_PRIMARY_SCHOOL = "Primary School";
    public static final String sEDUCATION_LEVEL_SECONDARY_SCHOOL = "High/Secondary School";
    public static final String sEDUCATION_LEVEL_TVET = "Technical & Vocational Education Training";
    public static final String sAPI_VALUE_EDUCATION_LEVEL_UNIVERSITY = "UNIVERSITY";
    public static final String sAPI_VALUE_EDUCATION_LEVEL_PRIMARY = "PRIMARY";
    public static final String sAPI_VALUE_EDUCATION_LEVEL_SECONDARY = "SECONDARY";
    public static final String sAPI_VALUE_EDUCATION_LEVEL_TECHNICAL = "TECHNICAL_INSTITUTE";

    //Constant strings for the joining reasons
    public static final String sAPI_VALUE_JOINING_REASON_ACCESS_LOAN = "ACCESS_LOAN";
    public static final String sAPI_VALUE_JOINING_REASON_SALE_MILK = "SALE_MILK";

    //Constant strings to give the reasons for why to download
    public static final String sDOWNLOAD_REASON_MILK_SALE = "To sell milk to the cooperative";
    public static final String sDOWNLOAD_REASON_ACCESS_ADVANCE = "To access advances";

    //Date formatting constant strings
    public static final String sDATEFORMAT_SIMPLE_TIME = "hh:mm aaa";
    /**
     * "EEE" gives the short day name and "MMMM" the full month name. This pattern separates day,
     * month and year with dashes, while the due-date pattern uses slashes.
     */
    public static final String sDATEFORMAT_SIMPLE_DATE = "EEE, dd-MMMM-yyyy";
    public static final String sDATEFORMAT_DATE_OF_BIRTH = "yyyy-MM-dd";
    public static final String sDATEFORMAT_API_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String sDATEFORMAT_DUE_DATE = "EEE, dd/MMMM/yyyy";

    /**
     * Same pattern as sDATEFORMAT_DUE_DATE, and the time pattern below equals
     * sDATEFORMAT_SIMPLE_TIME. Each is a separate constant, so they can diverge if edited.
     */
    public static final String sDATEFORMAT_CURRENT_DAY_DATE = "EEE, dd/MMMM/yyyy";
    public static final String sDATEFORMAT_CURRENT_DAY_TIME = "hh:mm aaa";

    //Format decimal constant strings
    public static final String sFORMAT_DECIMAL_MONEY = "#,###,##0.##";
    /**
     * No grouping, at least one integer digit, and up to two decimals. For example, 3.456 becomes
     * "3.46" and 12.50 becomes "12.5".
     */
    public static final String sFORMAT_DECIMAL_INTEREST_RATE = "##0.##";

    //Advance Update Constants
    public static final String sADVANCE_REQUEST_REASON_OTHER = "Other";
    /**
     * "Select reason" is a prompt label, not an actual reason. "Other" is the separate value for a
     * free-form reason.
     */
    public static final String sADVANCE_REQUEST_REASON_SELECT = "Select reason";

    /**
     * The enum constants CUSTOMER and INSTITUTION sit beside the on-screen labels "Self" and
     * "Co-operative", which differ from the enum names.
     */
    public enum enumADVANCE_WHO_TO_PAY {CUSTOMER, INSTITUTION};
    public static final String sADVANCE_WHO_TO_PAY_SELF = "Self";
    public static final String sADVANCE_WHO_TO_PAY_INSTITUTION = "Co-operative";

    /**
     * The strings "MPESA" and "BANK" equal the enum names, so
     * sENUM_ADVANCE_ACCOUNT_TYPE.MPESA.name() equals sADVANCE_DISBURSEMENT_TYPE_MPESA.
     */
    public enum sENUM_ADVANCE_ACCOUNT_TYPE {BANK, MPESA};
    public static final String sADVANCE_DISBURSEMENT_TYPE_MPESA = "MPESA";
    public static final String sADVANCE_DISBURSEMENT_TYPE_BANK = "BANK";

    /**
     * ordinal() follows declaration order, from PENDING = 0 to REJECTED = 6. Reordering the
     * constants therefore changes ordinals and compareTo results, while name() keeps returning the
     * upper-case text.
     */
    public enum sENUM_ADVANCE_STATUS {PENDING, APPROVED, DISBURSING, DISBURSED, CLOSED, DEFAULTED, REJECTED};
    /**
     * "MOBILE" has no matching constant in sENUM_ADVANCE_ACCOUNT_TYPE, so valueOf("MOBILE") on
     * that enum throws IllegalArgumentException.
     */
    public static final String sADVANCE_DISBURSEMENT_TYPE_MOBILE = "MOBILE";
    
    
}
