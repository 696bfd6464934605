/*
 * Calls the formula functions of VacationRuleFunction directly on dates parsed to the minute in
 * the default time zone, and pins down their signs, rounding and end-of-month rules. The last test
 * runs each listed call and requires a BusinessException for a null or blank argument.
 */
package com.bratazo.common.utils.expression.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bratazo.common.service.BusinessException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * Formula functions of the vacation rules.
 */
public class VacationRuleFunctionTest {

	private final VacationRuleFunction f = new VacationRuleFunction();

	@Test
	public void dateDifferences() throws Exception {
		// Years are signed and count calendar boundaries: one hour across New Year gives 1,
		// reversed -1.
		assertEquals(1, f.dateDifYears(d("2020-12-31 23:00"), d("2021-01-01 00:00")));
		assertEquals(-1, f.dateDifYears(d("2021-01-01 00:00"), d("2020-12-31 23:00")));
		// Months count calendar months whatever the day and in either order: November 30 to
		// February 1 gives 3.
		assertEquals(3, f.dateDifMonths(d("2020-11-30 00:00"), d("2021-02-01 00:00")));
		assertEquals(3, f.dateDifMonths(d("2021-02-01 00:00"), d("2020-11-30 00:00")));
		// 36 hours gives 1 day, the half day dropped.
		assertEquals(1, f.dateDifDays(d("2021-03-02 12:00"), d("2021-03-01 00:00")));
		assertEquals(36, f.dateDifHours(d("2021-03-01 00:00"), d("2021-03-02 12:00")));
		assertEquals(90, f.dateDifMinutes(d("2021-03-01 00:00"), d("2021-03-01 01:30")));
		// A span of 15 days and 8 hours within one month gives 2.
		assertEquals(2, f.getMonthSpan(d("2021-03-01 00:00"), d("2021-03-16 08:00")));
		// The earlier date first gives -1.
		assertEquals(-1, f.compareDate(d("2021-03-01 00:00"), d("2021-03-01 00:01")));
	}

	@Test
	public void dateAdditions() throws Exception {
		// Adding a year to February 29 or a month to January 31 lands on the last day of February.
		assertEquals(d("2021-02-28 10:00"), f.dateAddYears(d("2020-02-29 10:00"), 1));
		assertEquals(d("2021-02-28 10:00"), f.dateAddMonths(d("2021-01-31 10:00"), 1));
		assertEquals(d("2021-03-02 10:00"), f.dateAddDays(d("2021-02-27 10:00"), 3));
		// The expected 8.64e12 ms is far beyond int range, so the days must be added without int
		// overflow.
		assertEquals(100000L * 24 * 3600 * 1000, f.dateAddDays(new Date(0), 100000).getTime());
		assertEquals(d("2021-03-02 02:00"), f.dataAddHours(d("2021-03-01 00:00"), 26));
		assertEquals(d("2021-03-01 01:30"), f.dateAddMinutes(d("2021-03-01 00:00"), 90));
		assertEquals(2021, f.getYear(d("2021-03-01 14:05")));
		assertEquals(14, f.getHour(d("2021-03-01 14:05")));
		assertEquals(5, f.getMinute(d("2021-03-01 14:05")));
	}

	@Test
	public void roundingAndChoice() {
		// 2.675 as a double lies just below 2.675, yet two places give 2.68; -2.5 goes away from
		// zero to -3.
		assertEquals(2.68, f.round(2.675, 2), 0);
		assertEquals(-3.0, f.round(-2.5, 0), 0);
		assertEquals(3, f.iNT(-3.7));
		assertEquals(-3, f.ceil(-3.7));
		assertEquals(-4, f.floor(-3.7));
		// The chosen branch comes back as a string, so the number 2 returns as "2".
		assertEquals("a", f.iF(true, "a", 2));
		assertEquals("2", f.iF(false, "a", 2));
		// Text in "yyyy-MM-dd HH:mm:ss" gives "1" if it is a real date and "0" if not, as for
		// February 30; a Date object, not text, also gives "0".
		assertEquals("1", f.isValiDate("2021-02-28 23:59:59"));
		assertEquals("0", f.isValiDate("2021-02-30 00:00:00"));
		assertEquals("0", f.isValiDate(new Date()));
	}

	@Test
	public void emptyArgumentsRaiseBusinessException() {
		Date now = new Date();
		// A blank branch value, a blank date text and a null date in either position, each in its
		// own lambda so one throw does not skip the others.
		Runnable[] calls = {
				() -> f.iF(true, "a", ""), () -> f.isValiDate(" "), () -> f.dateDifDays(null, now),
				() -> f.dateDifMonths(now, null), () -> f.dateAddDays(null, 1), () -> f.getDay(null),
				() -> f.getMonthSpan(null, now), () -> f.compareDate(now, null) };
		for (Runnable call : calls) {
			try {
				call.run();
				fail("no BusinessException");
			} catch (BusinessException e) {
				// expected
			}
		}
	}

	/**
	 * Parsed in the default zone, the same one the expected values use.
	 */
	private static Date d(String s) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s);
	}
}
