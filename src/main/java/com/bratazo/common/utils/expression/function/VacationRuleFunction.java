/*
 * Stateless helper functions for numeric rounding, conditional choice and date arithmetic, each
 * taking its arguments and returning a value without touching shared state, so instances can be
 * reused freely and calls need no order. Most methods first pass every argument to PubUtil.isEmpty
 * and throw BusinessException when it reports empty, before any work is done. Calendar-field
 * differences read year and month numbers from DateUtils-formatted strings, while day, hour and
 * minute differences come from raw millisecond gaps; dateDifMonths builds on dateDifYears.
 */
package com.bratazo.common.utils.expression.function;

import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.PubUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VacationRuleFunction
{
    /**
     * 若条件为真返回第一个值，否则返回第二个值
     * @param b 条件
     * @param templeft 条件为真时的值
     * @param tempright 条件为假时的值
     * @return
     */
    public String iF(boolean b, Object templeft, Object tempright)
    {
    	// Both branches are checked even though only one is returned, so an empty unused value
    	// still fails.
    	if(PubUtil.isEmpty(templeft) || PubUtil.isEmpty(tempright)){
    		throw new BusinessException("传入的参数为空，请检查！");
    	}
    	if (b)
        {
            // The chosen value is returned as its toString text, whatever its type.
            return templeft.toString();
        }
        else
        {
            return tempright.toString();
        }
    }
    /**
     * 对给出的double 类型参数作四舍五入，小数位数由整型参数决定 
     * @param value
     * @param digits
     * @return
     */
    public double round(double value,int digits)
    {
    	if(PubUtil.isEmpty(value) || PubUtil.isEmpty(digits)){
    		throw new BusinessException("传入的参数为空，请检查！");
    	}
    	// valueOf goes through the double's shortest decimal text, so 2.675 stays 2.675 and rounds
    	// HALF_UP at 2 digits to 2.68 rather than to a binary-error value.
    	BigDecimal b = BigDecimal.valueOf(value);
    	return b.setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    
    /**
     * 取绝对值的整数部分
     * @param i
     * @return
     */
    public int iNT(double i)
    {
    	if(PubUtil.isEmpty(i)){
    		throw new BusinessException("传入的参数为空，请检查！");
    	}
        // Sign is dropped before flooring, so -2.7 gives 2 and 2.7 gives 2.
        return (int)Math.floor(Math.abs(i));
    }
    /**
     * 向上取整
     * @param i
     * @return
     */
    public int ceil(double i)
    {
    	if(PubUtil.isEmpty(i)){
    		throw new BusinessException("传入的参数为空，请检查！");
    	}
        return (int)Math.ceil(i);
    }
    
    /**
     * 向下取整
     * @param i
     * @return
     */
    public int floor(double i)
    {
    	if(PubUtil.isEmpty(i)){
    		throw new BusinessException("传入的参数为空，请检查！");
    	}
        return (int)Math.floor(i);
    }
    
    /**
     * 计算date2比date1大几年
     * @param date1
     * @param date2
     * @return
     */
    public int dateDifYears(Date date1,Date date2)
    {
    	if(PubUtil.isEmpty(date1) || PubUtil.isEmpty(date2)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	// Only the calendar year numbers are compared, so 2020-12-31 and 2021-01-01 give 1; a
    	// date2 in an earlier year gives a negative result.
    	int year1 = Integer.parseInt(DateUtils.formatDate(date1,"yyyy"));
    	int year2 = Integer.parseInt(DateUtils.formatDate(date2,"yyyy"));
        return (year2-year1);
    }
    
    /**
     * 计算date2比date1大几月，如果小于零，返回该月数的绝对值
     * @param date1
     * @param date2
     * @return
     */
    public long dateDifMonths(Date date1,Date date2)
    {
    	if(PubUtil.isEmpty(date1) || PubUtil.isEmpty(date2)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	int month1 = Integer.parseInt(DateUtils.formatDate(date1,"MM"));
    	int month2 = Integer.parseInt(DateUtils.formatDate(date2,"MM"));
    	// Year gap times 12 plus the month-number gap: 2020-11 to 2021-02 gives 1*12+2-11=3; days
    	// within the month are ignored.
    	long month = dateDifYears(date1,date2)*12+month2-month1;
        return Math.abs(month);
    }
    
    /**
     * 计算date2比date1大几天，如果小于零，返回该天数的绝对值
     * @param date1
     * @param date2
     * @return
     */
    public long dateDifDays(Date date1,Date date2)
    {
    	if(PubUtil.isEmpty(date1) || PubUtil.isEmpty(date2)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	// Subtracting in this order and taking the absolute value makes the argument order
    	// irrelevant.
    	long t = date1.getTime()-date2.getTime(); 
        // Division truncates before abs, so a 36-hour gap counts as 1 day either way round.
        return Math.abs(t/(1000*60*60*24));
    }
    
    /**
     * 计算date2比date1大几小时，如果小于零，返回该小时数的绝对值
     * @param date1
     * @param date2
     * @return
     */
    public long dateDifHours(Date date1,Date date2)
    {
    	if(PubUtil.isEmpty(date1) || PubUtil.isEmpty(date2)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	long t = date1.getTime()-date2.getTime(); 
        // Same truncating division as the day count, with an hour divisor of 3,600,000 ms.
        return Math.abs(t/(1000*60*60));
    }
    
    /**
     * 计算date2比date1大几分钟，如果小于零，返回该分钟数的绝对值
     * @param date1
     * @param date2
     * @return
     */
    public long dateDifMinutes(Date date1,Date date2)
    {
    	if(PubUtil.isEmpty(date1) || PubUtil.isEmpty(date2)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	long t = date1.getTime()-date2.getTime(); 
        // Same truncating division, with a minute divisor of 60,000 ms.
        return Math.abs(t/(1000*60));
    }
    
    /**
     * 日期加上给定的年数
     * @param date
     * @param years
     * @return
     */
    public Date dateAddYears(Date date,int years){
    	if(PubUtil.isEmpty(date) || PubUtil.isEmpty(years)){
    		throw new BusinessException("参数异常，请检查！");
    	}
    	Calendar calendar = Calendar.getInstance(); 
    	calendar.setTime(date);
    	// Calendar.add keeps the day valid for the target year, so Feb 29 2020 plus one year
    	// becomes Feb 28 2021.
    	calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }
    
    /**
     * 日期加上给定的月数
     * @param date
     * @param months
     * @return
     */
    public Date dateAddMonths(Date date,int months){
    	if(PubUtil.isEmpty(date) || PubUtil.isEmpty(months)){
    		throw new BusinessException("参数异常，请检查！");
    	}
    	Calendar calendar = Calendar.getInstance(); 
    	calendar.setTime(date);
    	// Calendar.add pins a day past the new month's end, so Jan 31 plus one month becomes the
    	// last day of February.
    	calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }
    
    /**
     * 日期加上给定的天数
     * @param date
     * @param days
     * @return
     */
    public Date dateAddDays(Date date,int days){
    	if(PubUtil.isEmpty(date) || PubUtil.isEmpty(days)){
    		throw new BusinessException("参数异常，请检查！");
    	}
        // The 24L literal makes the product long; 30 days is 2,592,000,000 ms, which would
        // overflow int arithmetic.
        return new Date(date.getTime()+days*24L*60*60*1000);
    }
    /**
     * 日期加上给定的小时数
     * @param date
     * @param hours
     * @return
     */
    public Date dataAddHours(Date date,int hours){
    	if(PubUtil.isEmpty(date) || PubUtil.isEmpty(hours)){
    		throw new BusinessException("参数异常，请检查！");
    	}
        // The 60L literal forces long multiplication for the same overflow reason as the day
        // offset.
        return new Date(date.getTime()+hours*60L*60*1000);
    }
    
    /**
     * 日期加上给定的分钟数
     * @param date
     * @param minutes
     * @return
     */
    public Date dateAddMinutes(Date date,int minutes){
    	if(PubUtil.isEmpty(date) || PubUtil.isEmpty(minutes)){
    		throw new BusinessException("参数异常，请检查！");
    	}
        // The 60L literal forces long multiplication for the same overflow reason as the day
        // offset.
        return new Date(date.getTime()+minutes*60L*1000);
    }
    /**
     * 计算所给时间的年
     * @param date
     * @return
     */
    public int getYear(Date date){
    	if(PubUtil.isEmpty(date)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	// The year is read back from the formatted text rather than from a Calendar field.
    	return Integer.parseInt(DateUtils.formatDate(date,"yyyy"));
    }
    /**
     * 计算所给时间的月
     * @param date
     * @return
     */
    public int getMonth(Date date){
    	if(PubUtil.isEmpty(date)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	return Integer.parseInt(DateUtils.formatDate(date,"MM"));
    }
    /**
     * 计算所给时间的日
     * @param date
     * @return
     */
    public int getDay(Date date){
    	if(PubUtil.isEmpty(date)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	return Integer.parseInt(DateUtils.formatDate(date,"dd"));
    }
    /**
     * 计算所给时间的时
     * @param date
     * @return
     */
    public int getHour(Date date){
    	if(PubUtil.isEmpty(date)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	return Integer.parseInt(DateUtils.formatDate(date,"HH"));
    }
    /**
     * 计算所给时间的分
     * @param date
     * @return
     */
    public int getMinute(Date date){
    	if(PubUtil.isEmpty(date)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	return Integer.parseInt(DateUtils.formatDate(date,"mm"));
    }
    /**
     * 获取当前时间的字符串
     * @return
     */
    public String nOW(){
    	// A new formatter is built per call, using the JVM default time zone for the current
    	// instant.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	return formatter.format(new Date());
    }
    /**
     * 比较两个日期的前后顺序，并返回相关的数值
     * @param date1
     * @param date2
     * @return
     */
    public int compareDate(Date date1,Date date2){
    	if(PubUtil.isEmpty(date1) || PubUtil.isEmpty(date2)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	// Ordering is by millisecond instant, so equal instants of different Date objects give 0.
    	if(date1.getTime()>date2.getTime()){
    		return 1;
    	} else if(date1.getTime()<date2.getTime()){
    		return -1;
    	} else{
    		return 0;
    	}
    }
    /**
     * 查看日期是否合法
     * @param obj
     * @return
     */
    public String isValiDate(Object obj){
    	if(PubUtil.isEmpty(obj)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	// The result is the string "1" for a parsable date and "0" otherwise, not a boolean.
    	String result="1";
    	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try{
    	// Strict parsing rejects impossible values such as 2021-02-30 00:00:00 instead of rolling
    	// them into March.
    	format.setLenient(false);
    	format.parse(obj.toString());
    	}catch (ParseException e) {
    	result="0"; 
    	}
    	return result;
    }
    
    /**
     * 计算两个日期之间相差的周 并只取整
     * @param date1
     * @param date2
     * @return
     */
    public int getMonthSpan(Date date1,Date date2){
    	if(PubUtil.isEmpty(date1) || PubUtil.isEmpty(date2)){
    		throw new BusinessException("传入的日期为空，请检查日期是否正确！");
    	}
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	long between_weeks = 0;
    	try {
    		// Formatting to yyyy-MM-dd and parsing back moves date2 to midnight of its day; date1
    		// keeps its time of day.
    		date2 = sdf.parse(sdf.format(date2));
    		Calendar cal = Calendar.getInstance();
    		
    		cal.setTime(date1);
    		long time1 = cal.getTimeInMillis();
    		cal.setTime(date2);
    		long time2 = cal.getTimeInMillis();
    		// Day and week counts are signed and truncated toward zero, so a 20-day gap gives 2
    		// and a -20-day gap gives -2.
    		long between_days=(time2-time1)/(1000*3600*24);
    		between_weeks = between_days/7;
    	} catch (ParseException e) {
    		// On a parse failure the week count stays at its initial 0 and that 0 is returned.
    		e.printStackTrace();
    	}
    	// The long week count is turned into an int through its decimal text.
    	return Integer.parseInt(String.valueOf(between_weeks));
    }
    
    public static void main(String[] args)
    {
    }

}
