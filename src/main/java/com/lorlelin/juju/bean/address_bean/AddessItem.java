package com.lorlelin.juju.bean.address_bean;

import model.Region;

//省市区 (common/district), 即 model.Region
public class AddessItem extends Region {
}
