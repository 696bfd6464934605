/*
 * Describes one file of a print template: printTemplateId ties it to the template and fileName
 * names it. mainFile is kept as a String, so whatever marks the main file is compared as text.
 */
package com.bratazo.modules.cio.vo;

import com.bratazo.common.dao.DataEntity;

/**
 * 打印模板资源文件VO
 */
public class PrintResourceVO extends DataEntity<PrintResourceVO> {

	private static final long serialVersionUID = 1L;
	private String printTemplateId;
	private String mainFile;
	private String fileName;

	public String getPrintTemplateId() {
		return printTemplateId;
	}

	public void setPrintTemplateId(String printTemplateId) {
		this.printTemplateId = printTemplateId;
	}

	public String getMainFile() {
		return mainFile;
	}

	public void setMainFile(String mainFile) {
		this.mainFile = mainFile;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
