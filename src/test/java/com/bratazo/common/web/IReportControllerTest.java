/*
 * Drives the iReport controller through MockMvc after compiling a Jasper report into folders under
 * src/main/webapp, then checks what comes back: PDF text for the two form endpoints and cell text
 * for the Excel file the page endpoint writes to disk. A key unique to the test instance names the
 * folders and the database rows. deploy notes the highest folder it creates, and the @After method
 * deletes those folders, so the web app tree is left without them. Sessions carry the user id and
 * the web app's servlet context, so the controller's real paths resolve into that tree.
 */
package com.bratazo.common.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.bratazo.WebTestBase;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.util.FileSystemUtils;

/**
 * Reports compiled from src/test/resources/report/ireport.jrxml, placed where the controller looks
 * (the servlet context's real path is src/main/webapp) and removed afterwards.
 */
public class IReportControllerTest extends WebTestBase {

	private final String key = "t" + System.nanoTime();
	private final List<File> made = new ArrayList<File>();

	/** Compiles the test report to a path under the web app, noting the first folder it makes */
	private void deploy(String path) throws Exception {
		File file = new File("src/main/webapp", path);
		File top = null;
		// Climbs while folders are missing, so top ends as the highest new one: for
		// jasper/t1/ireport.jasper with jasper present, top is jasper/t1.
		for (File dir = file.getParentFile(); !dir.exists(); dir = dir.getParentFile()) {
			top = dir;
		}
		made.add(top);
		file.getParentFile().mkdirs();
		// Compiled on every run, so the deployed report always matches the jrxml in the test
		// resources.
		JasperCompileManager.compileReportToFile("src/test/resources/report/ireport.jrxml", file.getPath());
	}

	@After
	public void removeReports() {
		for (File dir : made) {
			FileSystemUtils.deleteRecursively(dir);
		}
	}

	/** A signed-in session on the web app's servlet context, where the controller finds the real paths */
	private MockHttpSession user(String userId) {
		MockHttpSession session = new MockHttpSession(wac.getServletContext());
		session.setAttribute("userId", userId);
		return session;
	}

	private static String pdfText(byte[] pdf) throws Exception {
		// Only the first page is read.
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
	}

	/** The database connections of this program's user that are open now */
	private int connections() {
		// Counts MySQL server processes of the account named before the "@" in USER().
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = SUBSTRING_INDEX(USER(), '@', 1)", Integer.class);
	}

	@Test
	public void formReportServesDocumentAsPdfAndRefusesNameOutsideFolder() throws Exception {
		// Counted before any report runs, to compare with the count at the end.
		int open = connections();
		deploy("WEB-INF/classes/jasper/" + key + "/ireport.jasper");
		byte[] pdf = mvc.perform(get("/a/common/ireport/formReport").session(user(ZHANGSAN))
				.param("businessId", LISI).param("className", "ireport").param("code", key))
			.andExpect(content().contentType("application/pdf"))
			.andReturn().getResponse().getContentAsByteArray();
		assertEquals("null:lisi", pdfText(pdf));

		// The same report sits in printTemplate and is asked for with a code that climbs out of
		// jasper through ../; the request must fail with the connection error message instead of
		// serving the report.
		deploy("WEB-INF/classes/printTemplate/" + key + "/ireport.jasper");
		mvc.perform(get("/a/common/ireport/formReport").session(user(ZHANGSAN))
				.param("businessId", LISI).param("className", "ireport").param("code", "../printTemplate/" + key))
			.andExpect(jsonPath("$.success").value(false))
			.andExpect(jsonPath("$.msg").value("数据连接异常"));
		// Both the served and the refused request must have given their connections back.
		assertEquals("each report closes its connection", open, connections());
	}

	@Test
	public void formReportNewServesMainFileAndRecordsPrint() throws Exception {
		// The print resource marks ireport.jasper as the main file of template key, and deploy
		// puts that file into printTemplate/key.
		jdbcTemplate.update("INSERT INTO print_resource (id, print_template_id, main_file, file_name) VALUES (?, ?, '1', 'ireport.jasper')", key, key);
		deploy("WEB-INF/classes/printTemplate/" + key + "/ireport.jasper");
		byte[] pdf = mvc.perform(get("/a/common/ireport/formReportNew").session(user(LISI))
				.param("businessId", WANGWU).param("printTemplateId", key).param("moduleKey", key))
			.andExpect(content().contentType("application/pdf"))
			.andReturn().getResponse().getContentAsByteArray();
		assertEquals("null:wangwu", pdfText(pdf));
		// The print is recorded with the business id and the signed-in user, joined here for one
		// comparison.
		assertEquals(WANGWU + "/" + LISI, jdbcTemplate.queryForObject(
				"SELECT CONCAT(bussiness_id, '/', user_id) FROM print_record WHERE module_key = ?", String.class, key));

		// An unknown template id ends in the message that the print template must be deployed
		// first.
		mvc.perform(get("/a/common/ireport/formReportNew").session(user(LISI))
				.param("businessId", WANGWU).param("printTemplateId", key + "x"))
			.andExpect(jsonPath("$.success").value(false))
			.andExpect(jsonPath("$.msg").value("打印模板不存在，请先部署"));
	}

	@Test
	public void genExcelPageWritesXlsWithParametersAndTheirSql() throws Exception {
		// Each detail row holds the SQL fragment for one parameter index: param2 "zhangsan"
		// removes that login through <>, and param3 "an" keeps logins containing it, so only
		// "wangwu" remains in the sheet.
		String dtl = "INSERT INTO report_info_dtl (id, report_info_mst_id, index_no, param_name, sql_str) VALUES (?, ?, ?, ?, ?)";
		jdbcTemplate.update(dtl, key + "2", key, 2, "who", "AND login_name <> #");
		jdbcTemplate.update(dtl, key + "3", key, 3, "like", "AND login_name LIKE @");
		// The report goes under static/report, where the endpoint reads it and where the .xls is
		// opened afterwards.
		deploy("static/report/" + key + "/ireport.jasper");
		mvc.perform(post("/a/common/ireport/genExcelPage.json").session(user(ZHANGSAN))
				.param("reportInfoMstId", key).param("reportName", key + "/ireport").param("param2", "zhangsan").param("param3", "an"))
			.andExpect(jsonPath("$.success").value(true));
		List<String> cells = new ArrayList<String>();
		try (HSSFWorkbook xls = new HSSFWorkbook(new FileInputStream("src/main/webapp/static/report/" + key + "/ireport.xls"))) {
			for (Row row : xls.getSheetAt(0)) {
				row.forEach(cell -> {
					// DataFormatter gives each cell's shown text whatever its type; blank cells
					// are skipped so only filled values count.
					String text = new DataFormatter().formatCellValue(cell);
					if (!text.isEmpty()) {
						cells.add(text);
					}
				});
			}
		}
		assertEquals("[zhangsan:wangwu]", cells.toString());
		// A value ending in a backslash must not make the request fail.
		mvc.perform(post("/a/common/ireport/genExcelPage.json").session(user(ZHANGSAN))
				.param("reportInfoMstId", key).param("reportName", key + "/ireport").param("param2", "zhangsan\\"))
			.andExpect(jsonPath("$.success").value(true));
	}
}
