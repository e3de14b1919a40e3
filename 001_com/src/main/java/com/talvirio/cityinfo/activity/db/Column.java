/*
 * Column name and SQL type for an entity field. The type string goes verbatim into CREATE TABLE.
 */
package com.talvirio.cityinfo.activity.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段对应的列名和列类型。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();

	String type() default "TEXT";
}
