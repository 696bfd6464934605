/*
 * Builds serial-number items and the counter pool directly, without Spring, and checks each item's
 * rendered text from getString; the pool is filled and then drained to check its order.
 */
package com.bratazo.common.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Serial number items: padding, cutting at either end, empty values, the counter pool's order.
 */
public class SerialItemTest {

	@Test
	public void numberItemPadsWithZerosAndNeverCuts() {
		assertEquals("00042", new NumberItem(42L, 5).getString());
		// A value longer than the length is kept whole: six digits stay six when three are asked
		// for.
		assertEquals("123456", new NumberItem(123456L, 3).getString());
		// No length: the number as it is, without grouping separators
		assertEquals("1234567", new NumberItem(1234567L, 0).getString());
		assertEquals("", new NumberItem(null, 4).getString());
	}

	@Test
	public void fixedStringItemPadsAndCutsAtTheChosenEnd() {
		assertEquals("00042", fixed("42", 5, FixedStringItem.BEFORE));
		assertEquals("42000", fixed("42", 5, FixedStringItem.AFTER));
		// BEFORE pads and cuts on the left, so the last four characters remain; AFTER works on the
		// right and keeps the first four.
		assertEquals("3456", fixed("123456", 4, FixedStringItem.BEFORE));
		assertEquals("1234", fixed("123456", 4, FixedStringItem.AFTER));
		// A null value is padded as if it were empty, giving three pad characters.
		assertEquals("000", fixed(null, 3, FixedStringItem.BEFORE));
		assertEquals("abc", new FixedStringItem("abc").getString());
	}

	@Test
	public void simpleStringItemWritesNullAsEmpty() {
		assertEquals("", new SimpleStringItem(null).getString());
		assertEquals("HT-", new SimpleStringItem("HT-").getString());
	}

	@Test
	public void cachedCounterHandsOutFirstInFirstOut() {
		CachedSerialCounter pool = new CachedSerialCounter("HT");
		pool.add(7);
		pool.add(3);
		assertEquals(Integer.valueOf(7), pool.popFirst());
		assertEquals(Integer.valueOf(3), pool.popFirst());
		// A drained pool answers null instead of throwing.
		assertNull(pool.popFirst());
	}

	/**
	 * Sets the length with '0' as the pad character on the chosen side before rendering.
	 */
	private static String fixed(String value, int length, int type) {
		FixedStringItem item = new FixedStringItem(value);
		item.setLength(length, '0', type);
		return item.getString();
	}
}
