package com.code.designe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateFormatTest {

	@Test
	void fileNameCharactersBecomeUnderscoresAndTheNameStopsAt80() {
		assertEquals("a_b_c_d_e_f_g_h_i_j_k_l_m",
				DateFormat.getRidOfIllegalFileNameCharacters("a:b\\c?d/e|f*g<h>i\tj k\"l_m"));
		assertEquals("x".repeat(80), DateFormat.getRidOfIllegalFileNameCharacters("x".repeat(120)));
		assertEquals("", DateFormat.getRidOfIllegalFileNameCharacters(null));
	}

	@Test
	void taskDateMovesToTheNextDayAndRollsOverMonthEnd() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Locale.setDefault(Locale.US);
		try {
			GregorianCalendar day = new GregorianCalendar(2024, 4, 7, 10, 20, 30);
			assertEquals(new GregorianCalendar(2024, 4, 8, 10, 20, 30).getTime(),
					DateFormat.dateFormateForTask(day.getTime()));
			Date monthEnd = new GregorianCalendar(2024, 4, 31, 23, 0, 0).getTime();
			assertEquals(new GregorianCalendar(2024, 5, 1, 23, 0, 0).getTime(),
					DateFormat.dateFormateForTask(monthEnd));
			Locale.setDefault(Locale.GERMANY);
			assertEquals(new GregorianCalendar(2024, 4, 8, 10, 20, 30).getTime(),
					DateFormat.dateFormateForTask(day.getTime()));
		} finally {
			TimeZone.setDefault(zone);
			Locale.setDefault(locale);
		}
	}
}
