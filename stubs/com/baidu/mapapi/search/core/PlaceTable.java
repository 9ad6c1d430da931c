// Stand-in for the Baidu search SDK: the search service's places, a small table of a few places around each city of the location stand-in; not the vendor's code.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The places that GeoCoder and PoiSearch answer from. */
public final class PlaceTable {
    /** name, address, latitude, longitude */
    private static final Object[][] PLACES = {
            {"天安门广场", "北京市东城区东长安街", 39.9055, 116.3976},
            {"王府井步行街", "北京市东城区王府井大街", 39.9145, 116.4107},
            {"故宫博物院", "北京市东城区景山前街4号", 39.9163, 116.3972},
            {"人民广场", "上海市黄浦区人民大道", 31.2317, 121.4752},
            {"南京东路步行街", "上海市黄浦区南京东路", 31.2355, 121.4817},
            {"新天地", "上海市黄浦区太仓路181弄", 31.2196, 121.4755},
            {"豫园", "上海市黄浦区福佑路168号", 31.2272, 121.4921},
            {"外滩", "上海市黄浦区中山东一路", 31.2400, 121.4905},
            {"北京路步行街", "广州市越秀区北京路", 23.1255, 113.2694},
            {"越秀公园", "广州市越秀区解放北路988号", 23.1394, 113.2660},
            {"沙面", "广州市荔湾区沙面大街", 23.1075, 113.2442},
            {"市民中心", "深圳市福田区福中三路", 22.5445, 114.0570},
            {"莲花山公园", "深圳市福田区红荔路6030号", 22.5548, 114.0577},
            {"华强北步行街", "深圳市福田区华强北路", 22.5437, 114.0850},
            {"武林广场", "杭州市拱墅区武林广场", 30.2736, 120.1632},
            {"湖滨步行街", "杭州市上城区湖滨路", 30.2578, 120.1640},
            {"西湖断桥", "杭州市西湖区北山街", 30.2585, 120.1512},
            {"月湖公园", "宁波市海曙区偃月街", 29.8684, 121.5405},
            {"天一广场", "宁波市海曙区中山东路", 29.8707, 121.5548},
            {"老外滩", "宁波市江北区中马路", 29.8813, 121.5567},
            {"环球中心", "成都市武侯区天府大道北段1700号", 30.5707, 104.0626},
            {"世纪城", "成都市武侯区天府大道中段", 30.5614, 104.0710},
            {"天府广场", "成都市青羊区人民南路一段", 30.6574, 104.0657},
            {"春熙路", "成都市锦江区春熙路", 30.6551, 104.0805},
            {"宽窄巷子", "成都市青羊区长顺街", 30.6634, 104.0556},
    };

    private PlaceTable() {
    }

    /**
     * The places within radius metres of center whose name or address holds the keyword (any
     * place for an empty one), nearest first.
     */
    public static List<PoiInfo> near(LatLng center, double radius, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        if (center == null) {
            return found;
        }
        for (Object[] place : PLACES) {
            PoiInfo info = new PoiInfo();
            info.name = (String) place[0];
            info.address = (String) place[1];
            info.location = new LatLng((Double) place[2], (Double) place[3]);
            boolean matches = keyword == null || keyword.isEmpty()
                    || info.name.contains(keyword) || info.address.contains(keyword);
            if (matches && DistanceUtil.getDistance(center, info.location) <= radius) {
                found.add(info);
            }
        }
        found.sort(Comparator.comparingDouble(info -> DistanceUtil.getDistance(center, info.location)));
        return found;
    }
}
