package com.landalio.Farmer.Misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
==============================================================================================
== Farmer Utility Class: ZLFUtil
== Purpose: Class to hold the methods used in multiple places in the Application
*/

public class ZLFUtil {

    private static final String sLOG_TAG = "ZLFUtil";

    private Gson gson;


    /*
    ==============================================================================================
    == Core Application Methods
    ==============================================================================================
     */

    //Method to code to build Gson
    public Gson codeToBuildGson(){
        // Built on first call and reused by this instance only; pretty printing adds line breaks
        // and indentation to toJson output.
        if (gson == null){
            gson = new GsonBuilder().setPrettyPrinting().create();
        }

        return gson;
    }

    //Method to code to check if user's device has internet connectivity of if it does not have any connecitvity at all
    public boolean codeToCheckForInternetConnectivity (Context thisContext){

        boolean isConnected = false;

        //Get the user's connectivity manager to wield over both its connectivity and/or lack thereof
        ConnectivityManager cmConnectivityManager = (ConnectivityManager)thisContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        //This is to check if the user's device is actually connected to the internet or NOT and if it returns TRUE's, it is
        NetworkInfo niActiveNetwork = cmConnectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo() is null when there is no active network;
        // isConnectedOrConnecting() is also true while a connection is still being set up, so true
        // does not mean data can flow yet.
        if (niActiveNetwork != null && niActiveNetwork.isConnectedOrConnecting())
            isConnected = true;

        return isConnected;
    }


    //Method to code to prepare the entered phone number into a required format of starting with a 254, NO PLUS
    @SuppressLint("LongLogTag")
    public String preparePhoneNumberToStartWith254NoPlus(String originalPhoneNumber){

        //Check this string and trim any spaces entered by the user in any direction, just for safety
        String sTrimmedPhoneNumber = originalPhoneNumber.trim();

        // Accepts exactly two shapes after trimming; anything else returns an empty string, while
        // the PLUS254 variant returns null instead. A null argument throws NullPointerException at
        // trim().
        Log.e(sLOG_TAG, "preparePhoneNumberToStartWith254NoPlus() - originalPhoneNumber: " + originalPhoneNumber + "     sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);

        //Apply the expected format of the phone number
        //If phone number has 13 characters and starts with a PLUS e.g. +254777777777
        if ((sTrimmedPhoneNumber.length() == 13) && (sTrimmedPhoneNumber.startsWith("+"))){

            //Construct the prepared phone number
            //Remove the first character
            String sPreparedPhoneNumber = sTrimmedPhoneNumber.substring(1);

            //Pause at short log to see if things are going fine in the process
            Log.e(sLOG_TAG, "preparePhoneNumberToStartWith254NoPlus() - sPreparedPhoneNumber: " + sPreparedPhoneNumber + "     sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);

            // Only the "+" is dropped and the country code is not checked: "+254712345678" becomes
            // "254712345678".
            return sPreparedPhoneNumber;
        }
        //If phone number has 10 characters and starts with a ZERO e.g. 0777777777
        else if ((sTrimmedPhoneNumber.length() == 10) && (sTrimmedPhoneNumber.startsWith("0"))){
            //Construct the prepared phone number
            //Replace the first character with 254
            String sPreparedPhoneNumber = "254" + sTrimmedPhoneNumber.substring(1);

            //Pause at short log to see if things are going fine in the process
            Log.e(sLOG_TAG, "preparePhoneNumberToStartWith254NoPlus() - sPreparedPhoneNumber: " + sPreparedPhoneNumber + "     sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);

            // Any 10-character string starting with "0" qualifies, not only 07 or 01: "0712345678"
            // becomes "254712345678".
            return sPreparedPhoneNumber;
        }
        else
            return "";
    }


    //Method to code to prepare the entered phone number into a required format of starting with a 254
    @SuppressLint("LongLogTag")
    public static String preparePhoneNumberToStartWithPLUS254(String originalPhoneNumber){

        //Check this string and trim any spaces entered by the user in any direction, just for safety
        String sTrimmedPhoneNumber = originalPhoneNumber.trim();

        // Static, unlike the no-plus variant. Accepts a 13-character "+" string unchanged, or 10
        // characters starting 07 or 01; other 10-character numbers starting with "0" fall through
        // to null.
        Log.e(sLOG_TAG, "preparePhoneNumberToStartWithPLUS254() - originalPhoneNumber: " + originalPhoneNumber + "     sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);

        //Apply the expected format of the phone number
        //If phone number has 13 characters and starts with a PLUS e.g. +254777777777
        if ((sTrimmedPhoneNumber.length() == 13) && (sTrimmedPhoneNumber.startsWith("+"))){
            //Do nothing, just return the original number as prepared
            //Pause at short log to see if things are going fine in the process
            Log.e(sLOG_TAG, "preparePhoneNumberToStartWithPLUS254() - sPreparedPhoneNumber: " + sTrimmedPhoneNumber + "     sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);

            return sTrimmedPhoneNumber;
        }
        //If phone number has 10 characters and starts with 07 e.g. 0777777777
        else if ((sTrimmedPhoneNumber.length() == 10) && (sTrimmedPhoneNumber.startsWith("07"))){

            //Construct the prepared phone number
            //Replace the first character with +254
            String sPreparedPhoneNumber = "+254" + sTrimmedPhoneNumber.substring(1);

            //Pause at short log to see if things are going fine in the process
            Log.e(sLOG_TAG, "preparePhoneNumberToStartWithPLUS254() - sPreparedPhoneNumber: " + sPreparedPhoneNumber + "     sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);

            // "0712345678" becomes "+254712345678".
            return sPreparedPhoneNumber;
        }
        //If phone number has 10 characters and starts with 01 e.g. 0177777777
        else if ((sTrimmedPhoneNumber.length() == 10) && (sTrimmedPhoneNumber.startsWith("01"))){

            //Construct the prepared phone number
            //Replace the first character with +254
            String sPreparedPhoneNumber = "+254" + sTrimmedPhoneNumber.substring(1);

            //Pause at short log to see if things are going fine in the process
            Log.e(sLOG_TAG, "preparePhoneNumberToStartWithPLUS254() - sPreparedPhoneNumber: " + sPreparedPhoneNumber + "     sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);

            // "0112345678" becomes "+254112345678".
            return sPreparedPhoneNumber;
        }
        //No phone number formats matched
        else{
            Log.e(sLOG_TAG, "preparePhoneNumberToStartWithPLUS254() - INVALID PHONE NUMBER - sPreparedPhoneNumber: " + " " + "    " + "sTrimmedPhoneNumber: " + sTrimmedPhoneNumber);
            // Callers must handle null here, whereas the no-plus variant signals failure with an
            // empty string.
            return null;
        }
    }


    //Method to code to validate if the user entered a valid phone number or not
    public boolean codeToValidatePhoneNumber(String inputtedPhoneNumber){

        boolean valid = true;

        String phoneNumber = inputtedPhoneNumber.trim();
        // Checks the prefix and the length, not the digits: 10 characters for 07 and 01, 13 for
        // +254, the same shapes that both prepare methods accept.
        if (!phoneNumber.startsWith("07") && !phoneNumber.startsWith("01") && !phoneNumber.startsWith("+254"))
            valid = false;
        else if (phoneNumber.length() != (phoneNumber.startsWith("+254") ? 13 : 10))
            valid = false;

        return valid;

    }


    //Method to code to pre format the money values on the app with a decimal placeholder field before showing it up to the user
    public String codeToFormatMoneyValues(double originalMoneyValue){
        // DecimalFormat(String) takes its grouping and decimal symbols from the default locale, so
        // the separators can differ from "," and "." on some devices.
        DecimalFormat dfDecimalFormat = new DecimalFormat(ZLFConstants.sFORMAT_DECIMAL_MONEY);
        return dfDecimalFormat.format(originalMoneyValue);
    }


    //Method to code to pre format the interest rate values on the app with a decimal placeholder field before showing it up to the user
    public String codeToFormatInterestRate(double originalInterestRate){
        DecimalFormat dfDecimalFormat = new DecimalFormat(ZLFConstants.sFORMAT_DECIMAL_INTEREST_RATE);
        return dfDecimalFormat.format(originalInterestRate);
    }







    /*
    ==============================================================================================
    == Android SDK Specific Methods
    ==============================================================================================
    */

    //Method to code to customize and return back a modified String reference
    public SpannableString codeToCustomizeText(String originalText, int spanStartPosition, int spanEndPosition, boolean underlineText, boolean boldText, boolean italicText, boolean changeTextSize, float whatTextSize, boolean changeForegroundColor, int whatForegroundColor){

        //Create a Spannable String from the provided text
        SpannableString sModifiedText = new SpannableString(originalText);

        //Check if the text should be underlined
        if (underlineText){
            UnderlineSpan sUnderlineSpan = new UnderlineSpan();
            // Every span uses the same range, which must satisfy 0 ≤ start ≤ end ≤ text length or
            // setSpan throws IndexOutOfBoundsException.
            sModifiedText.setSpan(sUnderlineSpan, spanStartPosition, spanEndPosition, 0);
        }

        //Check if the text should be bolded
        if (boldText){
            StyleSpan sBoldSpan = new StyleSpan(Typeface.BOLD);
            sModifiedText.setSpan(sBoldSpan, spanStartPosition, spanEndPosition, 0);
        }
        
        //Check if the text should be italicized
        if(italicText){
            StyleSpan sItalicSpan = new StyleSpan(Typeface.ITALIC);
            sModifiedText.setSpan(sItalicSpan, spanStartPosition, spanEndPosition, 0);
        }

        //Check if the text should be resized
        if(changeTextSize){
            // A multiplier of the current size: 1.5f draws the text at 150%.
            RelativeSizeSpan sTextSizeSpan = new RelativeSizeSpan(whatTextSize);
            sModifiedText.setSpan(sTextSizeSpan, spanStartPosition, spanEndPosition, 0);
        }
        
        //Check if the text should have it foreground color changed
        if(changeForegroundColor){
            // Expects a packed ARGB color value, not a color resource ID.
            ForegroundColorSpan sForegroundColorSpan = new ForegroundColorSpan(whatForegroundColor);
            sModifiedText.setSpan(sForegroundColorSpan, spanStartPosition, spanEndPosition, 0);
        }




        return sModifiedText;
    }


    //Method to code custom format and format the date and time elements I provide into a pre format style/pattern I require
    public static String formatDateAndTime(String datePattern, Date sourceDateTime){
        // A new SimpleDateFormat per call means no instance is shared across threads; the default
        // locale sets the month and day names and the AM/PM text.
        return new SimpleDateFormat(datePattern, Locale.getDefault()).format(sourceDateTime);
    }



}
