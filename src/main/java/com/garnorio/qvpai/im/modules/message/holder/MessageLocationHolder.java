/*
 * Shows a location message: the place description, the distance from the device's last known
 * position, and a view that opens a map screen at the shared coordinates. Distances over 1000
 * meters are shown in kilometers. The distance is cleared when no last location exists.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.message.MapDetailActivity;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.garnorio.qvpai.service.LocationService;
import com.tencent.imsdk.v2.V2TIMLocationElem;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MessageLocationHolder extends MessageEmptyHolder {

    private TextView locationView, distanceView, lookView;
    /**
     * This pattern keeps at most two fraction digits and drops trailing zeros. For example,
     * 850.456 formats as "850.46" and 1.5 as "1.5".
     */
    private NumberFormat distanceFormat = new DecimalFormat("##.##");

    public MessageLocationHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews() {
        locationView = itemView.findViewById(R.id.tvLocation);
        distanceView = itemView.findViewById(R.id.tvDistance);
        lookView = itemView.findViewById(R.id.tvLook);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_adapter_content_location;
    }

    /**
     * 不同类型的消息绑定不同的内容数据
     */
    @Override
    public void bindContent(Context context, ChatMessage message, int position) {
        final V2TIMLocationElem locationElem = message.getTimMessage().getLocationElem();
        // A null description is shown as empty text.
        locationView.setText(locationElem.getDesc() == null ? "" : locationElem.getDesc());

        // The last location is read from the location service here and not refreshed by this
        // holder.
        BDLocation location = LocationService.getInstance().getLastLocationData();
        // Without a last known location, the distance text is cleared.
        if (location != null) {
            LatLng p1 = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng p2 = new LatLng(locationElem.getLatitude(), locationElem.getLongitude());
            double distance = DistanceUtil.getDistance(p1, p2);
            // The distance is in meters, and exactly 1000 stays in meters. For example, 1500 shows
            // as "1.5千米" and 850.456 as "850.46米".
            boolean over1000 = distance > 1000;
            String distanceText;
            if (over1000) {
                double kilometers = distance / 1000;
                distanceText = "离我 " + distanceFormat.format(kilometers) + "千米";
            } else {
                distanceText = "离我 " + distanceFormat.format(distance) + "米";
            }
            distanceView.setText(distanceText);
        } else {
            distanceView.setText("");
        }

        // The listener is replaced on each bind and captures this message's element, so the map
        // opens at the currently shown coordinates.
        lookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapDetailActivity.start(context, locationElem.getLatitude(), locationElem.getLongitude(),
                        locationElem.getDesc());
            }
        });
    }
}
