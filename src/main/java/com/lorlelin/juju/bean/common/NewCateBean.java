/*
 * Holds no fields or methods, so instances carry no data at all.
 */
package com.lorlelin.juju.bean.common;

public class NewCateBean {
}
