/*
 * Exports PrintRecord lists through ExportUtil into an Excel workbook and reads the bytes back
 * with POI to compare every cell as text. One test names headers and columns directly in
 * ExportParam; the other stores a template, its columns and a dictionary entry in the database and
 * exports by template code. A key unique to the test instance keeps those rows apart from earlier
 * runs.
 */
package com.bratazo.common.utils.excel;

import static org.junit.Assert.assertEquals;

import com.bratazo.WebTestBase;
import com.bratazo.common.service.BusinessException;
import com.bratazo.modules.cio.entity.PrintRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ExportUtilTest extends WebTestBase {

	/**
	 * Used as template id, template code, column id prefix and dictionary type in the template
	 * test.
	 */
	private final String key = "t" + System.nanoTime();

	private static PrintRecord record(String bussinessId, String moduleKey) {
		PrintRecord record = new PrintRecord();
		record.setBussinessId(bussinessId);
		record.setModuleKey(moduleKey);
		return record;
	}

	/** The written workbook's rows as text */
	private static String cells(ExportExcel excel) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		excel.write(out);
		List<List<String>> rows = new ArrayList<List<String>>();
		try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(out.toByteArray()))) {
			for (Row row : wb.getSheetAt(0)) {
				List<String> cells = new ArrayList<String>();
				for (Cell cell : row) {
					// Every cell is read as a string, so any numeric cell in the export would make
					// POI throw here.
					cells.add(cell.getStringCellValue());
				}
				rows.add(cells);
			}
		}
		return rows.toString();
	}

	@Test
	public void exportsGivenColumns() throws Exception {
		PrintRecord record = record("b1", "m1");
		record.setCreateDate(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-01-02 10:30"));
		ExportParam param = new ExportParam();
		param.setFileTitle("打印记录");
		param.setHeadNameStr("业务,日期");
		param.setColumnNameStr("bussiness_id,create_date");
		// The first row holds the title, the second the headers; create_date is written as the day
		// only, without its time.
		assertEquals("[[打印记录], [业务, 日期], [b1, 2026-01-02]]", cells(ExportUtil.exportExcel(Arrays.asList(record), param)));
	}

	@Test
	public void exportsFromTemplateWithRelatedValueAndDictionaryLabel() throws Exception {
		jdbcTemplate.update("INSERT INTO excel_template (id, template_code, type) VALUES (?, ?, '1')", key, key);
		String column = "INSERT INTO excel_column (id, excel_template_id, sort, column_name, column_remark, type, rel_table_name, rel_column_name, rel_dict_name) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// Column 1 has type '1' and takes sys_user.name for the business id, column 2 names a
		// field the record lacks, column 3 has type '0' and maps the value through the dictionary
		// type key.
		jdbcTemplate.update(column, key + "1", key, 1, "bussiness_id", "用户", "1", "sys_user", "name", null);
		jdbcTemplate.update(column, key + "2", key, 2, "no_such_field", "无", null, null, null, null);
		jdbcTemplate.update(column, key + "3", key, 3, "module_key", "模块", "0", null, null, key);
		jdbcTemplate.update("INSERT INTO sys_dict (id, type, value, label) VALUES (?, ?, 'm1', '模块一')", key, key);
		ExportParam param = new ExportParam();
		param.setIsTemplate("1");
		param.setTemplateCode(key);
		param.setType("1");
		// With no title set, the first row gets a fixed heading; the record whose id matches no
		// user and whose key has no dictionary entry keeps its raw values, and the unknown field
		// stays blank for both.
		assertEquals("[[标题], [用户, 无, 模块], [张三, , 模块一], [b9, , m9]]",
				cells(ExportUtil.exportExcel(Arrays.asList(record(ZHANGSAN, "m1"), record("b9", "m9")), param)));

		// An unknown template code must end in a BusinessException with the shown message.
		param.setTemplateCode(key + "x");
		try {
			ExportUtil.exportExcel(Arrays.asList(record(ZHANGSAN, "m1")), param);
			// AssertionError is not a BusinessException, so it escapes the catch and fails the
			// test.
			throw new AssertionError("exported without a template");
		} catch (BusinessException e) {
			assertEquals("请先配置导出模板！", e.getMessage());
		}
	}
}
