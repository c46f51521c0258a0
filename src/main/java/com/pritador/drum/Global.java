/*
 * Holds shared user-facing strings, the package id and ad unit identifiers as mutable public
 * static fields; Alramservice reads simepletext for its notification text.
 */
package com.pritador.drum;

public class Global {
	
	public  static  String  simepletext="Try again on out tabla pad, You will love it!";
	
	public  static  String  message_back="Please rate us five star to help us to grow.Also share with friend";
	
	public  static  String  message_alert="Support us";
	
	public  static  String  button_notnow="Not now";
	
	public  static  String  button_share="Share";
	
	public  static  String  button_rate="Rate";
	
	public   static String packagename="com.meldatro.tablapd";
	
	/**
	 * The share text embeds a store address built from the same id as packagename, so the two must
	 * be changed together.
	 */
	public  static  String  message_share="I find this app very interesting http://play.google.com/store/apps/details?id=com.meldatro.tablapd";

	
	   public static  String  AD_UNIT_ID="YOUR_AD_UNIT_ID";
	   
	   public static  String  AD_UNIT_ID_Interstitial="YOUR_INTERSTITIAL_AD_UNIT_ID";
}
