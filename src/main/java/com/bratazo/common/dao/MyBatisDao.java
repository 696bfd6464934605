/*
 * Marker annotation for DAO interfaces; RUNTIME retention lets scanners read it, and the
 * @Component meta-annotation makes annotated types visible to Spring component scanning.
 */
package com.bratazo.common.dao;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 标识MyBatis的DAO,方便MapperScannerConfigurer的扫描
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@Component
public @interface MyBatisDao {

	String value() default "";

}
