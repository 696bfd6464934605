package com.bratazo.common.utils.expression.format.reader;

import com.bratazo.common.utils.expression.format.Element;
import com.bratazo.common.utils.expression.format.ExpressionReader;
import com.bratazo.common.utils.expression.format.FormatException;

import java.io.IOException;

/**
 * 读取一个元素，展示公式表示的信息
 * 要求内部变量或公式的引用格式为： {ruleCode}
 */
public interface ElementReader
{
    /**
     * 读取:变量，公式或常量
     * 
     * @param expressionReader 表达式的读取器
     * @return 读取到的元素
     * @throws FormatException
     * @throws IOException
     */
    public Element read(ExpressionReader expressionReader) throws FormatException, IOException;
}
