package com.lorlelin.juju.bean.place_bean;

public class GiftPost {
}
