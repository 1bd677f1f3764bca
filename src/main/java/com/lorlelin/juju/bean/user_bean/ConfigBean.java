/*
 * An empty type: it declares no fields or methods, so its instances carry no data.
 */
package com.lorlelin.juju.bean.user_bean;

public class ConfigBean {
}
