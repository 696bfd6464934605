/*
 * Feeds RulesUtil a rule string and a template: each rule part becomes a RulesParamVO with its
 * type, format and begin and end index, and a template gives the text found inside its braces.
 */
package com.bratazo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bratazo.modules.cio.vo.RulesParamVO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Numbering rules ("type;format;range" parts joined by "$") and template placeholders.
 */
public class RulesUtilTest {

	@Test
	public void parsesTheThreeKindsOfPartAndDropsShortRules() {
		// Six parts, but the last has only two fields and is dropped, leaving five. Type 2 parts
		// get a flag by the number of |-separated fields in the braces: one gives COMMON, two
		// SPECIAL, three DICT; type 1 gets none.
		List<RulesParamVO> ls = RulesUtil.parserRules(
				"0;HT;0-2$1;{userName};1-3$2;{status|dict|check_status};0-1$2;{formNo};0-0$2;{orgId|org};2-5$1;short");
		assertEquals(5, ls.size());

		RulesParamVO constant = ls.get(0);
		assertEquals("0", constant.getType());
		assertEquals("HT", constant.getRules());
		assertNull(constant.getProName());
		assertEquals(0, constant.getbIndex());
		assertEquals(2, constant.geteIndex());

		assertEquals("userName", ls.get(1).getProName());
		assertNull(ls.get(1).getProFlag());
		assertEquals(3, ls.get(1).geteIndex());

		RulesParamVO dict = ls.get(2);
		assertEquals(RulesUtil.PRO_FLAG_DICT, dict.getProFlag());
		assertEquals(Arrays.asList("status", "dict", "check_status"),
				Arrays.asList(dict.getProName(), dict.getProType(), dict.getProDict()));
		assertEquals(RulesUtil.PRO_FLAG_COMMON, ls.get(3).getProFlag());
		assertEquals("formNo", ls.get(3).getProName());
		assertEquals(RulesUtil.PRO_FLAG_SPECIAL, ls.get(4).getProFlag());
		assertEquals("org", ls.get(4).getProType());
	}

	@Test
	public void templateGivesItsPlaceholderNames() {
		assertEquals(Arrays.asList("x", "employee_files_id|emp"),
				RulesUtil.getProLsByTemplate("a{x}b{employee_files_id|emp}c{open{}"));
		assertNull(RulesUtil.getProLsByTemplate(""));
	}
}
