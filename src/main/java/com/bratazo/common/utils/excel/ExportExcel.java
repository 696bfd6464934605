/*
 * Builds an .xlsx workbook in memory with one sheet named Export, then writes it to a stream. The
 * constructor lays down the optional title row and the header row. Callers then add data rows with
 * addRow, fill them with addCell, and finally call write. rownum is the shared cursor: each new
 * row takes its value and advances it, so data starts at row 2 with a title and at row 1 without.
 */
package com.bratazo.common.utils.excel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 导出Excel文件（xlsx）：第一行为标题，第二行为表头，其后为数据行
 */
public class ExportExcel {

	private final XSSFWorkbook wb;
	private final Sheet sheet;
	/** 当前行号 */
	private int rownum;

	/**
	 * @param title 表格标题，为空时不写标题行
	 * @param headerList 表头名称
	 */
	public ExportExcel(String title, List<String> headerList) {
		this.wb = new XSSFWorkbook();
		this.sheet = wb.createSheet("Export");
		if (title != null && !title.isEmpty()) {
			Row titleRow = sheet.createRow(rownum++);
			titleRow.createCell(0).setCellValue(title);
			if (headerList != null && headerList.size() > 1) {
				// The title cell is merged across one column per header, so 4 headers give columns
				// 0 to 3 of row 0; a single header needs no merge.
				sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, headerList.size() - 1));
			}
		}
		Row headerRow = sheet.createRow(rownum++);
		if (headerList != null) {
			for (int i = 0; i < headerList.size(); i++) {
				headerRow.createCell(i).setCellValue(headerList.get(i));
			}
		}
	}

	/**
	 * 添加一行
	 */
	public Row addRow() {
		return sheet.createRow(rownum++);
	}

	/**
	 * 添加一个单元格
	 */
	public Cell addCell(Row row, int column, String val) {
		Cell cell = row.createCell(column);
		cell.setCellValue(val == null ? "" : val);
		return cell;
	}

	/**
	 * 输出到流
	 */
	public ExportExcel write(OutputStream os) throws IOException {
		wb.write(os);
		return this;
	}
}
