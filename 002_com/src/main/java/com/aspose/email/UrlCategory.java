package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;

/**
 * Represents URL categorization system.
 * 
 */
public class UrlCategory {
	/**
	 * Personal profile page.
	 */
	public static final String PROFILE_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * The home page.
	 */
	public static final String HOME_PAGE_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Personal home page.
	 */
	public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Work home page.
	 */
	public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Personal blog page.
	 */
	public static final String BLOG_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * FTP website.
	 */
	public static final String FTP_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Custom URL category.
	 */
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * The personal profile page.
	 */
	private static final UrlCategory profile;
	/**
	 * The home page.
	 */
	private static final UrlCategory homePage;
	/**
	 * The personal home page.
	 */
	private static final UrlCategory home;
	/**
	 * The work home page.
	 */
	private static final UrlCategory work;
	/**
	 * The personal blog page.
	 */
	private static final UrlCategory blog;
	/**
	 * The FTP site.
	 */
	private static final UrlCategory ftp;
	/**
	 * The custom URL category.
	 */
	private static final UrlCategory custom;

	public static UrlCategory getProfile() {
		return profile;
	}

	public static UrlCategory getHomePage() {
		return homePage;
	}

	public static UrlCategory getHome() {
		return home;
	}

	public static UrlCategory getWork() {
		return work;
	}

	public static UrlCategory getBlog() {
		return blog;
	}

	public static UrlCategory getFtp() {
		return ftp;
	}

	public static UrlCategory getCustom() {
		return custom;
	}
	/**
	 * Default semantic value.
	 */
	private final String value;

	/**
	 * Initializes a new instance of the {@link UrlCategory} class.
	 * 
	 * @param value The category value.
	 * @param description The category description.
	 */
	UrlCategory(String value, String description) {
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(value)) {
			this.text = value;
		} else {
			this.text = StringUtils.isNullOrEmpty(description)
					? value
					: StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[]{CUSTOM_VALUE, description});
		}
		this.hash = this.text.hashCode();
	}

	static {
		profile = new UrlCategory(PROFILE_VALUE, StringUtils.EMPTY);
		homePage = new UrlCategory(HOME_PAGE_VALUE, StringUtils.EMPTY);
		home = new UrlCategory(HOME_VALUE, StringUtils.EMPTY);
		work = new UrlCategory(WORK_VALUE, StringUtils.EMPTY);
		blog = new UrlCategory(BLOG_VALUE, StringUtils.EMPTY);
		ftp = new UrlCategory(FTP_VALUE, StringUtils.EMPTY);
		custom = new UrlCategory(CUSTOM_VALUE, StringUtils.EMPTY);
	}

	/**
	 * Initializes a new instance of the {@link UrlCategory} class.
	 * 
	 * @param description The category description.
	 */
	public UrlCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	/**
	 * Gets the semantic value of this {@link UrlCategory}.
	 * 
	 * @return The string that identifies the semantic value.
	 */
	public final String getValue() {
		return this.value;
	}

	/**
	 * Gets a friendly description.
	 */
	private final String description;

	public final String getDescription() {
		return this.description;
	}

	/**
	 * Indicates whether the specified {@link com.aspose.email.UrlCategory} is equal to this instance.
	 * 
	 * @param other The {@link com.aspose.email.UrlCategory} to compare with this instance.
	 * @return {@code true} if the parameter is equal to this instance, otherwise, {@code false}.
	 */
	public boolean equals(UrlCategory other) {
		return other != null && StringUtils.areEqual(toString(), other.toString());
	}

	/**
	 * Returns the string that identifies the semantic value of this instance.
	 * 
	 * @return The semantic value that identifies this instance.
	 */
	@Override
	public String toString() {
		return this.text;
	}

	private final String text;

	@Override
	public int hashCode() {
		return hash;
	}

	private final int hash;

	/**
	 * Indicates whether the specified {@link Object} is equal to this instance.
	 * 
	 * @param obj The {@link Object} to compare with this instance.
	 * @return {@code true} if the parameter is equal to this instance, otherwise, {@code false}.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			final UrlCategory category = CastHelper.tryCast(obj, UrlCategory.class);
			if (category != null) {
				return equals(category);
			}
		}
		return false;
	}

	public static boolean op_Equality(UrlCategory a, UrlCategory b) {
		if (a == null && b == null) {
			return true;
		} else if (a != null && b != null) {
			return a.equals(b);
		} else {
			return false;
		}
	}

	public static boolean op_Inequality(UrlCategory a, UrlCategory b) {
		return !op_Equality(a, b);
	}
}
