/*
 * Serves JasperReports output over HTTP: two GET endpoints stream a compiled report back as a PDF,
 * and two JSON endpoints fill a report into an HTML file or an Excel file on the server. Every
 * endpoint opens its own JDBC connection with the jTDS driver, using the injected url and
 * credentials. It passes that connection to the report engine as the data source and closes it in
 * a finally block. Report files are resolved under the servlet context's real path and checked
 * with isInsideDir before use. Any failure inside a try block is logged and rethrown as a generic
 * BusinessException, so the original message is replaced.
 */
package com.bratazo.common.web;

import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.modules.base.service.ReportInfoDtlService;
import com.bratazo.modules.base.vo.ReportInfoDtlVO;
import com.bratazo.modules.base.vo.ReportParamVO;
import com.bratazo.modules.cio.entity.PrintRecord;
import com.bratazo.modules.cio.service.PrintRecordService;
import com.bratazo.modules.cio.service.PrintResourceService;
import com.bratazo.modules.cio.vo.PrintResourceVO;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 动态报表导出
 */
@Controller
@RequestMapping(value = "${adminPath}/common/ireport")
public class IReportController extends BaseController {
	/**
	 * Connection settings come from properties, and each request opens a fresh DriverManager
	 * connection with them.
	 */
	@Value("${jdbc.url}")
	protected String url;
	@Value("${jdbc.username}")
	protected String dbUserName;
	@Value("${jdbc.password}")
	protected String dbPassword;

	/**
	 * Supplies the detail rows for a report master id (parameter name, index number, SQL
	 * fragment), which both JSON endpoints turn into report parameters.
	 */
	@Autowired
	private ReportInfoDtlService reportInfoDtlService;

	/**
	 * Looks up the files deployed for a print template; formReportNew uses it to find the main
	 * file name.
	 */
	@Autowired
	private PrintResourceService printResourceService;

	/**
	 * Persists one PrintRecord for each PDF produced by formReportNew.
	 */
	@Autowired
	private PrintRecordService printRecordService;


	/**
	 * 报表导出
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/formReport", method = RequestMethod.GET)
	public void formReport(HttpServletRequest request, HttpServletResponse response) throws Exception{
		// The only report parameter is businessId; code and className from the query string select
		// the file jasper/<code>/<className>.jasper.
		Map parameters = new HashMap();
		request.setCharacterEncoding("UTF-8");
		String businessId = request.getParameter("businessId");
		String className = request.getParameter("className");
		String code = request.getParameter("code");
		Connection conn = null;
		try {
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
			conn = DriverManager.getConnection(url, dbUserName, dbPassword);
			parameters.put("businessId",businessId);
			File reportFile = new File(request.getSession().getServletContext().getRealPath("/WEB-INF/classes/jasper/"+code+"/"+className+".jasper"));
			File jasperDir = new File(request.getSession().getServletContext().getRealPath("/WEB-INF/classes/jasper"));
			// The canonical-path check rejects names that resolve outside the jasper directory,
			// e.g. a className of ../../x. The BusinessException thrown here is caught below and
			// replaced.
			if(!isInsideDir(jasperDir, reportFile)){
				throw new BusinessException("报表文件不存在");
			}
			// runReportToPdf fills and exports in memory, so the whole PDF is buffered and its
			// length can be sent as Content-Length.
			byte[] bytes = JasperRunManager.runReportToPdf(reportFile.getPath(), parameters, conn);
			response.setContentType("application/pdf");
			response.setContentLength(bytes.length);
			ServletOutputStream outStream = response.getOutputStream();
			outStream.write(bytes, 0, bytes.length);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			logger.info(e.getMessage());
			throw new BusinessException("数据连接异常");
		} finally {
			// This runs both on success and on the rethrow; conn stays null if loading the driver
			// or connecting fails.
			if(conn!=null)conn.close();
		}
	}

	/**
	 * 新的报表导出，通过打印模板Id来控制
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/formReportNew", method = RequestMethod.GET)
	public void formReportNew(HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map parameters = new HashMap();
		request.setCharacterEncoding("UTF-8");
		String businessId = request.getParameter("businessId");
		String printTemplateId = request.getParameter("printTemplateId");
		String moduleKey = request.getParameter("moduleKey");
		String fileName = "";
		// Only resources flagged mainFile "1" are wanted, and if several match, the first one
		// returned is used. A missing printTemplateId or no match leaves fileName empty, which
		// fails before any connection is opened.
		if(PubUtil.isNotEmpty(printTemplateId)){
			PrintResourceVO pt = new PrintResourceVO();
			pt.setPrintTemplateId(printTemplateId);
			pt.setMainFile("1");
			List<PrintResourceVO> printResourceVOs = printResourceService.findListByVO(pt);
			if(PubUtil.isNotEmptyList(printResourceVOs)){
				fileName = printResourceVOs.get(0).getFileName();
			}
		}
		if(PubUtil.isEmpty(fileName)){
			throw new BusinessException("打印模板不存在，请先部署");
		}
		Connection conn = null;
		try {
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
			conn = DriverManager.getConnection(url, dbUserName, dbPassword);
			parameters.put("businessId",businessId);
			File reportFile = new File(request.getSession().getServletContext().getRealPath("/WEB-INF/classes/printTemplate/"+printTemplateId+"/"+fileName));
			File templateDir = new File(request.getSession().getServletContext().getRealPath("/WEB-INF/classes/printTemplate"));
			// Unlike formReport, this also requires the file to exist, so a template record whose
			// file is absent ends in the not-deployed error, which the catch then replaces with
			// the generic message.
			if(isInsideDir(templateDir, reportFile) && reportFile.exists()){
				byte[] bytes = JasperRunManager.runReportToPdf(reportFile.getPath(), parameters, conn);
				response.setContentType("application/pdf");
				response.setContentLength(bytes.length);
				ServletOutputStream outStream = response.getOutputStream();
				outStream.write(bytes, 0, bytes.length);

				// The record is saved after the bytes are written but before flush and close. If
				// saving throws, the catch turns it into a BusinessException after output was
				// already written.
				PrintRecord pr = new PrintRecord();
				pr.setBussinessId(businessId);
				pr.setModuleKey(moduleKey);
				pr.setUserId(getCurrentUserId());
				pr.setEmployeeFilesId(getCurrentEmployeeFilesId());
				pr.setCreateDate(new Date());
				printRecordService.saveOrUpdate(pr);

				outStream.flush();
				outStream.close();
			}else{
				throw new BusinessException("打印模板不存在，请先部署！");
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			throw new BusinessException("数据连接异常");
		} finally {
			if(conn!=null)conn.close();
		}
	}

	/**
	 * 页面报表展示
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/genHtmlPage.json")
	@ResponseBody
	public AjaxJson genHtmlPage(HttpServletRequest request, HttpServletResponse response,ReportParamVO reportParamVO) throws Exception{
		AjaxJson ajaxJson = new AjaxJson();
		Map parameters = new HashMap();
		// The current employee, user and org ids are always passed, so report queries can filter
		// by the caller without ReportParamVO carrying them.
		parameters.put("current_emp_id",getCurrentEmployeeFilesId());
		parameters.put("current_user_id",getCurrentUserId());
		parameters.put("current_org_id",getCurrentOrgId());
		request.setCharacterEncoding("UTF-8");
		Connection conn = null;
		try {
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
			conn = DriverManager.getConnection(url, dbUserName, dbPassword);
			//得到参数
			ReportInfoDtlVO	reportInfoDtlVO   = new ReportInfoDtlVO();
			reportInfoDtlVO.setReportInfoMstId(reportParamVO.getReportInfoMstId());
			List<ReportInfoDtlVO> reportInfoDtlVOLs = reportInfoDtlService.findListByVO(reportInfoDtlVO);

			if(PubUtil.isNotEmptyList(reportInfoDtlVOLs)){
				for(ReportInfoDtlVO dtlVO:reportInfoDtlVOLs){
					//先赋初始值
					parameters.put(dtlVO.getParamName(),"");
					parameters.put("sql_"+dtlVO.getParamName(),"");
					Method[] methods = reportParamVO.getClass().getMethods();
					for(int i=0;i < methods.length; i++){
						Method method = methods[i];
						// The getter is matched by name ignoring case, e.g. indexNo 3 matches
						// getParam3 or getparam3. The first match ends the scan whether or not it
						// has a value.
						if(method.getName().equalsIgnoreCase("getParam"+dtlVO.getIndexNo())){
							if (PubUtil.isNotEmpty(method.invoke(reportParamVO))) {
								String paramValue = method.invoke(reportParamVO).toString();
								parameters.put(dtlVO.getParamName(),paramValue);
								String sqlStr = dtlVO.getSqlStr();
								if(PubUtil.isNotEmpty(sqlStr)){
									//转义反斜杠与单引号，并按字面值作为替换串
									String sqlValue = Matcher.quoteReplacement(paramValue.replace("\\", "\\\\").replace("'", "''"));
									// Every # becomes the quoted value and every @ a quoted LIKE
									// pattern. For example, "name = #" becomes name = 'O''Brien'
									// and "name like @" becomes name like '%O''Brien%'. The result
									// is stored under sql_<paramName>.
									sqlStr = sqlStr.replaceAll("#", "'"+sqlValue+"'");
									sqlStr = sqlStr.replaceAll("@", "'%"+sqlValue+"%'");
								}
								parameters.put("sql_"+dtlVO.getParamName(),sqlStr);
							}
							break;
						}
					}
				}
			}
			String reportUrl = request.getSession().getServletContext().getRealPath("/static/report");
			// reportName must resolve to a .jasper file inside /static/report, either directly or
			// in a subfolder.
			if(!isInsideDir(new File(reportUrl), new File(reportUrl+"/"+reportParamVO.getReportName()+".jasper"))){
				throw new BusinessException("报表文件不存在");
			}
			// The engine writes the HTML file beside the .jasper source and returns its path,
			// which is only logged. The AjaxJson returned is the one created at the start,
			// unchanged.
			String fileUrl = JasperRunManager.runReportToHtmlFile(reportUrl+"/"+reportParamVO.getReportName()+".jasper", parameters, conn);
			logger.info(fileUrl);			
		} catch (Exception e) {
			logger.info(e.getMessage());
			throw new BusinessException("报表异常");
		} finally {
			if(conn!=null)conn.close();
		}
		return ajaxJson;
	}

	/**
	 * 生成excel报表
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/genExcelPage.json")
	@ResponseBody
	public AjaxJson genExcelPage(HttpServletRequest request, HttpServletResponse response,ReportParamVO reportParamVO) throws Exception{
		AjaxJson ajaxJson = new AjaxJson();
		Map parameters = new HashMap();
		parameters.put("current_emp_id",getCurrentEmployeeFilesId());
		parameters.put("current_user_id",getCurrentUserId());
		parameters.put("current_org_id",getCurrentOrgId());
		request.setCharacterEncoding("UTF-8");
		Connection conn = null;
		try {
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
			conn = DriverManager.getConnection(url, dbUserName, dbPassword);
			//得到参数
			ReportInfoDtlVO	reportInfoDtlVO   = new ReportInfoDtlVO();
			reportInfoDtlVO.setReportInfoMstId(reportParamVO.getReportInfoMstId());
			List<ReportInfoDtlVO> reportInfoDtlVOLs = reportInfoDtlService.findListByVO(reportInfoDtlVO);

			if(PubUtil.isNotEmptyList(reportInfoDtlVOLs)){
				for(ReportInfoDtlVO dtlVO:reportInfoDtlVOLs){
					//先赋初始值
					parameters.put(dtlVO.getParamName(),"");
					parameters.put("sql_"+dtlVO.getParamName(),"");
					Method[] methods = reportParamVO.getClass().getMethods();
					for(int i=0;i < methods.length; i++){
						Method method = methods[i];
						if(method.getName().equalsIgnoreCase("getParam"+dtlVO.getIndexNo())){
							if (PubUtil.isNotEmpty(method.invoke(reportParamVO))) {
								String paramValue = method.invoke(reportParamVO).toString();
								parameters.put(dtlVO.getParamName(),paramValue);
								String sqlStr = dtlVO.getSqlStr();
								if(PubUtil.isNotEmpty(sqlStr)){
									//转义反斜杠与单引号，并按字面值作为替换串
									String sqlValue = Matcher.quoteReplacement(paramValue.replace("\\", "\\\\").replace("'", "''"));
									sqlStr = sqlStr.replaceAll("#", "'"+sqlValue+"'");
									sqlStr = sqlStr.replaceAll("@", "'%"+sqlValue+"%'");
								}
								parameters.put("sql_"+dtlVO.getParamName(),sqlStr);
							}
							break;
						}
					}
				}
			}
			String reportUrl = request.getSession().getServletContext().getRealPath("/static/report");
			if(!isInsideDir(new File(reportUrl), new File(reportUrl + "/" + reportParamVO.getReportName() + ".jasper"))){
				throw new BusinessException("报表文件不存在");
			}
			// fillReportToFile writes a filled .jrprint beside the source and returns its name;
			// that file is the input to the XLS export.
			String printFileName = JasperFillManager.fillReportToFile(reportUrl + "/" + reportParamVO.getReportName() + ".jasper", parameters, conn);
			if (printFileName != null) {
				JRXlsExporter xlsExporter = new JRXlsExporter();
				xlsExporter.setExporterInput(new SimpleExporterInput(printFileName));

				// The output path depends only on reportName, so each run overwrites the previous
				// workbook for that report.
				String outPath = "/static/report/"+reportParamVO.getReportName()+".xls";
				xlsExporter.setExporterOutput(
						new SimpleOutputStreamExporterOutput(request.getSession().getServletContext().getRealPath(outPath)));

				SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();
				// With onePagePerSheet false and a single sheet name, all pages go into one sheet
				// named Sheet. detectCellType writes numeric values as numeric cells, and empty
				// space between rows is dropped.
				configuration.setOnePagePerSheet(false);
				configuration.setDetectCellType(true);
				configuration.setCollapseRowSpan(false);
				configuration.setRemoveEmptySpaceBetweenRows(true);
				configuration.setSheetNames(new String[]{"Sheet"});

				xlsExporter.setConfiguration(configuration);

				xlsExporter.exportReport();
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			throw new BusinessException("报表异常");
		} finally {
			if(conn!=null)conn.close();
		}
		return ajaxJson;
	}

	@RequestMapping("/exportHtml")
	public void exportHtml(HttpServletRequest request, HttpServletResponse response) throws IOException, JRException {
	}

	/**
	 * Both paths are made canonical, which resolves .. and symlinks, and then tested as a prefix
	 * with a trailing separator. With base /r/jasper, the path /r/jasper/a.jasper passes, while
	 * /r/jasperX/a.jasper, /r/a.jasper and /r/jasper itself fail. It returns true only for paths
	 * strictly below baseDir.
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}

}
