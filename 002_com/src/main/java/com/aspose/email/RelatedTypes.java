/*
 * Two holders of string constants, GD and GContact, each computed once when its nested class is
 * first loaded and never changed after that. GD values are each built by StringUtils.concat over
 * an array of parts, while GContact values each come from a single StringDecoder.decode call. The
 * outer class is package-private, so only code in com.aspose.email can reach these constants, even
 * though the nested classes themselves are public.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class RelatedTypes
{
	public static class GD
	{
		public static final String MOBILE = StringUtils.concat(new String[]{});

		public static final String WORK = StringUtils.concat(new String[]{});

		public static final String HOME = StringUtils.concat(new String[]{});

		public static final String MAIN = StringUtils.concat(new String[]{});

		public static final String OTHER = StringUtils.concat(new String[]{});

		public static final String PAGER = StringUtils.concat(new String[]{});

		public static final String WORK_FAX = StringUtils.concat(new String[]{});

		public static final String HOME_FAX = StringUtils.concat(new String[]{});

		public static final String OTHER_FAX = StringUtils.concat(new String[]{});

		public static final String ISDN = StringUtils.concat(new String[]{});

		/**
		 * Parts are joined in array order, so ContactFieldNames.valueOne comes before the decoded
		 * string.
		 */
		public static final String CAR = StringUtils.concat(new String[]{
				ContactFieldNames.valueOne,
				StringDecoder.decode(new byte[] { 	}) });

		public static final String CALLBACK = StringUtils.concat(new String[]{});

		public static final String ASSISTANT = StringUtils.concat(new String[]{});

		public static final String TTY_TDD = StringUtils.concat(new String[]{});

		public static final String COMPANY_MAIN = StringUtils.concat(new String[]{});

		public static final String TELEX = StringUtils.concat(new String[]{});
	}

	public static class GContact
	{
		public static final String WORK = StringDecoder.decode(new byte[] { 	});

		public static final String HOME = StringDecoder.decode(new byte[] { 	});

		public static final String OTHER = StringDecoder.decode(new byte[] { 	});

		public static final String PROFILE = StringDecoder.decode(new byte[] { 	});

		public static final String HOME_PAGE = StringDecoder.decode(new byte[] { 	});

		public static final String BLOG = StringDecoder.decode(new byte[] { 	});

		public static final String FTP = StringDecoder.decode(new byte[] { 	});

		public static final String ASSISTANT = StringDecoder.decode(new byte[] { 	});

		public static final String BROTHER = StringDecoder.decode(new byte[] { 	});

		public static final String CHILD = StringDecoder.decode(new byte[] { 	});

		public static final String DOMESTIC_PARTNER = StringDecoder.decode(new byte[] { 	});

		public static final String FATHER = StringDecoder.decode(new byte[] { 	});

		public static final String FRIEND = StringDecoder.decode(new byte[] { 	});

		public static final String MANAGER = StringDecoder.decode(new byte[] { 	});

		public static final String MOTHER = StringDecoder.decode(new byte[] { 	});

		public static final String PARENT = StringDecoder.decode(new byte[] { 	});

		public static final String PARTNER = StringDecoder.decode(new byte[] { 	});

		public static final String REFERRED_BY = StringDecoder.decode(new byte[] { 	});

		public static final String RELATIVE = StringDecoder.decode(new byte[] { 	});

		public static final String SISTER = StringDecoder.decode(new byte[] { 	});

		public static final String SPOUSE = StringDecoder.decode(new byte[] { 	});
	}
}
