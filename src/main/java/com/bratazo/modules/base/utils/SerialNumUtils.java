/*
 * Hands out the next document number for a code from a counter row. getNextSerialNum runs in a new
 * transaction of its own and reads the row with getForUpdate, creating it first when it is absent.
 * It writes counter plus one back, then builds the result from the row's prefix and the new
 * counter at the row's numberLength.
 */
package com.bratazo.modules.base.utils;

import com.bratazo.common.serial.NumberItem;
import com.bratazo.common.serial.SimpleStringItem;
import com.bratazo.common.utils.SpringContextHolder;
import com.bratazo.modules.base.dao.SerialNumDao;

import java.util.Map;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 单据编号工具：编号 = 前缀 + 补零的流水号，计数存于表serial_num
 */
public class SerialNumUtils {

	/**
	 * 取编号code的下一个编号。计数行在独立事务中加锁（SELECT ... FOR UPDATE）后加一，
	 * 所以两个调用者不会得到同一个编号；没有该编号的行时先新增一行，前缀为code本身。
	 */
	public static String getNextSerialNum(final String code) {
		final SerialNumDao serialNumDao = SpringContextHolder.getBean(SerialNumDao.class);
		TransactionTemplate template = new TransactionTemplate(SpringContextHolder.getBean(PlatformTransactionManager.class));
		// REQUIRES_NEW commits the increment when this call returns, independent of any caller
		// transaction, so a later rollback there does not make the number available again.
		template.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
		return template.execute(new TransactionCallback<String>() {
			@Override
			public String doInTransaction(TransactionStatus status) {
				Map<String, Object> row = serialNumDao.getForUpdate(code);
				if (row == null) {
					serialNumDao.insertIfAbsent(code);
					row = serialNumDao.getForUpdate(code);
				}
				// A stored counter of 41 yields 42, which is both saved and formatted.
				long counter = ((Number) row.get("counter")).longValue() + 1;
				serialNumDao.updateCounter(code, counter);
				int numberLength = ((Number) row.get("numberLength")).intValue();
				return new SimpleStringItem((String) row.get("prefix")).getString()
						+ new NumberItem(counter, numberLength).getString();
			}
		});
	}
}
