package com.bratazo.common.utils.expression.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注可操作的方法，其参数可为 1个或两个
 * 如果是一个则表示只是一个操作（取反操作）
 * 如果有两个则表示是运算。(被调用的对象本身不参与调用本身的方法)
 * 项目注意：
 * 实现了运算的方法，不能多，若对应的方法**参数相同**的有多个，则应重新思考，少加或改为不同的参数
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Operator
{
    /**
     * 标注方法的操作符：
     *     二元运算： +： 就是 op + param0, 是 param0 + op 
     *               -： 就是 op - param0, 是 param0 - op 
     *             ==： 就是 op == param0, 是 param0 == op 
     *             
     *     一元运算：! ： 表示取反， logical Not， 应该只能表示逻辑的意思
     *  
     * @return 对应的方法实现了的操作
     */
    public String sign() default "+";
    
}
