/*
 * Marks an entity field as its primary key, kept at runtime so reflection can read it;
 * auto-generation is off unless set.
 */
package com.ixmebex.libs.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记实体类的主键字段；isAutoGenerate 为 true 时由数据库自增生成
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    boolean isAutoGenerate() default false;
}
