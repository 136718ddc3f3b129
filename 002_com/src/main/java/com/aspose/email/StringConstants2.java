package com.aspose.email;

class StringConstants2
{
	public static final String constant1 = zblv.a(new byte[]{});
	public static final String constant2 = zblv.a(new byte[]{});
	public static final String constant3 = zblv.a(new byte[]{});
	public static final String constant4 = zblv.a(new byte[]{});
	public static final String constant5 = zblv.a(new byte[]{});
	public static final String constant6 = zblv.a(new byte[]{});
	public static final String constant7 = zblv.a(new byte[]{});
	public static final String constant8 = zblv.a(new byte[]{});
	public static final String constant9 = zblv.a(new byte[]{});
	public static final String constant10 = zblv.a(new byte[]{});
	public static final String constant11 = zblv.a(new byte[]{});
	public static final String constant12 = zblv.a(new byte[]{});
	public static final String constant13 = zblv.a(new byte[]{});
	public static final String constant14 = zblv.a(new byte[]{});
	public static final String constant15 = zblv.a(new byte[]{});
	public static final String constant16 = zblv.a(new byte[]{});
	public static final String constant17 = zblv.a(new byte[]{});
	public static final String constant18 = zblv.a(new byte[]{});
	public static final String constant19 = zblv.a(new byte[]{});
	public static final String constant20 = zblv.a(new byte[]{});
	public static final String constant21 = zblv.a(new byte[]{});
	public static final String constant22 = zblv.a(new byte[]{});
	public static final String constant23 = zblv.a(new byte[]{});
	public static final String constant24 = zblv.a(new byte[]{});
	public static final String constant25 = zblv.a(new byte[]{});
	public static final String constant26 = zblv.a(new byte[]{});
	public static final String constant27 = zblv.a(new byte[]{});
	public static final String constant28 = zblv.a(new byte[]{});
	public static final String constant29 = zblv.a(new byte[]{});
	public static final String constant30 = zblv.a(new byte[]{});
	public static final String constant31 = zblv.a(new byte[]{});
	public static final String constant32 = zblv.a(new byte[]{});
	public static final String constant33 = zblv.a(new byte[]{});
	public static final String constant34 = zblv.a(new byte[]{});
	public static final String constant35 = zblv.a(new byte[]{});
	public static final String constant36 = zblv.a(new byte[]{});
	public static final String constant37 = zblv.a(new byte[]{});
	public static final String constant38 = zblv.a(new byte[]{});
	public static final String constant39 = zblv.a(new byte[]{});
	public static final String constant40 = zblv.a(new byte[]{});
	public static final String constant41 = zblv.a(new byte[]{});
	public static final String constant42 = zblv.a(new byte[]{});
	public static final String constant43 = zblv.a(new byte[]{});
	public static final String constant44 = zblv.a(new byte[]{});
	public static final String constant45 = zblv.a(new byte[]{});
	public static final String constant46 = zblv.a(new byte[]{});


}
