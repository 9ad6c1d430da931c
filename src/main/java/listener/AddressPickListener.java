package listener;

import com.garnorio.qvpai.entity.topic.ProvinceEntity;

import java.util.List;

/**
 * Gets the picked province, city and district, in that order.
 */
public interface AddressPickListener {
    void onPicked(List<ProvinceEntity> selected);
}
