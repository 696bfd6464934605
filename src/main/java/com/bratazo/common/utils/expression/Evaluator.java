package com.bratazo.common.utils.expression;

import com.bratazo.common.utils.expression.op.Operator;

/**
 * 执行操作符的库或者管理器
 * 假设实现可执行运算，根据操作符而得到运算的结果
 * @param <T> 参与运算的对象的类型
 */
public interface Evaluator<T>
{
    /**
     * 根据操作符，作 left op right 的操作
     * @param op 操作符，通过它而知道要作哪个运算
     * @param left 左边参与计算的对象
     * @param right 右边参与计算的对象
     * @return 按操作符运算的结果
     * @throws IllegalExpressionException
     */
    public T evalutor(Operator op, T left, T right) throws IllegalExpressionException;

    /**
     * @param op 操作符
     * @param left 左边参与操作的对象
     * @param right 右边参与操作的对象
     * @return 是否能进行操作符对应的操作
     * @throws IllegalExpressionException 由于可能出错，比如：找不到对运算符在类中的实现
     */
    public boolean canOperator(Operator op, T left, T right) throws IllegalExpressionException;
}
