package com.torvevik.android.tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CaleUtil {
	private static DecimalFormat format;
	/**
	 * Rounds half-even, so 0.125 gives "0.12". The decimal sign is always a point.
	 */
	public static String save2Point(double number)
	{
		 format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		return format.format(number);
	}
	
	public static String save1Point(double number)
	{
		 format = new DecimalFormat("0.0");
		return format.format(number);
	}
}
