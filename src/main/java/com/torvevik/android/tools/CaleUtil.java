package com.torvevik.android.tools;

import java.text.DecimalFormat;

public class CaleUtil {
	private static DecimalFormat format;
	/**
	 * Rounds half-even, so 0.125 gives "0.12". The decimal sign follows the default locale.
	 */
	public static String save2Point(double number)
	{
		 format = new DecimalFormat("0.00");
		return format.format(number);
	}
	
	public static String save1Point(double number)
	{
		 format = new DecimalFormat("0.0");
		return format.format(number);
	}
}
