package com.velvavio.matel.r2;

import java.text.NumberFormat;
import java.util.Locale;

public class AppConfig {

	/**
	 * The backend's API folder. The matel.backend system property points it at another server,
	 * such as the stand-in on this machine; downloads resolve two folders up from it.
	 */
	public static final String URL_BACKEND = System.getProperty("matel.backend", "http://127.0.0.1:8080/api/v1/");

	/**
	 * Leasing codes that AppUtils.shiftTokenForward and shiftTokenBackward rotate through.
	 */
	public static final String[] TOKEN_CODES = {"ADIRA", "BAF", "CLIPAN", "FIF", "MAF", "MCF", "OTO", "SMS", "WOM", "MEGA"};

	public static final String appName = "Promatel";

	public static final NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("in", "ID"));
}
