package com.bratazo.common.utils.expression;

/**
 * 可执行运算的类型
 * 
 *     implements Evaluable<Student>
 *         Student 你的类型，学生类型可以作什么操作？
 *          +: 相加
 *          -： 相减
 *          == 相等
 *          。。。
 *   
 *   
 * @param <T> 声明可以执行的操作符的类型
 */
public interface Evaluable<T>
{
    //一元运算
    public T opNOT();
    public T opNG();
    
    //乘法二元运算
    public T opMUTI(T t);
    public T opDIV(T t);
    public T opMOD(T t);
    
    
    //加减运算二元运算
    public T opPLUS(T t);
    public T opMINUS(T t);
    
    //比较二元操作
    public boolean boolLT(T t);
    public boolean boolLE(T t);
    public boolean boolGT(T t);
    public boolean boolGE(T t);
    public boolean boolEQ(T t);
    public boolean boolNEQ(T t);
    
    /**
     * Unlike opAND and opOR below, these two return a plain boolean rather than T, like the
     * comparisons above.
     */
    public boolean boolAND(T t);
    public boolean boolOR(T t);

    //逻辑运算二元运算
    public T opOR(T t);
    public T opAND(T t);
    
}
