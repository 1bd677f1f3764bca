package com.lorlelin.juju.tools;

import com.lorlelin.juju.bean.common.GoodsWords;

/**
 * Search conditions of the fixed goods sections. The clinic area's five menus each list one
 * clinic category: 1 常用普药, 2 合资外资, 3 诊所专供, 4 医疗器械, 5 常用针剂.
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    /** Conditions of a search over all goods. */
    public static GoodsWords getHuntWords() {
        return new GoodsWords();
    }

    public static GoodsWords getCommonDrugsId() {
        return clinicCategory(1);
    }

    public static GoodsWords getForeignDrugsId() {
        return clinicCategory(2);
    }

    public static GoodsWords getClinicSupplyId() {
        return clinicCategory(3);
    }

    public static GoodsWords getMedicalDeviceId() {
        return clinicCategory(4);
    }

    public static GoodsWords getInjectionId() {
        return clinicCategory(5);
    }

    private static GoodsWords clinicCategory(int id) {
        GoodsWords words = new GoodsWords();
        words.clinicCategoryId = id;
        return words;
    }
}
