package api;

import com.lorlelin.juju.bean.common.GoodsWords;

import java.util.LinkedHashMap;
import java.util.Map;

import http.IdJoiner;

/**
 * JSON body of the goods search (api/goods/search/onCondition), with the keys of
 * ApiRequests.searchGoodsOnCondition; page is 0-based.
 */
public final class SearchApi {

    public static String searchOnCondition(int page, GoodsWords info) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("channelType", 2);
        map.put("pageSize", 40);
        map.put("pageNumber", page + 1);
        map.put("columnType", info.columnType);
        map.put("searchType", info.searchType);
        map.put("keyWords", info.keyWords);
        map.put("sortType", info.sortType);
        map.put("sortOrder", info.sortOrder);
        map.put("brandId", info.brandId);
        map.put("manufacturer", info.manufacturer);
        map.put("preferential", info.preferential);
        map.put("specification", info.specification);
        map.put("dosageForm", info.dosageForm);
        map.put("containEphedra", info.containEphedra);
        if (info.pharmaCategoryId >= 0)
            map.put("pharmaCategoryId", info.pharmaCategoryId);
        if (info.newCategoryLabelId >= 0)
            map.put("newCategoryLabelId", info.newCategoryLabelId);
        map.put("specialSale", info.specialSale);
        map.put("label", info.label);
        map.put("chineseHerb", info.chineseHerb);
        map.put("categoryLabel", info.categoryLabel);
        if (info.customizedLabel > 0) map.put("customizedLabel", info.customizedLabel);
        if (info.clinicCategoryId > 0) map.put("clinicCategoryId", info.clinicCategoryId);
        return IdJoiner.toJson(map);
    }

    public static String onConditionRequest(int page, GoodsWords info) {
        return searchOnCondition(page, info);
    }

    public static String buildParams(int page, GoodsWords info) {
        return searchOnCondition(page, info);
    }
}
